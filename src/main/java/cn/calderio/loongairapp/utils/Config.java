package cn.calderio.loongairapp.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class Config {
    /**
     * When true, React Native loads the "local" asset instead of the downloaded or built-in
     * main.bundle.
     */
    public static final boolean LOCAL_SERVICE = false;

    public static boolean isApkDebugable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
