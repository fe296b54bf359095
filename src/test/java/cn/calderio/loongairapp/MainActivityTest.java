/*
 * Robolectric tests of MainActivity's two update checks against a stub server. launch builds the
 * stub's data from one APK entry plus a caller-supplied list of bundle entries; the APK entry's
 * version and must-update flag drive the APK dialog. It then records the tag of each top-level
 * fragment that resumes, so a test can tell which dialogs appeared.
 */
package cn.calderio.loongairapp;

import static cn.calderio.loongairapp.TestSupport.startServer;
import static cn.calderio.loongairapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import carrier.CarrierServer;

import cn.calderio.loongairapp.utils.RNUpdateBundleUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** MainActivity checks for a new APK and a new RN bundle. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String APP_URL = "https://www.carrier.example/app.apk";
    private final List<String> shownDialogs = new CopyOnWriteArrayList<>();
    private CarrierServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    private MainActivity launch(String appVersion, String rnPackages) throws Exception {
        server = startServer("{\"apk\": [{\"appType\": \"calderio_android\", \"systemType\": \"ANDROID\","
                + " \"appVersion\": \"" + appVersion + "\", \"updateUrl\": \"" + APP_URL + "\", \"mustUpdate\": true}],"
                + " \"rn\": " + rnPackages + "}");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // The callbacks are registered before setup because the update checks start in onCreate;
        // passing false leaves out fragments nested inside other fragments.
        controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentResumed(FragmentManager fm, Fragment fragment) {
                        shownDialogs.add(fragment.getTag());
                    }
                }, false);
        return controller.setup().get();
    }

    @Test
    public void higherApkVersionShowsMustUpdateDialogThatOpensTheUrl() throws Exception {
        MainActivity main = launch("34", "[]");
        waitFor(() -> shownDialogs.contains("apk_update"));

        View dialog = main.getSupportFragmentManager().findFragmentByTag("apk_update").getView();
        assertEquals("发现新版本，请立刻升级后使用",
                ((TextView) dialog.findViewById(R.id.fg_warn_dialog_text)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.fg_warn_dialog_cancle).getVisibility());
        // Confirming must start a view intent that carries the update URL.
        dialog.findViewById(R.id.fg_warn_dialog_sure).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(APP_URL, view.getDataString());
    }

    @Test
    public void newerBundleIsDownloadedWhileSameApkVersionShowsNoDialog() throws Exception {
        // The APK entry matches the app's version, so no APK dialog is expected, and one newer
        // bundle entry is offered.
        MainActivity main = launch("33", "[{\"platformType\": 2, \"versionStr\": \"3.4.0\","
                + " \"nativeVersionMinStr\": \"3.0.0\", \"rnPackageUrl\": \"bundle-3.4.0.zip\"}]");
        // The wait ends once the bundle version is stored and the progress dialog is gone, which
        // MainActivity dismisses when unzipping finishes.
        waitFor(() -> "3.4.0".equals(RNUpdateBundleUtil.getLocalBundleVersion())
                && main.getSupportFragmentManager().findFragmentByTag("rn_update") == null);
        // Only the progress dialog ever resumed.
        assertEquals(List.of("rn_update"), shownDialogs);
    }
}
