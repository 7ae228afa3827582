/*
 * Helps with WebSocket frames: it masks payload bytes in place through a buffer cursor, and checks
 * close codes against the allowed and reserved ranges. validateCloseCode throws with the same
 * message that closeCodeExceptionMessage returns.
 */
package unnamed;

public final class WebSocketProtocol {

    /**
     * XORs every byte of every segment with mask, cycling the mask across segment boundaries
     * because i carries over. With a 4-byte mask and segments of 3 and 5 bytes, the indices are
     * 0,1,2 then 3,0,1,2,3. Applying it twice restores the data. An empty mask throws
     * ArithmeticException if any byte is present.
     */
    public static void toggleMask(Buffer.UnsafeCursor buffer, byte[] mask) {

        // The mask position carries across segments and starts at 0 on each call, so every call
        // masks from the mask's first byte.
        int i = 0;
        while (true) {

            // The cursor must already sit on its first segment, because data, start and end are
            // read before next() is first called.
            int len = mask.length;
            byte[] bytes = buffer.data;
            int pos = buffer.start;
            int limit = buffer.end;
            while (pos < limit) {
                int maskIndex = i % len;
                bytes[pos] = (byte) (bytes[pos] ^ mask[maskIndex]);
                pos++;
                // Kept as maskIndex + 1 rather than i + 1, so it never exceeds mask.length and
                // cannot overflow on long payloads.
                i = maskIndex + 1;
            }

            // next() moves the cursor to the following segment; -1 means no segment is left.
            if (buffer.next() == -1) {
                break;
            }
        }
    }


    public static void validateCloseCode(int code) {
        String reason = closeCodeExceptionMessage(code);
        if (reason != null) {
            throw new IllegalArgumentException(reason);
        }
    }

    /**
     * Returns null for a usable code, otherwise a message. 1000 and 3000 pass, while 999, 5000 and
     * 1005 fail.
     */
    public static String closeCodeExceptionMessage(int code) {
        // The range check comes first, so 999 gets the range message, not the reserved one.
        if (code < 1000 || code >= 5000) {
            return "Code must be in range [1000,5000): " + code;
        }
        // Reserved spans are 1004 to 1006 and 1015 to 2999, so 1000 to 1003, 1007 to 1014 and 3000
        // to 4999 pass; 1010 gives null.
        if ((code >= 1004 && code <= 1006) || (code >= 1015 && code <= 2999)) {
            return "Code " + code + " is reserved and may not be used.";
        }
        return null;
    }
}
