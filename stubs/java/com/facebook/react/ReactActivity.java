// Stand-in for React Native (the JS engine host): lets the app's own code run; no JS is run.
package com.facebook.react;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/** The screen that would show the JS component named by getMainComponentName. */
public abstract class ReactActivity extends FragmentActivity {
    protected String getMainComponentName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
    }
}
