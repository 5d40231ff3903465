// Stands for okio.Buffer (library code in AppFactory that no caller reaches): wraps a real buffer.
package m7;

import okio.Buffer;

public class g_2 {
    public final Buffer r = new Buffer();

    /** writeUtf8 */
    public g_2 k0(String s) {
        r.writeUtf8(s);
        return this;
    }
}
