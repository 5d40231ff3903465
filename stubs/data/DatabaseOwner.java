// Stands for androidx.room.RoomConnectionManager: database = its supportDatabase, set by its open callback
// (named only on a library branch).
package data;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DatabaseOwner {
    public SupportSQLiteDatabase database;
}
