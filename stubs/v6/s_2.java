// Stands for okhttp3.Headers: wraps the real headers.
package v6;

import java.util.Set;
import okhttp3.Headers;

public class s_2 {
    public final Headers r;

    public s_2(Headers r) {
        this.r = r;
    }

    /** names */
    public Set<String> c() {
        return r.names();
    }

    @Override
    public String toString() {
        return r.toString();
    }
}
