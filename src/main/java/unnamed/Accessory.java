package unnamed;

/**
 * A priced extension of a product, as the server sends it.
 */
public class Accessory extends ExtensionInfo {
}
