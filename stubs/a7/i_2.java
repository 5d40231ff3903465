// Stands for okhttp3.Interceptor.Chain (RealInterceptorChain): wraps the real chain.
package a7;

import java.io.IOException;
import okhttp3.Interceptor;

public class i_2 {
    public final Interceptor.Chain r;
    /** request */
    public final i7.a_2 e;

    public i_2(Interceptor.Chain r) {
        this.r = r;
        e = new i7.a_2(r.request());
    }

    /** proceed; an IOException passes through undeclared, as from Kotlin. */
    public v6.f0_2 b(i7.a_2 request) {
        try {
            return new v6.f0_2(r.proceed(request.r));
        } catch (IOException ex) {
            throw v6.f0_2.<RuntimeException>sneaky(ex);
        }
    }
}
