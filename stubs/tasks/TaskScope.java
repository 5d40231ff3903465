// Stands for kotlinx.coroutines.CoroutineScope (= n6.u_2).
package tasks;

import kotlinx.coroutines.CoroutineScope;

public interface TaskScope extends CoroutineScope {
}
