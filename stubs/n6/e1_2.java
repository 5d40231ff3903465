// Stands for kotlinx.coroutines.JobSupport (M = cancel).
package n6;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

public class e1_2 extends k1_2 {
    public e1_2(Job job) {
        super(job);
    }

    public final void M(CancellationException cause) {
        job.cancel(cause);
    }
}
