// Stands for androidx.sqlite.db.SupportSQLiteDatabase (named only on a library branch).
package dbsupport;

import androidx.sqlite.db.SupportSQLiteDatabase;

public interface DatabaseHandle extends SupportSQLiteDatabase {
}
