/*
 * Immutable pair of ints; the constructor takes width first, then height.
 */
package unnamed;

public class Size {
    public final int height;
    public final int width;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
