/*
 * A waiting thread calls await and then checks error. Null means completion; anything else is the
 * failure that was passed to accept.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * A latch of one that opens on either completion (run) or error (accept). error is written before
 * countDown, so a thread returning from await sees it.
 */
public final class BlockingIgnoringReceiver extends CountDownLatch implements Consumer<Throwable>, Action {

    public Throwable error;

    public BlockingIgnoringReceiver() {
        // A count of one means the first signal of either kind releases all waiters.
        super(1);
    }

    @Override
    public void run() {
        countDown();
    }

    @Override
    public void accept(Throwable throwable) {
        error = throwable;
        countDown();
    }

}
