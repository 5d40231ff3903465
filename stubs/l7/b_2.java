// Stands for okhttp3.logging.HttpLoggingInterceptor: hands each call to the real interceptor at level b.
package l7;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class b_2 implements Interceptor {
    public final HttpLoggingInterceptor r;
    /** level */
    public volatile HttpLoggingInterceptor.Level b = HttpLoggingInterceptor.Level.NONE;

    public b_2(HttpLoggingInterceptor.Logger logger) {
        r = new HttpLoggingInterceptor(logger);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        r.level(b);
        return r.intercept(chain);
    }
}
