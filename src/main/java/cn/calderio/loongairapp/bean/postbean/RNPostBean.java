/*
 * Parameters for the RN package query: the native app version name and a platform code, serialized
 * by Gson together with the inherited SaleChannel and ConstID. Both model classes pass the
 * platform code "2".
 */
package cn.calderio.loongairapp.bean.postbean;

public class RNPostBean extends BasePost {
    private String nativeVersionStr;

    private String platformType;

    public RNPostBean(String nativeVersionStr, String platformType) {
        this.nativeVersionStr = nativeVersionStr;
        this.platformType = platformType;
    }
    public String getNativeVersionStr() {
        return nativeVersionStr;
    }

    public void setNativeVersionStr(String nativeVersionStr) {
        this.nativeVersionStr = nativeVersionStr;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }
}
