package unnamed;

/**
 * The id of this platform in the server's device and receipt records.
 */
public class PlatformIds {
    public static final int PLATFORM_ID = 2;
    public static final int platformId = PLATFORM_ID;
    public static final int CURRENT = PLATFORM_ID;
    public static final Integer DEFAULT = PLATFORM_ID;
}
