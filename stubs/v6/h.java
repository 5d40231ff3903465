// Stands for okhttp3.CacheControl: wraps the real value.
package v6;

import okhttp3.CacheControl;

public class h {
    /** FORCE_CACHE */
    public static final h n = new h(CacheControl.FORCE_CACHE);

    public final CacheControl r;

    public h(CacheControl r) {
        this.r = r;
    }

    @Override
    public String toString() {
        return r.toString();
    }
}
