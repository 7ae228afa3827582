/*
 * A Sequence wrapper that allows only one iteration, with the check made atomically. The wrapped
 * sequence sits in an AtomicReference that the first call to iterator empties.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

/**
 * Wraps a sequence so it can be iterated only once, even across threads.
 */
public final class ConstrainedOnceSequence<T> implements Sequence<T> {
    /**
     * Holds the wrapped sequence until the first iteration, and null from then on.
     */
    public final AtomicReference<Sequence<T>> sequenceRef;

    public ConstrainedOnceSequence(Sequence<? extends T> sequence) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        // The unchecked cast only narrows the declared element type for storage; the elements
        // produced are the same.
        sequenceRef = new AtomicReference<>((Sequence<T>) sequence);
    }

    @Override
    public Iterator<T> iterator() {
        // getAndSet hands the sequence to exactly one caller; every later call sees null and
        // throws.
        Sequence<T> wrappedSequence = sequenceRef.getAndSet(null);
        if (wrappedSequence == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        return wrappedSequence.iterator();
    }
}
