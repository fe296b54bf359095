// Stub: replacement for the utility library cn.woonton.utils (not served by any registry).
package cn.woonton.utils.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** This app's version, as the package manager gives it. */
public final class AppUtils {
    private AppUtils() {
    }

    public static int getAppVersionCode() {
        return packageInfo().versionCode;
    }

    public static String getAppVersionName() {
        return packageInfo().versionName;
    }

    private static PackageInfo packageInfo() {
        try {
            return Utils.getContext().getPackageManager()
                    .getPackageInfo(Utils.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
