// Stands for androidx.sqlite.db.framework.FrameworkSQLiteProgram.
package w1;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.framework.FrameworkSQLiteProgram;

public class h extends FrameworkSQLiteProgram implements v1.c_2 {
    public h(SQLiteProgram program) {
        super(program);
    }
}
