/*
 * Wraps two unrelated four-argument callbacks in one Function4, picked by the variant given at
 * construction. Variant 0 takes an episode's url, title, history key and id and routes them by the
 * DetailActivity's session: to login, to playback or to the VIP page. Any other variant takes the
 * arguments of a SQLite cursor factory, binds the recorded arguments onto the query and wraps it
 * in a cursor. Each branch casts target without checking, so target must match the variant.
 */
package app.ui;

import android.content.Intent;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.framework.FrameworkSQLiteProgram;

import com.example.hamdeltv.DetailActivity;
import com.example.hamdeltv.LoginActivity;
import com.example.hamdeltv.VipWebViewActivity;

import kotlin.jvm.functions.Function4;

public final class ActionDispatcher implements Function4<Object, Object, Object, Object, Object> {

    /**
     * Zero selects the episode branch and any other value selects the cursor branch; target is
     * cast to DetailActivity or l5.a0_2 to match.
     */
    public final int variant;
    public final Object target;

    public ActionDispatcher(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        switch (this.variant) {
            case 0:
                DetailActivity activity = (DetailActivity) this.target;
                String url = (String) first;
                String title = (String) second;
                String key = (String) third;
                Integer episodeId = (Integer) fourth;
                f6.i_2.e(url, "url");
                f6.i_2.e(title, "title");
                f6.i_2.e(key, "key");
                SessionManager sessionManager = activity.session;
                if (sessionManager == null) {
                    f6.i_2.h("session");
                    throw null;
                }
                // Login is checked first, so a logged-out user goes to LoginActivity even if the
                // stored VIP flag is true.
                if (!sessionManager.isLoggedIn()) {
                    Intent intent2 = new Intent(activity, (Class<?>) LoginActivity.class);
                    activity.startActivity(intent2);
                    return r5.k_2.a;
                }
                SessionManager sessionManager2 = activity.session;
                if (sessionManager2 == null) {
                    f6.i_2.h("session");
                    throw null;
                }
                // A missing is_vip key reads as false, which sends the user to the VIP web page
                // instead of playback.
                if (sessionManager2.prefs.getBoolean("is_vip", false)) {
                    activity.startPlayback(url, title, key, episodeId);
                    return r5.k_2.a;
                }
                // If starting VipWebViewActivity throws, the exception is swallowed and the same
                // result is returned as on the other paths.
                try {
                    Intent intent3 = new Intent(activity, (Class<?>) VipWebViewActivity.class);
                    activity.startActivity(intent3);
                    return r5.k_2.a;
                } catch (Exception unused) {
                    return r5.k_2.a;
                }
            default:
                l5.a0_2 source = (l5.a0_2) this.target;
                SQLiteDatabase database = (SQLiteDatabase) first;
                SQLiteCursorDriver driver = (SQLiteCursorDriver) second;
                String sql = (String) third;
                SQLiteQuery query = (SQLiteQuery) fourth;
                query.getClass();
                // The Support SQLite bind calls below write into this query, and the returned
                // cursor is built on that same bound query.
                SupportSQLiteProgram program = new FrameworkSQLiteProgram(query);
                p1.e_2 bindings = (p1.e_2) source.b;
                // SQLite bind positions start at 1, so slot 0 of the arrays is never read; with
                // length n the loop binds positions 1 to n-1. A type code outside 1 to 5 leaves
                // that position unbound.
                int length = bindings.d.length;
                // bind each argument by its recorded type: 1 long, 2 double, 3 string, 4 blob, 5 null
                for (int index = 1; index < length; index++) {
                    int type = bindings.d[index];
                    if (type != 1) {
                        if (type == 2) {
                            program.bindDouble(index, bindings.f[index]);
                        } else if (type == 3) {
                            String value = bindings.g[index];
                            f6.i_2.b(value);
                            program.bindString(index, value);
                        } else if (type == 4) {
                            byte[] blob = bindings.h[index];
                            f6.i_2.b(blob);
                            program.bindBlob(index, blob);
                        } else if (type == 5) {
                            program.bindNull(index);
                        }
                    } else {
                        program.bindLong(index, bindings.e[index]);
                    }
                }
                return new SQLiteCursor(driver, sql, query);
        }
    }
}
