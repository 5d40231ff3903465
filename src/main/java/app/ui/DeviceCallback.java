/*
 * Bundles several unrelated one-argument callbacks; kind chooses which body invoke runs, and
 * target holds the object that body acts on. The bodies launch a background task for a device
 * item, open the archive for a genre, write a row into api_cache, look up a regex match group,
 * store a database handle, render a collection element, unlock a mutex, or flag a journal cache as
 * having errors. Each branch casts both its argument and target to the types it needs, so a kind
 * paired with the wrong target fails with ClassCastException.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.cache.CacheDatabaseAccess;
import app.cache.CacheEntry;

import com.example.hamdeltv.ArchiveActivity;
import com.example.hamdeltv.DeviceItem;
import com.example.hamdeltv.DeviceManagementActivity;
import com.example.hamdeltv.GenreModel;
import com.example.hamdeltv.GenresActivity;

import java.util.TimeZone;

import kotlin.collections.AbstractCollection;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.MatchGroupCollection;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.sync.Mutex;

import okhttp3.internal._UtilJvmKt;

import core.VoidResult;
import data.DatabaseOwner;
import diskcache.JournalCache;
import sqlite.SqlConnection;
import sqlite.SqlStatement;
import tasks.Scopes;

public final class DeviceCallback implements Function1<Object, Object> {
    public final int kind;
    public final Object target;

    /**
     * The caller picks kind and must supply the target type that the matching branch of invoke
     * casts to.
     */
    public DeviceCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Fixes kind 2, so invoke inserts this entry.
     */
    public DeviceCallback(CacheDatabaseAccess cacheDatabaseAccess, CacheEntry cacheEntry) {
        this.kind = 2;
        this.target = cacheEntry;
    }

    /**
     * Fixes kind 6, so invoke releases this mutex.
     */
    public DeviceCallback(Mutex lock, Object lockOwner) {
        this.kind = 6;
        this.target = lock;
    }

    @Override
    public final Object invoke(final Object obj) {
        VoidResult result = VoidResult.INSTANCE;
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                DeviceManagementActivity deviceManagementActivity = (DeviceManagementActivity) obj2;
                DeviceItem deviceItem = (DeviceItem) obj;
                View view = deviceManagementActivity.progressBar;
                // The progress bar is shown before the task starts. The task is launched on the IO
                // dispatcher in the LifecycleCoroutineScopeImpl obtained for the activity.
                view.setVisibility(View.VISIBLE);
                LifecycleCoroutineScopeImpl lifecycleScope = androidx.lifecycle.g0_2.b(deviceManagementActivity);
                Scopes.launch(lifecycleScope, Dispatchers.getIO(), new ActivityTask(deviceManagementActivity, deviceItem, null, 3), 2);
                return result;
            case 1:
                GenresActivity genresActivity = (GenresActivity) obj2;
                GenreModel genreModel = (GenreModel) obj;
                Intent intent = new Intent(genresActivity, ArchiveActivity.class);
                intent.putExtra("EXTRA_TYPE", "GENRE");
                intent.putExtra("EXTRA_ID", genreModel.getId());
                intent.putExtra("EXTRA_TITLE", "ژانر: " + genreModel.getName());
                genresActivity.startActivity(intent);
                return result;
            case 2:
                CacheEntry cacheEntry = (CacheEntry) obj2;
                SqlConnection connection = (SqlConnection) obj;
                // With INSERT OR REPLACE, a row that clashes on a unique key is replaced instead
                // of making the insert fail.
                SqlStatement statement = connection.prepare("INSERT OR REPLACE INTO `api_cache` (`key`,`body`,`updatedAt`) VALUES (?,?,?)");
                try {
                    String key = cacheEntry.key;
                    // A null key is bound as SQL NULL, while body is bound as text with no such
                    // check.
                    if (key == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindText(1, key);
                    }
                    statement.bindText(2, cacheEntry.body);
                    statement.bindLong(3, cacheEntry.updatedAt);
                    statement.step();
                } catch (Throwable th) {
                    // The statement is closed with the failure attached before it is rethrown.
                    try {
                        throw th;
                    } finally {
                        AutoCloseableKt.closeFinally(statement, th);
                    }
                }
                // Reached only on success, and closes the statement with no failure attached.
                AutoCloseableKt.closeFinally(statement, null);
                return result;
            case 3:
                // Looks up the match group at the given index, so the argument must be an Integer.
                return ((MatchGroupCollection) obj2).get((Integer) obj);
            case 4:
                DatabaseOwner databaseOwner = (DatabaseOwner) obj2;
                SupportSQLiteDatabase databaseHandle = (SupportSQLiteDatabase) obj;
                databaseOwner.database = databaseHandle;
                return result;
            case 5:
                // An element that is the collection itself is printed as fixed text, so the
                // collection is not converted to text inside itself.
                return obj == ((AbstractCollection) obj2) ? "(this Collection)" : String.valueOf(obj);
            case 6:
                ((Mutex) obj2).unlock(null);
                return result;
            default:
                JournalCache journalCache = (JournalCache) obj2;
                TimeZone timeZone = _UtilJvmKt.UTC;
                // Only the hasErrors flag changes, and the argument is ignored.
                journalCache.hasErrors = true;
                return result;
        }
    }
}
