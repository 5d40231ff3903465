// Stands for kotlin.jvm.functions.Function4 (b = invoke).
package r5;

import kotlin.jvm.functions.Function4;

public interface a_2 extends Function4<Object, Object, Object, Object, Object> {
    Object b(Object p1, Object p2, Object p3, Object p4);

    @Override
    default Object invoke(Object p1, Object p2, Object p3, Object p4) {
        return b(p1, p2, p3, p4);
    }
}
