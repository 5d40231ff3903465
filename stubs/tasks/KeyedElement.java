// Stands for kotlinx.coroutines.CoroutineDispatcher, seen as a context element.
package tasks;

import kotlin.coroutines.CoroutineContext;

public interface KeyedElement extends CoroutineContext.Element {
}
