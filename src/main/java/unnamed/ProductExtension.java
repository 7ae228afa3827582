/*
 * Has no members of its own; everything comes from ExtensionInfo.
 */
package unnamed;

public class ProductExtension extends ExtensionInfo {
}
