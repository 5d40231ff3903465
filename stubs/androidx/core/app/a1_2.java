// Stands for retrofit2.Retrofit.Builder (merged class; ApiProvider passes kind 9): a real builder.
package androidx.core.app;

import java.util.ArrayList;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class a1_2 {
    public final Retrofit.Builder r = new Retrofit.Builder();
    /** client */
    public OkHttpClient b;
    /** converterFactories */
    public final ArrayList<Converter.Factory> d_2 = new ArrayList<>();

    /**
     * The kind argument is ignored here; Retrofit.Builder itself takes no constructor argument.
     */
    public a1_2(int kind) {
    }

    /** baseUrl */
    public a1_2 d(String baseUrl) {
        r.baseUrl(baseUrl);
        return this;
    }

    /** build */
    public transport.HttpRequest e() {
        if (b != null) {
            r.client(b);
        }
        for (Converter.Factory factory : d_2) {
            r.addConverterFactory(factory);
        }
        r.addCallAdapterFactory(u7.q_2.CALLS);
        return new transport.HttpRequest(r.build());
    }
}
