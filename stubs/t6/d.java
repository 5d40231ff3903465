// Stands for kotlinx.coroutines.scheduling.DefaultIoScheduler (c = the Dispatchers.IO instance).
package t6;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class d {
    public static final CoroutineDispatcher c = Dispatchers.getIO();
}
