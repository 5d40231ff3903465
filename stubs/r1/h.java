// Stands for androidx.room.util.TableInfo; the table name argument was folded in (every caller passes
// api_cache), so this constructor takes (columns, foreignKeys, indices) and builds the real TableInfo.
package r1;

import androidx.room.util.TableInfo;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class h {
    public final TableInfo info;

    public h(Map<String, e_2> columns, Set<TableInfo.ForeignKey> foreignKeys, Set<TableInfo.Index> indices) {
        Map<String, TableInfo.Column> real = new LinkedHashMap<>();
        for (Map.Entry<String, e_2> entry : columns.entrySet()) {
            real.put(entry.getKey(), entry.getValue().column);
        }
        this.info = new TableInfo("api_cache", real, foreignKeys, indices);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof h && info.equals(((h) other).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }
}
