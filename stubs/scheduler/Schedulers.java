// Stands for kotlinx.coroutines.Dispatchers (background = IO; = t6.d.c).
package scheduler;

import kotlinx.coroutines.CoroutineDispatcher;

public final class Schedulers {
    public static final CoroutineDispatcher background = t6.d.c;
}
