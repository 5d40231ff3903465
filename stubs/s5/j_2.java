// Stands for kotlin.collections.CollectionsKt (c0 = toMutableList, T = getOrNull with its parameters swapped).
package s5;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class j_2 {
    public static <T> ArrayList<T> c0(Collection<? extends T> collection) {
        return (ArrayList<T>) CollectionsKt.toMutableList(collection);
    }

    public static <T> T T(int index, List<? extends T> list) {
        return CollectionsKt.getOrNull(list, index);
    }
}
