// Stands for okio.AsyncTimeout (library code in AppFactory that no caller reaches): the watchdog queue state.
package m7;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The class has no enter or exit like okio's AsyncTimeout, so nothing here queues this timeout or
 * sets the state fields below.
 */
public class c_2 extends okio.Timeout {
    /** queue */
    public static final c0.w_2 h = new c0.w_2();
    /** head (idle sentinel) */
    public static c_2 i;
    public static final ReentrantLock j = new ReentrantLock();
    /** condition */
    public static final Condition k = j.newCondition();
    /** idle timeout in milliseconds and nanoseconds */
    public static final long l = 60000L;
    public static final long m = TimeUnit.MILLISECONDS.toNanos(l);

    /** hasDeadline */
    public boolean a;
    /** timeoutNanos */
    public long c;
    /** state */
    public int e;
    /** queue index */
    public int f;
    /** timeoutAt */
    public long g;

    /** deadlineNanoTime */
    public long c() {
        return deadlineNanoTime();
    }

    protected void timedOut() {
    }
}
