// Stands for kotlin.collections.CollectionsKt (O = collectionSizeOrDefault).
package s5;

import kotlin.collections.CollectionsKt;

public final class l_2 {
    public static int O(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
