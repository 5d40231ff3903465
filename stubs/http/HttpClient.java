// Stands for okhttp3.OkHttpClient (same class as v6.z_2).
package http;

public class HttpClient extends v6.z_2 {
    public HttpClient(HttpClientBuilder builder) {
        super(builder);
    }
}
