/*
 * Robolectric tests that start the app from its launcher intent against a stub server and check
 * what the splash screen leaves behind. Each test starts its own server through TestSupport, which
 * also points the HTTP client at it, and stopServer shuts it down afterwards. Both tests wait
 * until the splash is finishing, which happens only after it has started MainActivity.
 */
package cn.calderio.loongairapp;

import static cn.calderio.loongairapp.TestSupport.startServer;
import static cn.calderio.loongairapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import carrier.CarrierServer;

import cn.calderio.loongairapp.utils.RNUpdateBundleUtil;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts at its launcher, which brings the RN bundle up to date. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private CarrierServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    private SplashActivity launch() {
        // Fails early if the manifest's launcher is not SplashActivity, then drives that activity
        // through create, start and resume.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    private static String mainOpenedBy(SplashActivity splash) {
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void newerBundleIsDownloadedAndUnzippedBeforeMainOpens() throws Exception {
        assertTrue(app instanceof MainApplication);
        // The stub's shared data file is expected to offer bundle 3.4.0.
        server = startServer(new String(Files.readAllBytes(Paths.get("stubs/carrier/data.json"))));
        SplashActivity splash = launch();

        waitFor(splash::isFinishing);
        // A dialog under rn_update proves the splash took the download path instead of opening
        // MainActivity at once.
        assertNotNull(splash.getSupportFragmentManager().findFragmentByTag("rn_update"));
        assertEquals(MainActivity.class.getName(), mainOpenedBy(splash));
        assertEquals("3.4.0", RNUpdateBundleUtil.getLocalBundleVersion());
        assertTrue(new File(RNUpdateBundleUtil.getJsBundleLocalPath(app)).isFile());
    }

    @Test
    public void emptyPackageUrlRollsBackAndOpensMain() throws Exception {
        RNUpdateBundleUtil.setLocalBundleVersion("3.4.0");
        // The offered 3.5.0 entry has an empty package URL. The splash is expected to show no
        // dialog, open MainActivity directly and clear the stored 3.4.0 version.
        server = startServer("{\"apk\": [], \"rn\": [{\"platformType\": 2, \"versionStr\": \"3.5.0\","
                + " \"nativeVersionMinStr\": \"1.0.0\", \"rnPackageUrl\": \"\"}]}");
        SplashActivity splash = launch();

        waitFor(splash::isFinishing);
        assertNull(splash.getSupportFragmentManager().findFragmentByTag("rn_update"));
        assertEquals(MainActivity.class.getName(), mainOpenedBy(splash));
        assertEquals("", RNUpdateBundleUtil.getLocalBundleVersion());
    }
}
