// Stands for okhttp3.OkHttpClient.Builder: a real builder; the fields are applied when the client is built.
package v6;

import java.util.List;
import java.util.concurrent.TimeUnit;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class y_2 {
    public final OkHttpClient.Builder r = new OkHttpClient.Builder();
    /** dispatcher */
    public n2.f_2 a;
    /** connectionPool */
    public l5.a0_2 b;
    /** interceptors (the real builder's list) */
    public final List<Interceptor> c = r.interceptors();
    /** retryOnConnectionFailure */
    public boolean f = true;
    /** callTimeout in milliseconds */
    public int t;

    /** connectTimeout in seconds */
    public y_2 a(long seconds) {
        r.connectTimeout(seconds, TimeUnit.SECONDS);
        return this;
    }

    /** readTimeout in seconds */
    public y_2 c(long seconds) {
        r.readTimeout(seconds, TimeUnit.SECONDS);
        return this;
    }

    /** writeTimeout in seconds */
    public y_2 d(long seconds) {
        r.writeTimeout(seconds, TimeUnit.SECONDS);
        return this;
    }

    /** protocols */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public y_2 b(List protocols) {
        r.protocols(protocols);
        return this;
    }

    /** The real builder with the fields applied. */
    public OkHttpClient.Builder real() {
        // These fields take effect only here, while OkHttp's builder applies each setter at once.
        if (a != null) {
            r.dispatcher(a.r);
        }
        if (b != null) {
            r.connectionPool(b.pool);
        }
        r.retryOnConnectionFailure(f);
        r.callTimeout(t, TimeUnit.MILLISECONDS);
        return r;
    }
}
