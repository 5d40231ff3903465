// Stands for okhttp3.Request.Builder: a real builder whose url (b) and headers (d_2) are applied when built.
package a0;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class i0_2 {
    public final Request.Builder r;
    /** url */
    public v6.t_2 b;
    /** headers builder */
    public Headers.Builder d_2;

    public i0_2() {
        r = new Request.Builder();
        d_2 = new Headers.Builder();
    }

    /** Request.newBuilder: keeps method, body and tags of the request. */
    public i0_2(Request request) {
        r = request.newBuilder();
        b = new v6.t_2(request.url());
        d_2 = request.headers().newBuilder();
    }

    /** header (replaces any value of that name) */
    public i0_2 c(String name, String value) {
        d_2.set(name, value);
        return this;
    }

    /** url */
    public i0_2 i(String url) {
        b = new v6.t_2(HttpUrl.get(url));
        return this;
    }

    public Request build() {
        if (b != null) {
            r.url(b.r);
        }
        r.headers(d_2.build());
        return r.build();
    }
}
