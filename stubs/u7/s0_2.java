// Stands for retrofit2.Response: wraps the real response.
package u7;

public class s0_2 {
    public final retrofit2.Response<?> r;
    /** errorBody */
    public final v6.i0_2 c;

    public s0_2(retrofit2.Response<?> r) {
        this.r = r;
        c = r.errorBody() == null ? null : new v6.i0_2(r.errorBody());
    }
}
