package unnamed;

/**
 * Receives a result of type S through accept.
 */
public abstract class ResultConsumer<S> {

    public abstract void accept(S result);

}
