/*
 * Holds one global mutable switch, which is false until set and is read through isEnabled.
 */
package unnamed;

@Deprecated
public class LegacyFlags {
    public static boolean enabled;

    public LegacyFlags() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

}
