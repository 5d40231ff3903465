// Stands for kotlinx.coroutines.sync.MutexImpl (release = unlock).
package sync;

import kotlinx.coroutines.sync.Mutex;

public abstract class Lock implements Mutex {
    public final void release(Object owner) {
        unlock(owner);
    }
}
