// Stands for okhttp3.Request: wraps the real request.
package i7;

import okhttp3.Headers;
import okhttp3.Request;

public class a_2 {
    public final Request r;
    /** url */
    public final v6.t_2 b;
    /** headers */
    public final Headers c;
    /** method */
    public final String g;

    /** Request.Builder.build */
    public a_2(a0.i0_2 builder) {
        this(builder.build());
    }

    public a_2(Request r) {
        this.r = r;
        b = new v6.t_2(r.url());
        c = r.headers();
        g = r.method();
    }

    /** newBuilder */
    public a0.i0_2 h() {
        return new a0.i0_2(r);
    }
}
