/*
 * Callback base class: each subclass decides in accept what to do with a result.
 */
package unnamed;

/**
 * Receives a result of type S through accept.
 */
public abstract class OnSelectionChangedListener<S> {

    public abstract void accept(S result);

}
