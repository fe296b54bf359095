/*
 * Gson model of a React Native bundle update record. It holds the package URL, version string,
 * status, platform, notes, date and the native version bounds it supports. Each field's
 * SerializedName repeats its JSON key, so a Java field can be renamed without breaking parsing.
 * Keys missing from the JSON leave the numeric fields at 0 and the string fields null.
 */
package cn.calderio.loongairapp.bean;

import com.google.gson.annotations.SerializedName;

public class RnUpdateInfo {
    @SerializedName("updateDate")
    private String updateDate;

    @SerializedName("notes")
    private String notes;

    /**
     * The upper native bound is kept as a number, while the lower bound at nativeVersionMinStr is
     * a string. The two bounds therefore arrive in different forms.
     */
    @SerializedName("nativeVersionMax")
    private long nativeVersionMax;

    @SerializedName("platformType")
    private int platformType;

    @SerializedName("rnStatus")
    private int rnStatus;

    @SerializedName("versionStr")
    private String versionStr;

    /**
     * Download location of the bundle package; it stays null when the key is absent.
     */
    @SerializedName("rnPackageUrl")
    private String rnPackageUrl;

    @SerializedName("nativeVersionMinStr")
    private String nativeVersionMinStr;

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public long getNativeVersionMax() {
        return this.nativeVersionMax;
    }

    public void setNativeVersionMax(long maxVersion) {
        this.nativeVersionMax = maxVersion;
    }

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public int getRnStatus() {
        return rnStatus;
    }

    public void setRnStatus(int rnStatus) {
        this.rnStatus = rnStatus;
    }

    public String getVersionStr() {
        return versionStr;
    }

    public void setVersionStr(String versionStr) {
        this.versionStr = versionStr;
    }

    public String getRnPackageUrl() {
        return rnPackageUrl;
    }

    public void setRnPackageUrl(String rnPackageUrl) {
        this.rnPackageUrl = rnPackageUrl;
    }

    public String getNativeVersionMinStr() {
        return nativeVersionMinStr;
    }

    public void setNativeVersionMinStr(String nativeVersionMinStr) {
        this.nativeVersionMinStr = nativeVersionMinStr;
    }

}
