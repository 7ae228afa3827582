/*
 * A BaseFlag whose isEnabled always returns false.
 */
package unnamed;

public class NoOpFlag extends BaseFlag {
    @Override
    public boolean isEnabled() {
        return false;
    }
}
