// Stands for kotlin.collections.CollectionsKt (N = throwIndexOverflow).
package s5;

import kotlin.collections.CollectionsKt;

public final class k_2 {
    public static void N() {
        CollectionsKt.throwIndexOverflow();
    }
}
