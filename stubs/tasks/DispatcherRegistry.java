// Stands for kotlinx.coroutines.Dispatchers (= n6.h0_2).
package tasks;

public final class DispatcherRegistry {
    public static final scheduling.SharedScheduler defaultDispatcher = new scheduling.SharedScheduler();
}
