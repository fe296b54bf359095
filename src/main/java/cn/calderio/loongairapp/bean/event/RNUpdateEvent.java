/*
 * Mutable event pairing an RN package URL with its version string; either field stays null unless
 * it is set by the two-argument constructor or a setter.
 */
package cn.calderio.loongairapp.bean.event;

public class RNUpdateEvent {
    private String rnUrl;
    private String version;

    public RNUpdateEvent() {
    }

    public RNUpdateEvent(String rnUrl, String version) {
        this.rnUrl = rnUrl;
        this.version = version;
    }

    public String getRnUrl() {
        return rnUrl;
    }

    public void setRnUrl(String rnUrl) {
        this.rnUrl = rnUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
