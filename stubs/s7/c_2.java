// Stands for okhttp3.HttpUrl.Builder: wraps the real builder.
package s7;

import okhttp3.HttpUrl;

public class c_2 {
    public final HttpUrl.Builder r;

    public c_2(HttpUrl.Builder r) {
        this.r = r;
    }

    /** addQueryParameter */
    public c_2 a(String name, String value) {
        r.addQueryParameter(name, value);
        return this;
    }

    /** build */
    public v6.t_2 b() {
        return new v6.t_2(r.build());
    }
}
