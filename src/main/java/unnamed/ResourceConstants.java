/*
 * Holds a single public integer constant, inlined wherever it's referenced.
 */
package unnamed;

public final class ResourceConstants {
    public static final int RESOURCE_ID = 2131034112;
}
