package cn.calderio.loongairapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import carrier.CarrierServer;

import cn.calderio.loongairapp.utils.RNUpdateBundleUtil;

import com.zhouyou.http.EasyHttp;

import java.io.File;
import java.util.function.BooleanSupplier;

public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper until the condition holds, as replies arrive from other threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Stores a downloaded bundle of this version, as an unzipped update leaves it. */
    public static File storeBundle(Context context, String version) throws Exception {
        RNUpdateBundleUtil.setLocalBundleVersion(version);
        File bundle = new File(RNUpdateBundleUtil.getJsBundleLocalPath(context));
        assertTrue(bundle.getParentFile().mkdirs() && bundle.createNewFile());
        return bundle;
    }

    /** Starts the server replacement with this data and points the app's EasyHttp at it. */
    static CarrierServer startServer(String dataJson) throws Exception {
        CarrierServer server = new CarrierServer(dataJson, new File("stubs/carrier/files"));
        EasyHttp.getInstance().setBaseUrl(server.start(0));
        return server;
    }
}
