/*
 * Base for an Observable of U that keeps a single upstream ObservableSource of T for subclasses to
 * use.
 */
package unnamed;

public abstract class AbstractObservableWithUpstream<T, U> extends Observable<U> {
    /**
     * Upstream source kept for subclasses; it is set once in the constructor.
     */
    public final ObservableSource<T> source;

    public AbstractObservableWithUpstream(ObservableSource<T> source) {
        this.source = source;
    }
}
