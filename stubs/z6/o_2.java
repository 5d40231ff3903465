// Stands for okhttp3.internal.connection.RealCall, i.e. client.newCall(request).
package z6;

import java.io.IOException;
import okhttp3.Call;

public class o_2 {
    public final Call r;

    public o_2(v6.z_2 client, i7.a_2 request) {
        r = client.newCall(request.r);
    }

    /** execute; an IOException passes through undeclared, as from Kotlin. */
    public v6.f0_2 e() {
        try {
            return new v6.f0_2(r.execute());
        } catch (IOException ex) {
            throw v6.f0_2.<RuntimeException>sneaky(ex);
        }
    }
}
