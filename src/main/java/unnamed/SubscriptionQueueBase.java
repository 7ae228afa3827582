package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class SubscriptionQueueBase<T> extends AtomicInteger implements SubscriptionQueue, Subscription {

    @Override
    public final boolean offer(Object value) {
      throw new UnsupportedOperationException("Should not be called!");
    }
}
