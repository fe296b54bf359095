// Stand-in for SoLoader: the served one throws under Robolectric, and no native library is loaded here.
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
    public static void init(Context context, boolean nativeExopackage) {
    }
}
