/*
 * Keeps at most maxDepth frames, taken from the head and the tail of the trace, and drops the
 * middle.
 */
package unnamed;

/**
 * Trims the size of a stack trace if its length exceeds a certain maximum depth, while preserving
 * its first and last frames.
 */
public class MiddleOutStrategy implements StackTraceTrimmingStrategy {

    /**
     * Expected to be non-negative. A negative value makes size negative, and the array allocation
     * then throws NegativeArraySizeException.
     */
    public final int maxDepth;

    public MiddleOutStrategy(int maxDepth) {
        this.maxDepth = maxDepth;
    }

    /**
     * Trims the given stack trace if it exceeds a certain maximum depth. The new stack trace
     * consists of the first and last n elements of the original stack trace, where n is half of the
     * maximum allowed depth. If the stack trace is shorter than or equal to the max, it is returned
     * as is.
     *
     * @param callStack the stack trace to trim.
     * @return the new stack trace.
     */
    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] callStack) {
        // If maxDepth is larger than the trace, size becomes the trace length, and the check below
        // returns the trace unchanged.
        int size = Math.min(callStack.length, maxDepth);
        if (callStack.length <= size) {
            return callStack;
        }

        // An odd size puts the extra frame in the first part. For example, maxDepth 5 and length 8
        // keep frames 0-2 and 6-7.
        int firstHalfDepth = size - (size / 2);
        // With maxDepth 1, lastHalfDepth is 0, so only the first frame is kept.
        int lastHalfDepth = size / 2;

        // With maxDepth 0, a non-empty trace comes back as an empty array.
        StackTraceElement[] trimmedCallStack = new StackTraceElement[size];
        System.arraycopy(
                callStack, 0, trimmedCallStack, 0, firstHalfDepth);
        // The tail copy starts at length minus lastHalfDepth, which is 8 - 2 = 6 in the example
        // above, and fills the slots after the head.
        System.arraycopy(
                callStack,
                callStack.length - lastHalfDepth,
                trimmedCallStack,
                firstHalfDepth, lastHalfDepth);

        return trimmedCallStack;
    }
}
