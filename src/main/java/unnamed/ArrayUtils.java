/*
 * Grows plain arrays used as append buffers. The caller keeps the used count and passes it in. The
 * caller must also keep the returned array, because a full array is replaced by a larger copy.
 */
package unnamed;

import java.lang.reflect.Array;

public final class ArrayUtils {
    public static int[] appendInt(int[] array, int currentSize, int element) {
        // Grows only when the array is full: with length 8 and currentSize 8, a new array is made
        // and the 8 used slots are copied.
        if (currentSize + 1 > array.length) {
            final int[] newArray =
                    new int[growSize(currentSize)];
            System.arraycopy(array, 0, newArray, 0, currentSize);
            array = newArray;
        }

        // The caller has to add one to its own count afterwards; neither append method tracks
        // size.
        array[currentSize] = element;

        return array;
    }

    public static <T> T[] appendObject(T[] array, int currentSize, T element) {
        if (currentSize + 1 > array.length) {
            @SuppressWarnings("unchecked") final T[] newArray =
                    (T[]) Array.newInstance(array.getClass().getComponentType(), growSize(currentSize));
            System.arraycopy(array, 0, newArray, 0, currentSize);
            array = newArray;
        }

        array[currentSize] = element;

        return array;
    }

    /**
     * Sizes of 4 or less jump to 8 and larger ones double, so 3 gives 8 and 10 gives 20.
     */
    public static int growSize(int currentSize) {
        return currentSize <= 4 ? 8 : currentSize * 2;
    }
}
