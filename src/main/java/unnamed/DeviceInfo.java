/*
 * Fixed device label, built once at class load: "Android <sdk level>/<manufacturer> <model>".
 */
package unnamed;

import android.os.Build;

public class DeviceInfo {
    public static final String deviceDescription = "Android " + Build.VERSION.SDK_INT + "/" + Build.MANUFACTURER + " " + Build.MODEL;
}
