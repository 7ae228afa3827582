package unnamed;

public abstract class x<T, U> extends cl0<U> {
    /**
     * Upstream source kept for subclasses; it is set once in the constructor.
     */
    public final pp0<T> d;

    public x(pp0<T> source) {
        this.d = source;
    }
}
