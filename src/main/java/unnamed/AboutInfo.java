/*
 * Immutable holder for six strings set once in the constructor and read through the public final
 * fields or the getters.
 */
package unnamed;

/**
 * What the about-the-app screen shows of the device and the app. The device id is the one the app
 * registers the device with.
 */
public class AboutInfo {

    public final String deviceName;
    /**
     * appName has no getter, so callers read this field directly.
     */
    public final String appName;
    public final String version;
    public final String deviceOs;
    public final String copyright;
    public final String deviceId;

    /**
     * All six parameters are Strings, so arguments passed in the wrong order still compile and
     * land in the wrong fields.
     */
    public AboutInfo(String deviceName, String appName, String version, String deviceOs, String copyright, String deviceId) {
        this.deviceName = deviceName;
        this.appName = appName;
        this.version = version;
        this.deviceOs = deviceOs;
        this.copyright = copyright;
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getVersion() {
        return version;
    }

    public String getDeviceOs() {
        return deviceOs;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
