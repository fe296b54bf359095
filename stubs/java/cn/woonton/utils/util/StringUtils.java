// Stub: replacement for the utility library cn.woonton.utils (not served by any registry).
package cn.woonton.utils.util;

public final class StringUtils {
    private StringUtils() {
    }

    /**
     * "major.minor.patch" (each part 0 to 999, missing parts 0) as one number that keeps the
     * order of versions; an empty or malformed name gives -1, below every valid one.
     */
    public static int versionName2VersionCode(String versionName) {
        if (versionName == null || !versionName.matches("\\d{1,3}(\\.\\d{1,3}){0,2}")) {
            return -1;
        }
        String[] parts = versionName.split("\\.");
        int code = 0;
        for (int i = 0; i < 3; i++) {
            code = code * 1000 + (i < parts.length ? Integer.parseInt(parts[i]) : 0);
        }
        return code;
    }
}
