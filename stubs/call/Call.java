// Stands for okhttp3 RealCall, i.e. client.newCall(request) (same class as z6.o_2).
package call;

import http.HttpClient;
import http.HttpResponse;
import java.io.IOException;
import transport.HttpRequest;

public class Call {
    public final okhttp3.Call r;

    public Call(HttpClient client, HttpRequest request) {
        r = client.newCall(request.request);
    }

    public HttpResponse execute() throws IOException {
        return new HttpResponse(r.execute());
    }
}
