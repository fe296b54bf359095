// Stand-in for React Native (the JS engine host): lets the app's own code run; no JS is run.
package com.facebook.react;

import java.util.List;

/** What a React instance would be built from: its JS bundle and its native packages. */
public class ReactInstanceManager {
    private final String mJSBundleFile;
    private final List<ReactPackage> mPackages;

    ReactInstanceManager(String jsBundleFile, List<ReactPackage> packages) {
        mJSBundleFile = jsBundleFile;
        mPackages = packages;
    }

    /** The bundle file, or "assets://" and the asset name when it comes from the assets. */
    public String getJSBundleFile() {
        return mJSBundleFile;
    }

    public List<ReactPackage> getPackages() {
        return mPackages;
    }
}
