/*
 * Reads a table from a little-endian byte buffer. The root int gives the table's position relative
 * to the read position, and the accessors read values through Table's inherited helpers. getCount
 * and vectorItem both look up 0x06, and getTotal looks up 0x04. A lookup that yields 0 is treated
 * as absent.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MetadataList extends Table {

    public static MetadataList getRootAsMetadataList(final ByteBuffer byteBuffer) {
        return fromBufferInto(byteBuffer, new MetadataList());
    }

    public static MetadataList fromBufferInto(
            final ByteBuffer byteBuffer,
            final MetadataList table
    ) {
        // This also changes the byte order of the caller's buffer.
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN); // The byte order used when reading or writing values
        final int offset = byteBuffer.position();
        // The int at the current position is an offset relative to that position. For example,
        // position 8 holding 16 puts the table at 24.
        final int readIntAt = byteBuffer.getInt(offset) + offset;
        return table.initAt(readIntAt, byteBuffer);
    }

    public MetadataList initAt(final int i, final ByteBuffer bb) {
        init(i, bb);
        return this;
    }

    public void init(final int i, final ByteBuffer bb) {
        this.c(i, bb);
    }

    // Vector elements are 4-byte offsets to the entries
    public MetadataItem vectorItem(final MetadataItem obj, final int j) {
        // Each element takes 4 bytes (j << 2), so item 3 lies 12 bytes into the vector. An absent
        // vector yields null.
        final int lenFieldOffset = b(0x06);
        // obj is filled in and returned, so one instance can be reused across a loop. j is not
        // checked against getCount here.
        return lenFieldOffset != 0 ? obj.initAt(a(d(lenFieldOffset) + (j << 2)), b) : null;
    }

    public int getCount() {
        final int lenFieldOffset = b(0x06);
        // An absent vector counts as 0 entries, which matches vectorItem returning null.
        return lenFieldOffset != 0 ? e(lenFieldOffset) : 0;
    }

    public int getTotal() {
        // An absent field reads as 0, which is the same as a stored total of 0.
        final int offset = b(0x04);
        return offset != 0 ? b.getInt(offset + a) : 0;
    }

}
