// Stands for okhttp3.Response.Builder: a real builder whose headers (f) are applied when built.
package v6;

import okhttp3.Response;

public class e0_2 {
    public final Response.Builder r;
    /** headers builder */
    public final okhttp3.Headers.Builder f;

    public e0_2(Response response) {
        r = response.newBuilder();
        f = response.headers().newBuilder();
    }

    /** build */
    public f0_2 a() {
        // Here f overwrites headers set on r.
        r.headers(f.build());
        return new f0_2(r.build());
    }
}
