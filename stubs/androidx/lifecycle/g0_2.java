// Stands for androidx.lifecycle.LifecycleOwnerKt: b = getLifecycleScope (the scope is a LifecycleCoroutineScopeImpl).
package androidx.lifecycle;

public final class g0_2 {
    public static LifecycleCoroutineScopeImpl b(LifecycleOwner owner) {
        return (LifecycleCoroutineScopeImpl) LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
