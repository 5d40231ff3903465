// Stands for okhttp3.OkHttpClient.Builder (same class as v6.y_2): the fields are applied when the client is built.
package http;

import java.util.List;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class HttpClientBuilder extends v6.y_2 {
    /**
     * cache, dispatcher, connectionPool and retryOnConnectionFailure take effect only when real()
     * runs, unlike OkHttp's builder, whose setters apply at once.
     */
    public DiskCache cache;
    public pool.IdlePool connectionPool;
    public okhttp3.Dispatcher dispatcher;
    public final List<Interceptor> interceptors = r.interceptors();
    public final List<Interceptor> networkInterceptors = r.networkInterceptors();
    public boolean retryOnConnectionFailure = true;

    public HttpClientBuilder connectTimeout(long seconds) {
        a(seconds);
        return this;
    }

    public HttpClientBuilder readTimeout(long seconds) {
        c(seconds);
        return this;
    }

    public HttpClientBuilder writeTimeout(long seconds) {
        d(seconds);
        return this;
    }

    @SuppressWarnings("rawtypes")
    public HttpClientBuilder protocols(List protocols) {
        b(protocols);
        return this;
    }

    @Override
    public OkHttpClient.Builder real() {
        if (dispatcher != null) {
            r.dispatcher(dispatcher);
        }
        b = connectionPool;
        f = retryOnConnectionFailure;
        if (cache != null) {
            r.cache(cache.r);
        }
        return super.real();
    }
}
