// Stands for kotlinx.coroutines.internal.ContextScope (= scopes.DetailLogger).
package r6;

import kotlin.coroutines.CoroutineContext;

public final class d extends scopes.DetailLogger {
    public d(CoroutineContext context) {
        super(context);
    }
}
