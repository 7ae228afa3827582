package unnamed;

/**
 * Combines QueueFuseable and Disposable and declares no members of its own.
 */
public interface QueueDisposable<T> extends QueueFuseable<T>, Disposable {
}
