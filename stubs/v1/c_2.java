// Stands for androidx.sqlite.db.SupportSQLiteProgram: c = bindLong, o = bindDouble, j = bindString, z = bindBlob, d = bindNull.
package v1;

import androidx.sqlite.db.SupportSQLiteProgram;

public interface c_2 extends SupportSQLiteProgram {
    default void c(int index, long value) {
        bindLong(index, value);
    }

    default void o(int index, double value) {
        bindDouble(index, value);
    }

    default void j(int index, String value) {
        bindString(index, value);
    }

    default void z(int index, byte[] value) {
        bindBlob(index, value);
    }

    default void d(int index) {
        bindNull(index);
    }
}
