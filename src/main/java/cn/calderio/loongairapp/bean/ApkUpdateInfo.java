/*
 * Gson fills these fields from the JSON keys named in the annotations, and the getters only read
 * them back.
 */
package cn.calderio.loongairapp.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The PCG_GetAppVersion reply: appVersion is the version code as text.
 */
public class ApkUpdateInfo {
    @SerializedName("appVersion")
    private String appVersion;

    @SerializedName("updateUrl")
    private String updateUrl;

    /**
     * Stays false when the reply has no mustUpdate key.
     */
    @SerializedName("mustUpdate")
    private boolean mustUpdate;

    public String getAppVersion() {
        return appVersion;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public boolean isMustUpdate() {
        return mustUpdate;
    }
}
