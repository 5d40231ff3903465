// Stands for androidx.sqlite.SQLiteConnection (= sqlite.SqlConnection); Q = prepare.
package u1;

import androidx.sqlite.SQLiteConnection;

import sqlite.SqlConnection;
import sqlite.SqlStatement;

public class a_2 extends SqlConnection {
    public a_2(SQLiteConnection connection) {
        super(connection);
    }

    public final SqlStatement Q(String sql) {
        return prepare(sql);
    }
}
