// Stands for retrofit2.Response: c = its error body, wrapped.
package u7;

public class s0_2 {
    /** errorBody */
    public final v6.i0_2 c;

    public s0_2(retrofit2.Response<?> r) {
        c = r.errorBody() == null ? null : new v6.i0_2(r.errorBody());
    }
}
