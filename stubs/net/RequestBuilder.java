// Stands for okhttp3.Request.Builder (same class as a0.i0_2).
package net;

import okhttp3.RequestBody;

public class RequestBuilder extends a0.i0_2 {
    public RequestBuilder url(String url) {
        i(url);
        return this;
    }

    public RequestBuilder header(String name, String value) {
        c(name, value);
        return this;
    }

    public RequestBuilder method(String method, RequestBody body) {
        r.method(method, body);
        return this;
    }
}
