// Stands for androidx.sqlite.db.framework.FrameworkSQLiteDatabase's statics: c = the lazy getThreadSession lookup
// (read only on a library branch no caller reaches).
package w1;

public final class b_2 {
    public static Object c;
}
