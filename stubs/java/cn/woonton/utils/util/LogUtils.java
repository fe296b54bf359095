// Stub: replacement for the utility library cn.woonton.utils (not served by any registry).
package cn.woonton.utils.util;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void d(Object message) {
        Log.d("LogUtils", String.valueOf(message));
    }
}
