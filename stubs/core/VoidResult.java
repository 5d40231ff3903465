// Stands for kotlin.Unit (= r5.k_2).
package core;

public final class VoidResult extends r5.k_2 {
    public static final VoidResult INSTANCE = new VoidResult();
}
