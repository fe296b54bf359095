// Stub: replacement for the utility library cn.woonton.utils (not served by any registry).
package cn.woonton.utils.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Values kept in the app's SharedPreferences, of the type they are put with. */
public final class SPUtils {
    private SPUtils() {
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        Object value = preferences().getAll().get(key);
        return value != null ? value : defaultValue;
    }

    private static SharedPreferences preferences() {
        return Utils.getContext().getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }
}
