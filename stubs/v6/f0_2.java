// Stands for okhttp3.Response: wraps the real response.
package v6;

import java.io.Closeable;
import okhttp3.Response;

public class f0_2 implements Closeable {
    public final Response r;
    /** code */
    public final int d;
    /** body */
    public final i0_2 g;
    /** isSuccessful */
    public final boolean q;

    public f0_2(Response r) {
        this.r = r;
        d = r.code();
        g = r.body() == null ? null : new i0_2(r.body());
        q = r.isSuccessful();
    }

    /** newBuilder */
    public e0_2 h() {
        return new e0_2(r);
    }

    @Override
    public void close() {
        r.close();
    }

    /**
     * Not part of okhttp's Response: erasure lets a checked exception escape undeclared.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Throwable> T sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
