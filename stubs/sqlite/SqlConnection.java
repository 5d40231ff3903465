// Stands for androidx.sqlite.SQLiteConnection (also named u1.a_2): wraps the real connection Room hands out.
package sqlite;

import androidx.sqlite.SQLiteConnection;

public class SqlConnection implements SQLiteConnection {
    public final SQLiteConnection connection;

    public SqlConnection(SQLiteConnection connection) {
        this.connection = connection;
    }

    @Override
    public SqlStatement prepare(String sql) {
        return new SqlStatement(connection.prepare(sql));
    }

    @Override
    public boolean inTransaction() {
        return connection.inTransaction();
    }

    @Override
    public void close() {
        connection.close();
    }
}
