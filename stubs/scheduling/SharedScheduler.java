// Stands for kotlinx.coroutines.scheduling.DefaultScheduler (= t6.e_2).
package scheduling;

public final class SharedScheduler extends t6.e_2 {
}
