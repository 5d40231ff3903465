// Stands for the owner passed to kotlinx.coroutines.sync.MutexImpl; the constructor that takes it ignores it.
package sync;

public class LockOwner {
}
