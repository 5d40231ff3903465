// Stands for kotlin.collections.CollectionsKt (getOrNull; = s5.j_2.T).
package collections;

import java.util.List;

public final class ListUtils {
    public static <T> T getOrNull(int index, List<? extends T> list) {
        return s5.j_2.T(index, list);
    }
}
