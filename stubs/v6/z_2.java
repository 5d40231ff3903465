// Stands for okhttp3.OkHttpClient: a real client built from the builder.
package v6;

import okhttp3.OkHttpClient;

public class z_2 extends OkHttpClient {
    public z_2(y_2 builder) {
        super(builder.real());
    }
}
