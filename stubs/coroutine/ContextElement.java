// Stands for kotlin.coroutines.CoroutineContext.Element.
package coroutine;

import kotlin.coroutines.CoroutineContext;

public interface ContextElement extends CoroutineContext.Element {
}
