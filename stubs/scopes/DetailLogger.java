// Stands for kotlinx.coroutines.internal.ContextScope (= r6.d): a CoroutineScope over a context.
package scopes;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public class DetailLogger implements CoroutineScope {
    private final CoroutineContext context;

    public DetailLogger(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }

    @Override
    public String toString() {
        return "CoroutineScope(coroutineContext=" + context + ')';
    }
}
