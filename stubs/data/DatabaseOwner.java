// Stands for androidx.room.RoomConnectionManager: database = its supportDatabase, set by its open callback
// (named only on a library branch).
package data;

import dbsupport.DatabaseHandle;

public final class DatabaseOwner {
    public DatabaseHandle database;
}
