// Stands for kotlinx.coroutines statics (= n6.x_2): launch, newJob, create = CoroutineScope(context), cancel.
package tasks;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class Scopes {
    public static kotlinx.coroutines.Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return n6.x_2.k(scope, context, block, mask);
    }

    public static kotlinx.coroutines.CompletableJob newJob() {
        return n6.x_2.b();
    }

    public static scopes.DetailLogger create(CoroutineContext context) {
        return n6.x_2.a(context);
    }

    public static void cancel(CoroutineScope scope) {
        CoroutineScopeKt.cancel(scope, (java.util.concurrent.CancellationException) null);
    }
}
