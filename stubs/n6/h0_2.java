// Stands for kotlinx.coroutines.Dispatchers (a = Default; = tasks.DispatcherRegistry).
package n6;

public final class h0_2 {
    public static final t6.e_2 a = new t6.e_2();
}
