/*
 * Chooses how addSuppressed attaches one Throwable to another. It uses the native
 * Throwable.addSuppressed when the platform level allows it and the parent PlatformImplementations
 * version otherwise. The level is read once, by reflection, into ReflectSdkVersion.SDK_INT.
 */
package unnamed;

public class JDK7PlatformImplementations extends PlatformImplementations {
    public static final class ReflectSdkVersion {
        public static final Integer SDK_INT;
        public static final ReflectSdkVersion INSTANCE = new ReflectSdkVersion();

        // Reads Build.VERSION.SDK_INT reflectively; stays null when it is unavailable or not positive
        static {
            Integer sdkInt;
            try {
                // Reflection lets this class load where android.os.Build does not exist. Any
                // failure, including ClassNotFoundException, leaves the level null.
                Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                sdkInt = obj instanceof Integer ? (Integer)obj : null;
            } catch (Throwable ignored) {
                sdkInt = null;
            }
            // A reported 0 becomes null, which isAtLeastSdk then treats as meeting every level.
            SDK_INT = sdkInt != null && sdkInt.intValue() > 0 ? sdkInt : null;
        }
    }

    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        // Throwable.addSuppressed exists only from API 19. Older levels use the parent handler.
        if (this.isAtLeastSdk(19)) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }

    }

    public final boolean isAtLeastSdk(int level) {
        Integer sdkInt = ReflectSdkVersion.SDK_INT;
        // An unknown SDK level counts as meeting every level, so outside Android the native
        // addSuppressed path is taken.
        return sdkInt == null || sdkInt.intValue() >= level;
    }

}
