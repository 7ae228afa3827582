/*
 * A constant holder with no instances needed; other classes read PLATFORM_ID directly.
 */
package unnamed;

/**
 * The id of this platform in the server's device and receipt records.
 */
public class PlatformIds {
    public static final int PLATFORM_ID = 2;
}
