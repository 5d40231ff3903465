// Stands for okio.ByteString (library code in AppFactory that no caller reaches): a real ByteString.
package m7;

import java.nio.charset.Charset;
import okio.ByteString;

public class j_2 extends ByteString {
    /** EMPTY */
    public static final j_2 d_2 = new j_2(new byte[0]);

    /** cached utf8 */
    public String c;

    public j_2(byte[] data) {
        super(data);
    }

    /** size */
    public int d() {
        return size();
    }

    /** getByte */
    public byte i(int pos) {
        return getByte(pos);
    }

    /** substring */
    public j_2 o(int begin, int end) {
        // This always makes a fresh copy, whereas okio's substring returns the same ByteString
        // when the range covers all of it.
        return new j_2(substring(begin, end).toByteArray());
    }

    /** string(charset) */
    public String n(Charset charset) {
        return string(charset);
    }

    /** utf8 */
    public String r() {
        if (c == null) {
            c = utf8();
        }
        return c;
    }

    /** substring$default: mask bit 1 takes begin as 0, bit 2 takes end as the size */
    public static j_2 p(j_2 s, int begin, int end, int mask) {
        return s.o((mask & 1) != 0 ? 0 : begin, (mask & 2) != 0 ? s.size() : end);
    }

    /** lastIndexOf */
    public static int k(j_2 s, j_2 other) {
        return s.lastIndexOf(other);
    }
}
