// Stands for okhttp3.Headers.Builder: wraps the real builder.
package a3;

public class b_2 {
    public final okhttp3.Headers.Builder r;

    public b_2(okhttp3.Headers.Builder r) {
        this.r = r;
    }

    /** removeAll */
    public b_2 h(String name) {
        r.removeAll(name);
        return this;
    }
}
