// Stands for androidx.room.TriggerBasedInvalidationTracker: c = useTempTable, g = the observed table states,
// refresh = the invalidation refresh (handed on to the real InvalidationTracker).
package store;

import androidx.room.InvalidationTracker;

import java.util.concurrent.locks.ReentrantLock;

public final class RefreshTracker {
    public final InvalidationTracker tracker;
    public final boolean c;
    public final TableStates g = new TableStates();

    /** Stands for androidx.room.ObservedTableStates: c = its lock, b = needs sync. */
    public static final class TableStates {
        public final Object c = new ReentrantLock();
        public boolean b;
    }

    public RefreshTracker(InvalidationTracker tracker, boolean useTempTable) {
        this.tracker = tracker;
        this.c = useTempTable;
    }

    public void refresh() {
        tracker.refreshVersionsSync();
    }
}
