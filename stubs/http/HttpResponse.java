// Stands for okhttp3.Response (same class as v6.f0_2).
package http;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpResponse extends v6.f0_2 {
    public final ResponseBody body;
    public final boolean successful;

    public HttpResponse(Response r) {
        super(r);
        body = r.body();
        successful = r.isSuccessful();
    }
}
