package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * A latch of one that opens on either completion (run) or error (accept). error is written before
 * countDown, so a thread returning from await sees it.
 */
public final class BlockingErrorObserver extends CountDownLatch implements ErrorConsumer<Throwable>, Action {

    public Throwable error;

    public BlockingErrorObserver() {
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
