/*
 * Keeps API responses as text bodies in the cache database under a string key, stamped with the
 * time of writing. getCached reads a body through readBody and hands it with the requested type to
 * gson.b. Every database or parsing exception is caught: reads then return null and writes or
 * evictions do nothing, so a failing cache behaves like an empty one.
 */
package app.cache

import android.content.Context
import app.ui.DeviceCallback
import com.example.hamdeltv.data.CacheDatabase
import com.example.hamdeltv.data.CacheDatabase_Impl
import i5.n_2
import java.lang.reflect.Type
import java.util.Collections

/** Stores API responses as JSON in the local cache database. */
object CacheRepository {

    val gson: n_2 = n_2(
        com.google.gson.internal.Excluder.DEFAULT,
        n_2.j,
        Collections.emptyMap(),
        true,
        n_2.i,
        0,
        true,
        1,
        Collections.emptyList(),
        n_2.k,
        n_2.l,
        Collections.emptyList()
    )

    suspend fun getCached(
        context: Context,
        key: String,
        type: Type
    ): Any? {
        val raw = readBody(context, key) ?: return null
        return try { gson.b(raw, type) } catch (_: Exception) { null }
    }

    suspend fun readBody(context: Context, key: String): String? {
        return try {
            val dao = CacheDatabase.getInstance(context).cacheDao()
            com.bumptech.glide.c_2.C(dao.db as CacheDatabase_Impl, true, false, BodyQuery(key, 0)) as String?
        } catch (_: Exception) { null }
    }

    suspend fun writeBody(context: Context, key: String, value: Any) {
        try {
            // A String value is stored as given, without passing through gson.g, so it must
            // already be text that getCached can parse into the requested type.
            val json = if (value is String) value else gson.g(value)
            val dao = CacheDatabase.getInstance(context).cacheDao()
            val entry = CacheEntry(System.currentTimeMillis(), key, json)
            com.bumptech.glide.c_2.C(dao.db as CacheDatabase_Impl, false, true, DeviceCallback(dao, entry))
        } catch (_: Exception) { }
    }

    /** Deletes entries older than seven days. */
    suspend fun evictExpired(context: Context) {
        try {
            val dao = CacheDatabase.getInstance(context).cacheDao()
            // Seven days is 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms before now.
            val cutoff = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000L
            com.bumptech.glide.c_2.C(dao.db as CacheDatabase_Impl, false, true, DeleteOlderThan(cutoff))
        } catch (_: Exception) { }
    }
}
