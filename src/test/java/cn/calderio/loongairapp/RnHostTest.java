/*
 * Robolectric tests of which JS bundle the application's React Native host loads and which
 * packages it registers. Each test first stores a bundle with TestSupport and only then reads the
 * instance manager, so the host is built after the bundle file and version are in place.
 */
package cn.calderio.loongairapp;

import static cn.calderio.loongairapp.TestSupport.storeBundle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.calderio.loongairapp.alipay.AlipayPackage;
import cn.calderio.loongairapp.rnmodel.CommPackage;
import cn.calderio.loongairapp.utils.RNUpdateBundleUtil;

import com.facebook.react.ReactInstanceManager;
import com.growingio.android.plugin.rn.GrowingIOPackage;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The RN host picks its bundle and registers the app's packages. */
@RunWith(RobolectricTestRunner.class)
public class RnHostTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ReactInstanceManager instanceManager() {
        return ((MainApplication) app).getReactNativeHost().getReactInstanceManager();
    }

    @Test
    public void validDownloadedBundleIsLoadedWithTheAppPackages() throws Exception {
        File bundle = storeBundle(app, "3.4.0");

        ReactInstanceManager manager = instanceManager();
        assertEquals(bundle.getPath(), manager.getJSBundleFile());
        List<Class<?>> packages = manager.getPackages().stream().map(Object::getClass).collect(Collectors.toList());
        // containsAll allows other packages besides these three.
        assertTrue(packages.containsAll(List.of(CommPackage.class, AlipayPackage.class, GrowingIOPackage.class)));
    }

    @Test
    public void invalidDownloadedBundleFallsBackToTheBuiltInAsset() throws Exception {
        // 3.2.0 is below the built-in bundle version, so the host is expected to load the asset
        // and record 3.3.0 as the current version.
        storeBundle(app, "3.2.0");

        assertEquals("assets://main.bundle", instanceManager().getJSBundleFile());
        assertEquals("3.3.0", RNUpdateBundleUtil.getLocalBundleVersion());
    }

    @Test
    public void bundleDownloadedAgainAfterARollbackIsKept() throws Exception {
        File bundle = storeBundle(app, "3.4.0");
        // Rolling back and then storing the same version again must not let the host's cleanup
        // delete the file it is about to load.
        RNUpdateBundleUtil.rollbackBundle();
        RNUpdateBundleUtil.setLocalBundleVersion("3.4.0");

        assertEquals(bundle.getPath(), instanceManager().getJSBundleFile());
        Thread.sleep(300); // the host clears old versions on a thread of its own
        assertTrue(bundle.exists());
    }
}
