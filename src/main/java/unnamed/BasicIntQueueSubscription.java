/*
 * Base subscription whose state is its own AtomicInteger value. Its offer always throws
 * UnsupportedOperationException, so values cannot be pushed into it from outside.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BasicIntQueueSubscription<T> extends AtomicInteger implements QueueSubscription, Subscription {

    @Override
    public final boolean offer(Object value) {
      throw new UnsupportedOperationException("Should not be called!");
    }
}
