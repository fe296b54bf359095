/*
 * Request parameters for the APK version query. MainModelImpl fills them and Gson writes them as
 * JSON, and that JSON becomes the Args and Parameters of the request body. The JSON also carries
 * the inherited SaleChannel and ConstID.
 */
package cn.calderio.loongairapp.bean.postbean;

/**
 * APK
 */
public class ApkPostBean extends BasePost {

    /**
     * appType : calderio_android
     * systemType : ANDROID
     * clientVersion : 1
     */

    private String appType;
    private String systemType;
    private String clientVersion;

    public ApkPostBean() {
    }

    /**
     * clientVersion is text; MainModelImpl passes the installed version code converted to a
     * string, so code 15 arrives as "15".
     */
    public ApkPostBean(String appType, String systemType, String clientVersion) {
        this.appType = appType;
        this.systemType = systemType;
        this.clientVersion = clientVersion;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getSystemType() {
        return systemType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }
}
