// Stands for kotlinx.coroutines.CompletableJob as SupervisorJob() makes it (SupervisorJobImpl): a child's
// failure does not cancel the others.
package tasks;

import kotlinx.coroutines.JobImpl;

public final class ParentJob extends JobImpl {
    public ParentJob() {
        super(null);
    }

    @Override
    public boolean childCancelled(Throwable cause) {
        return false;
    }
}
