// Stands for androidx.room.util.TableInfo.Column; this constructor takes (primaryKeyPosition, name, type,
// defaultValue, notNull, createdFrom) and builds the real Column.
package r1;

import androidx.room.util.TableInfo;

public final class e_2 {
    public final TableInfo.Column column;

    public e_2(int primaryKeyPosition, String name, String type, String defaultValue, boolean notNull, int createdFrom) {
        this.column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof e_2 && column.equals(((e_2) other).column);
    }

    @Override
    public int hashCode() {
        return column.hashCode();
    }

    @Override
    public String toString() {
        return column.toString();
    }
}
