/*
 * A fixed number of slots, each holding at most one Disposable, all disposed together. replace and
 * dispose use compareAndSet and getAndSet, so they may run at the same time from several threads.
 * After dispose, every slot holds DISPOSED, and any later replace immediately disposes whatever it
 * is handed.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Each slot holds a Disposable. Slot 0 holding DISPOSED marks the whole array as disposed.
 */
public final class ArrayCompositeDisposable extends AtomicReferenceArray<Disposable> implements Disposable {

    public ArrayCompositeDisposable(int length) {
        super(length);
    }

    /**
     * Swaps in disposable and disposes the one it replaces. If the slot is already disposed, the
     * incoming one is disposed and false returned.
     */
    public boolean replace(int index, Disposable disposable) {
        // Retries when another thread changes the slot between the read and the compareAndSet.
        for (; ; ) {
            Disposable current = get(index);
            if (current == DisposableHelper.DISPOSED) {
                disposable.dispose();
                return false;
            }

            // either one can be null and if both are null, we quit the loop anyway
            if (compareAndSet(index, current, disposable)) {
                if (current != null) {
                    current.dispose();
                }
                return true;
            }
        }
    }

    @Override
    public void dispose() {
        // getAndSet hands each held Disposable to exactly one caller, so each is disposed once.
        if (get(0) != DisposableHelper.DISPOSED) {
            for (int i = 0, len = length(); i < len; i++) {
                Disposable current = get(i);
                if (current != DisposableHelper.DISPOSED) {
                    current = getAndSet(i, DisposableHelper.DISPOSED);
                    if (current != DisposableHelper.DISPOSED && current != null) {
                        current.dispose();
                    }
                }
            }
        }
    }

    @Override
    public boolean isDisposed() {
        // Becomes true as soon as dispose marks slot 0, which can happen before the remaining
        // slots have been disposed.
        return get(0) == DisposableHelper.DISPOSED;
    }
}
