// Stands for androidx.room.RoomDatabase; d = getInvalidationTracker, seen through the fields the open delegate uses.
package m1;

import androidx.room.RoomDatabase;

import store.RefreshTracker;

public abstract class t_2 extends RoomDatabase {
    private Tracker tracker;

    /** Stands for androidx.room.InvalidationTracker: b = its trigger-based implementation, g = its lock. */
    public static final class Tracker {
        public final RefreshTracker b;
        public final Object g = new Object();

        Tracker(RefreshTracker implementation) {
            this.b = implementation;
        }
    }

    public final synchronized Tracker d() {
        if (tracker == null) {
            tracker = new Tracker(new RefreshTracker(getInvalidationTracker(), getUseTempTrackingTable$room_runtime()));
        }
        return tracker;
    }
}
