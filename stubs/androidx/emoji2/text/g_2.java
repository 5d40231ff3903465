// Stands for androidx.room.RoomOpenDelegate: a = createAllTables, c = dropAllTables, r = onCreate, s = onOpen,
// u = onPreMigrate, t = onPostMigrate, v = onValidateSchema; each gets the connection as u1.a_2.
package androidx.emoji2.text;

import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

import u1.a_2;

public abstract class g_2 extends RoomOpenDelegate {
    public g_2(String identityHash, int version, String legacyIdentityHash) {
        // Takes the identity hash before the version and passes them to RoomOpenDelegate in its
        // own order, version first.
        super(version, identityHash, legacyIdentityHash);
    }

    public abstract void a(a_2 connection);

    public abstract void c(a_2 connection);

    public abstract void r(a_2 connection);

    public abstract void s(a_2 connection);

    public abstract void t(a_2 connection);

    public abstract void u(a_2 connection);

    public abstract RoomOpenDelegate.ValidationResult v(a_2 connection);

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        a(new a_2(connection));
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        c(new a_2(connection));
    }

    @Override
    public final void onCreate(SQLiteConnection connection) {
        r(new a_2(connection));
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        s(new a_2(connection));
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        u(new a_2(connection));
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
        t(new a_2(connection));
    }

    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        return v(new a_2(connection));
    }
}
