// Stands for kotlin.collections.EmptyList (a = INSTANCE).
package s5;

import java.util.List;

import kotlin.collections.EmptyList;

public final class p_2 {
    public static final List a = EmptyList.INSTANCE;
}
