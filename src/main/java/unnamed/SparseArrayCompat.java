/*
 * Maps int keys to objects with binary search over the sorted key array, growing both arrays
 * together through ArrayUtils.idealArraySize. put appends when the key exceeds every current key
 * and otherwise defers to insert. insert overwrites an existing key, reuses a tombstone at the
 * insertion point, or shifts the tail. Index-based reads (keyAt, valueAt, size, indexOfValue)
 * compact first, so their indices count live entries only. get searches without compacting.
 */
package unnamed;

/**
 * Int-keyed map kept in two parallel arrays. keys[0..size) stays in ascending order, and values[i]
 * belongs to keys[i]. A removed entry keeps its key but holds DELETED until compact() drops it,
 * so size counts tombstones until then.
 */
public class SparseArrayCompat<E> implements Cloneable {
    // Marks a removed value until the arrays are compacted.
    public static final Object DELETED = new Object();
    public int[] keys;
    /**
     * Used length of both arrays, read directly inside the class; size() compacts before returning
     * it.
     */
    public int size;
    /**
     * Checked by the index-based reads and before the arrays grow; compact and clear reset it.
     */
    public boolean needsCompaction;
    public Object[] values;

    /**
     * Default capacity of 10, rounded by ArrayUtils.idealArraySize.
     */
    public SparseArrayCompat() {
        this(10);
    }

    /**
     * A key that already exists goes through insert, which replaces its value without changing
     * size.
     */
    public void put(int key, E value) {

        int i = size - 1;
        // Appending keeps keys sorted only when the new key is greater than the last one. Any
        // smaller or equal key goes through insert's binary search.
        if (size != 0 && key <= keys[i]) {
            this.insert(key, value);
        } else {
            // Compacts only when the arrays are full, so tombstone slots are reclaimed before the
            // arrays grow.
            if (needsCompaction && size >= keys.length) {
                compact();
            }

            int pos = size;
            if (pos >= keys.length) {
                // Both arrays are regrown to the same length and the old contents are copied in
                // whole.
                int n = ArrayUtils.idealArraySize(pos + 1);

                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys = nkeys;
                values = nvalues;
            }

            keys[pos] = key;
            values[pos] = value;
            pos = pos + 1;
            size = pos;
        }
    }

    /**
     * Nulls the values so they can be collected. Keys and capacity are left as they are.
     */
    public void clear() {
        int n = size;
        Object[] val = values;

        for (int i = 0; i < n; i++) {
            val[i] = null;
        }

        // needsCompaction is reset because no entries remain, tombstones included.
        size = 0;
        needsCompaction = false;
    }

    @Override
    public SparseArrayCompat<E> clone() {
        SparseArrayCompat<E> clone = null;
        try {
            clone = (SparseArrayCompat<E>) super.clone();
            // Arrays are copied so the clone and the original do not share storage. The stored
            // values themselves are shared.
            clone.keys = keys.clone();
            clone.values = values.clone();
        } catch (CloneNotSupportedException cnse) {
            // Cannot be reached in practice, since the class implements Cloneable.
            throw new AssertionError(cnse);
        }
        return clone;
    }

    /**
     * Stable pass: live entries slide down in their original order and vacated value slots are
     * nulled.
     */
    public final void compact() {
        int n = size;
        int[] keys = this.keys;
        Object[] values = this.values;

        // For values {A, DELETED, B} with size 3, B and its key move to slot 1, values[2] is
        // nulled, and size becomes 2.
        int o = 0;
        for (int i = 0; i < n; i++) {
            Object val = values[i];

            if (val != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    values[i] = null;
                }

                o++;
            }
        }

        needsCompaction = false;
        size = o;
    }

    /**
     * Returns null for a missing or removed key, and also when null was stored.
     */
    public E get(int key) {
        return this.get(key, null);
    }

    public E get(int key, E valueIfKeyNotFound) {
        // Tombstoned keys stay in sorted order, so searching the full size still works. A
        // tombstone is reported as not found.
        int i = ArrayUtils.binarySearch(keys, size, key);
        if (i >= 0 && values[i] != DELETED) {
            return (E) values[i];
        } else {
            return valueIfKeyNotFound;
        }
    }

    /**
     * Compares values by identity (==), not equals(). Compacts first so the returned index matches
     * keyAt and valueAt.
     */
    public int indexOfValue(E value) {
        if (needsCompaction) {
            compact();
        }

        for (int i = 0; i < size; i++) {
            if (values[i] == value) {
                return i;
            }
        }
        // -1 when no live value matches.
        return -1;
    }

    /**
     * Index refers to the compacted order, 0 to size()-1.
     */
    public int keyAt(int index) {
        if (needsCompaction) {
            compact();
        }
        return keys[index];
    }

    /**
     * put calls this for keys not greater than the last key. It is public, so a direct call must
     * keep the same sorted-key contract.
     */
    public void insert(int key, E value) {
        int i = ArrayUtils.binarySearch(keys, size, key);
        // Existing key: the value is replaced and size is unchanged.
        if (i >= 0) {
            values[i] = value;
        } else {
            // For keys {2,5,9} and key 6, the search returns -3, and ~(-3) gives insertion point
            // 2.
            i = ~i;

            // If a tombstone sits at the insertion point, it is overwritten in place. keys[i-1] <
            // key < keys[i] keeps the order without shifting.
            if (i >= size || values[i] != DELETED) {
                if (needsCompaction && size >= keys.length) {
                    compact();
                    // binary search again, maybe there's insertion point now.
                    i = ~ArrayUtils.binarySearch(keys, size, key);
                }

                if (size >= keys.length) {
                    // Same growth as in put; the tail shift below then fits.
                    int n = ArrayUtils.idealArraySize(size + 1);

                    int[] nkeys = new int[n];
                    Object[] nvalues = new Object[n];

                    System.arraycopy(keys, 0, nkeys, 0, keys.length);
                    System.arraycopy(values, 0, nvalues, 0, values.length);

                    keys = nkeys;
                    values = nvalues;
                }

                // Shifts the tail right one slot to open position i.
                if (size - i != 0) {
                    // For keys {2,5,9} and insertion point 2, key 9 moves to slot 3, the new key
                    // goes into slot 2, and size becomes 4.
                    System.arraycopy(keys, i, keys, i + 1, size - i);
                    System.arraycopy(values, i, values, i + 1, size - i);
                }

                keys[i] = key;
                values[i] = value;
                size++;
            } else {
                // Reused tombstone slot: size stays the same, since the slot was already counted.
                keys[i] = key;
                values[i] = value;
            }
        }
    }

    public int size() {
        if (needsCompaction) {
            compact();
        }
        return size;
    }

    /**
     * The cast is unchecked. After compaction, no DELETED marker remains below size.
     */
    public E valueAt(int index) {
        if (needsCompaction) {
            compact();
        }
        return (E) values[index];
    }

    @Override
    public String toString() {
        // size() compacts first, so the loop covers live entries only, and keyAt and valueAt find
        // nothing more to compact.
        if (size() <= 0) {
            return "{}";
        }

        // Only a starting capacity; the builder grows as needed.
        StringBuilder buffer = new StringBuilder(size * 28);
        buffer.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            int key = keyAt(i);
            buffer.append(key);
            buffer.append('=');
            Object value = valueAt(i);
            // Avoids endless recursion when the map contains itself.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }

    /**
     * Capacity 0 uses the shared empty arrays; the first put grows them.
     */
    public SparseArrayCompat(int initialCapacity) {
        if (initialCapacity == 0) {
            keys = ArrayUtils.EMPTY_INTS;
            values = ArrayUtils.EMPTY_OBJECTS;
        } else {
            // Any other capacity is rounded by ArrayUtils.idealArraySize, so the arrays may differ
            // from the requested length.
            initialCapacity = ArrayUtils.idealArraySize(initialCapacity);
            keys = new int[initialCapacity];
            values = new Object[initialCapacity];
        }
    }
}
