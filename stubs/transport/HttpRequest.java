// Stands for two classes: okhttp3.Request (ctor (RequestBuilder)) and retrofit2.Retrofit (create()).
package transport;

import net.RequestBuilder;
import okhttp3.Request;
import retrofit2.Retrofit;

public class HttpRequest {
    public final Request request;
    public final Retrofit retrofit;

    /** Request.Builder.build */
    public HttpRequest(RequestBuilder builder) {
        request = builder.build();
        retrofit = null;
    }

    public HttpRequest(Retrofit retrofit) {
        this.retrofit = retrofit;
        request = null;
    }

    /** Retrofit.create for the app's API interface. */
    public Object create() {
        // Fixed interface here; Retrofit.create takes the interface as argument.
        return retrofit.create(app.ui.ApiService.class);
    }
}
