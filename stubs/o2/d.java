// Stands for org.chromium.net.CronetEngine.Builder. Cronet is not served here: i() (build) fails as on a
// device without Cronet, so the caller's fallback runs.
package o2;

import android.content.Context;

public class d {
    /** the builder delegate */
    public final q7.l_2 c;

    public d(Context context) {
        // The context goes unused here, whereas Cronet's builder uses it to find a provider.
        c = new q7.l_2();
    }

    /** build */
    public org.chromium.net.impl.a_2 i() {
        return c.build();
    }
}
