// Stands for okhttp3.HttpUrl: wraps the real URL.
package v6;

import java.util.ArrayList;
import java.util.List;
import okhttp3.HttpUrl;

public class t_2 {
    public final HttpUrl r;
    /** queryNamesAndValues: names and values alternating, null when the URL has no query. */
    public final List<String> g;

    public t_2(HttpUrl r) {
        this.r = r;
        if (r.encodedQuery() == null) {
            g = null;
        } else {
            g = new ArrayList<>();
            for (int i = 0; i < r.querySize(); i++) {
                g.add(r.queryParameterName(i));
                g.add(r.queryParameterValue(i));
            }
        }
    }

    /** encodedPath */
    public String b() {
        return r.encodedPath();
    }

    /** newBuilder */
    public s7.c_2 g() {
        return new s7.c_2(r.newBuilder());
    }

    @Override
    public String toString() {
        return r.toString();
    }
}
