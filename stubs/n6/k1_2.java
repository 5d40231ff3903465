// Stands for kotlinx.coroutines.Job: holds the job a launch returned.
package n6;

import kotlinx.coroutines.Job;

public class k1_2 {
    public final Job job;

    public k1_2(Job job) {
        this.job = job;
    }
}
