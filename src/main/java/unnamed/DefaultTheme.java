/*
 * Concrete subclass of BaseTheme that adds no members and inherits all of its behaviour.
 */
package unnamed;

public class DefaultTheme extends BaseTheme {}
