// Stands for Room / androidx.sqlite statics: m = androidx.sqlite.SQLite.execSQL; E and F = the foreign-key
// mapping and index readers of androidx.room.util.SchemaInfoUtil (private there, so written here).
package com.bumptech.glide;

import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

public final class f_2 {
    /** Stands for androidx.room.util.ForeignKeyWithSequence: a = id, b = sequence, c = from, d = to. */
    public static final class ForeignKeyWithSequence implements Comparable<ForeignKeyWithSequence> {
        public final int a;
        public final int b;
        public final String c;
        public final String d;

        public ForeignKeyWithSequence(int id, int sequence, String from, String to) {
            this.a = id;
            this.b = sequence;
            this.c = from;
            this.d = to;
        }

        @Override
        public int compareTo(ForeignKeyWithSequence other) {
            int byId = Integer.compare(a, other.a);
            return byId != 0 ? byId : Integer.compare(b, other.b);
        }
    }

    public static void m(SQLiteConnection connection, String sql) {
        SQLite.execSQL(connection, sql);
    }

    /** Reads every row of a PRAGMA foreign_key_list statement, sorted by id and sequence. */
    public static List<ForeignKeyWithSequence> E(SQLiteStatement statement) {
        int id = SQLiteStatementUtil.getColumnIndex(statement, "id");
        int seq = SQLiteStatementUtil.getColumnIndex(statement, "seq");
        int from = SQLiteStatementUtil.getColumnIndex(statement, "from");
        int to = SQLiteStatementUtil.getColumnIndex(statement, "to");
        List<ForeignKeyWithSequence> list = new ArrayList<>();
        while (statement.step()) {
            list.add(new ForeignKeyWithSequence((int) statement.getLong(id), (int) statement.getLong(seq),
                    statement.getText(from), statement.getText(to)));
        }
        Collections.sort(list);
        return list;
    }

    /** Reads one index; null when its column list can't be read. */
    public static TableInfo.Index F(SQLiteConnection connection, String name, boolean unique) {
        SQLiteStatement statement = connection.prepare("SELECT * FROM pragma_index_xinfo(?)");
        try {
            statement.bindText(1, name);
            int seqno = SQLiteStatementUtil.getColumnIndex(statement, "seqno");
            int cid = SQLiteStatementUtil.getColumnIndex(statement, "cid");
            int column = SQLiteStatementUtil.getColumnIndex(statement, "name");
            int desc = SQLiteStatementUtil.getColumnIndex(statement, "desc");
            if (seqno == -1 || cid == -1 || column == -1 || desc == -1) {
                return null;
            }
            TreeMap<Integer, String> columns = new TreeMap<>();
            TreeMap<Integer, String> orders = new TreeMap<>();
            while (statement.step()) {
                if (statement.getLong(cid) < 0) {
                    continue; // the rowid
                }
                int position = (int) statement.getLong(seqno);
                columns.put(position, statement.getText(column));
                orders.put(position, statement.getLong(desc) > 0 ? "DESC" : "ASC");
            }
            return new TableInfo.Index(name, unique, new ArrayList<>(columns.values()), new ArrayList<>(orders.values()));
        } finally {
            statement.close();
        }
    }
}
