package unnamed;

/**
 * What the About-app screen shows, in the order the view model builds it.
 */
public class AboutInfo {

    public final String deviceName;
    public final String deviceId;
    public final String version;
    public final String deviceOs;
    public final String copyright;

    /**
     * The view model gives the app's name second; the screen shows it in the device-id row.
     */
    public AboutInfo(String deviceName, String deviceId, String version, String deviceOs, String copyright) {
        this.deviceName = deviceName;
        this.deviceId = deviceId;
        this.version = version;
        this.deviceOs = deviceOs;
        this.copyright = copyright;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceId() {
        return deviceId;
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
}
