// Stand-in for React Native (the JS engine host): lets the app's own code run; no JS is run.
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
