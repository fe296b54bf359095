// Stand-in for React Native (the JS engine host): lets the app's own code run; no JS is run.
package com.facebook.react;

import java.util.ArrayList;
import java.util.List;

/** The autolinked packages: none here, in a list the app adds its own to. */
public class PackageList {
    public PackageList(ReactNativeHost reactNativeHost) {
    }

    public List<ReactPackage> getPackages() {
        return new ArrayList<>();
    }
}
