// Stands for kotlinx.coroutines.scheduling.DefaultIoScheduler (= t6.d): shared = Dispatchers.IO.
package scheduling;

import kotlinx.coroutines.CoroutineDispatcher;

public final class IoDispatcher {
    public static final CoroutineDispatcher shared = t6.d.c;
}
