// Stand-in for the GrowingIO analytics SDK: records and sends nothing.
package com.growingio.android.sdk.collection;

/**
 * Setters ignore their arguments and only return this.
 */
public class Configuration {
    public Configuration trackAllFragments() {
        return this;
    }

    public Configuration setTestMode(boolean testMode) {
        return this;
    }

    public Configuration setDebugMode(boolean debugMode) {
        return this;
    }

    public Configuration setUploadExceptionEnable(boolean enable) {
        return this;
    }

    public Configuration setChannel(String channel) {
        return this;
    }
}
