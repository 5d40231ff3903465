package app.cache

import androidx.emoji2.text.g_2
import androidx.room.RoomOpenDelegate
import com.bumptech.glide.e_2
import com.bumptech.glide.f_2
import com.example.hamdeltv.data.CacheDatabase_Impl
import java.util.concurrent.locks.ReentrantLock

/**
 * The three constructor strings and the version 1 are handed to the parent unchanged; the first
 * string is the same value written into room_master_table by a.
 */
class CacheOpenDelegate(
    val database: CacheDatabase_Impl
) : g_2("449874016704787c4c3846b59c1b0a5b", 1, "d6fd2836e1f753616cc695a378652e11") {

    /**
     * Row id 42 of room_master_table holds the identity hash, and INSERT OR REPLACE keeps that a
     * single row when this runs again.
     */
    override fun a(connection: u1.a_2) {
        f_2.m(connection, "CREATE TABLE IF NOT EXISTS `api_cache` (`key` TEXT NOT NULL, `body` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`key`))")
        f_2.m(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        f_2.m(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '449874016704787c4c3846b59c1b0a5b')")
    }

    override fun c(connection: u1.a_2) {
        f_2.m(connection, "DROP TABLE IF EXISTS `api_cache`")
    }

    override fun r(connection: u1.a_2) {
    }

    override fun s(connection: u1.a_2) {
        val invalidationTracker = database.d()
        val trackerImpl = invalidationTracker.b
        val isReadOnly = connection.Q("PRAGMA query_only").use { query ->
            query.N()
            query.getLong(0) != 0L
        }
        if (!isReadOnly) {
            f_2.m(connection, "PRAGMA temp_store = MEMORY")
            f_2.m(connection, "PRAGMA recursive_triggers = 1")
            // Dropping before CREATE IF NOT EXISTS means every writable connection starts with an
            // empty log, with no invalidated flags carried over from before.
            f_2.m(connection, "DROP TABLE IF EXISTS room_table_modification_log")
            // When the tracker flag c is false the TEMP keyword is removed, so the log is created
            // as an ordinary table instead of a connection-private temporary one.
            if (trackerImpl.c) {
                f_2.m(connection, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)")
            } else {
                f_2.m(connection, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)".replace("TEMP", ""))
            }
            val tableState = trackerImpl.g
            // The write to b happens only while the state's ReentrantLock is held, and the finally
            // block releases the lock even if the assignment throws.
            val reentrantLock = tableState.c as ReentrantLock
            reentrantLock.lock()
            try {
                tableState.b = true
            } finally {
                reentrantLock.unlock()
            }
        }
        synchronized(invalidationTracker.g) {
        }
    }

    override fun t(connection: u1.a_2) {
    }

    /**
     * All trigger names are gathered first, so the sqlite_master query is closed before any DROP
     * TRIGGER runs; triggers without the room_fts_content_sync_ prefix are left in place.
     */
    override fun u(connection: u1.a_2) {
        val triggers = buildList<String> {
            connection.Q("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { query ->
                while (query.N()) {
                    add(query.E(0))
                }
            }
        }
        for (trigger in triggers) {
            if (trigger.startsWith("room_fts_content_sync_")) {
                f_2.m(connection, "DROP TRIGGER IF EXISTS $trigger")
            }
        }
    }

    override fun v(connection: u1.a_2): RoomOpenDelegate.ValidationResult {
        // Expected shape: key is primary key position 1, while body and updatedAt have position 0,
        // all three are NOT NULL without defaults, and there are no foreign keys or indices.
        val columns = HashMap<String, r1.e_2>(3)
        columns["key"] = r1.e_2(1, "key", "TEXT", null, true, 1)
        columns["body"] = r1.e_2(0, "body", "TEXT", null, true, 1)
        columns["updatedAt"] = r1.e_2(0, "updatedAt", "INTEGER", null, true, 1)
        val foreignKeys = HashSet<r1.f_2>(0)
        val indices = HashSet<r1.g_2>(0)
        val expectedTableInfo = r1.h(columns, foreignKeys, indices)

        // Read the table as it currently exists in the database
        val foundColumns: Map<String, r1.e_2> = connection.Q("PRAGMA table_info(`api_cache`)").use { query ->
            if (!query.N()) {
                // A table with no columns, for example one that does not exist, yields an empty
                // map, which then fails the comparison below.
                emptyMap()
            } else {
                val nameIndex = e_2.m(query, "name")
                val typeIndex = e_2.m(query, "type")
                val notNullIndex = e_2.m(query, "notnull")
                val primaryKeyIndex = e_2.m(query, "pk")
                val defaultValueIndex = e_2.m(query, "dflt_value")
                buildMap<String, r1.e_2> {
                    do {
                        val name = query.E(nameIndex)
                        val type = query.E(typeIndex)
                        val notNull = query.getLong(notNullIndex) != 0L
                        // pk is 0 for columns outside the primary key and the 1-based position
                        // inside it otherwise.
                        val primaryKeyPosition = query.getLong(primaryKeyIndex).toInt()
                        val defaultValue = if (query.isNull(defaultValueIndex)) null else query.E(defaultValueIndex)
                        put(name, r1.e_2(primaryKeyPosition, name, type, defaultValue, notNull, 2))
                    } while (query.N())
                }
            }
        }

        val foundForeignKeys: Set<r1.f_2> = connection.Q("PRAGMA foreign_key_list(`api_cache`)").use { query ->
            val idIndex = e_2.m(query, "id")
            val seqIndex = e_2.m(query, "seq")
            val tableIndex = e_2.m(query, "table")
            val onDeleteIndex = e_2.m(query, "on_delete")
            val onUpdateIndex = e_2.m(query, "on_update")
            // references is built from the same cursor before it is reset, and the loop below then
            // walks the rows again.
            val references = f_2.E(query)
            query.reset()
            buildSet<r1.f_2> {
                while (query.N()) {
                    // Only the seq 0 row of each constraint adds an entry, taking its columns from
                    // every reference whose a equals the row id. For example, a two-column key
                    // with id 0 gives rows seq 0 and 1 but produces one entry holding both
                    // columns.
                    if (query.getLong(seqIndex) != 0L) {
                        continue
                    }
                    val id = query.getLong(idIndex).toInt()
                    val fromColumns = ArrayList<String>()
                    val toColumns = ArrayList<String>()
                    for (reference in references.filter { it.a == id }) {
                        fromColumns.add(reference.c)
                        toColumns.add(reference.d)
                    }
                    add(r1.f_2(query.E(tableIndex), query.E(onDeleteIndex), query.E(onUpdateIndex), fromColumns, toColumns))
                }
            }
        }

        // Null when the index list cannot be read completely
        val foundIndices: Set<r1.g_2>? = connection.Q("PRAGMA index_list(`api_cache`)").use { query ->
            val nameIndex = e_2.m(query, "name")
            val originIndex = e_2.m(query, "origin")
            val uniqueIndex = e_2.m(query, "unique")
            if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                return@use null
            }
            buildSet<r1.g_2> {
                while (query.N()) {
                    // Only origin c indexes, the ones made by CREATE INDEX, are compared; SQLite's
                    // automatic indexes for PRIMARY KEY (pk) and UNIQUE (u) constraints are
                    // skipped.
                    if ("c" != query.E(originIndex)) {
                        continue
                    }
                    // The unique flag is true only when the column holds exactly 1, and a null
                    // from f_2.F turns the whole set into null.
                    val index = f_2.F(connection, query.E(nameIndex), query.getLong(uniqueIndex) == 1L)
                        ?: return@use null
                    add(index)
                }
            }
        }

        val foundTableInfo = r1.h(foundColumns, foundForeignKeys, foundIndices)
        // Any difference in columns, foreign keys or indices fails validation, and the message
        // prints the expected and found descriptions one after the other.
        if (expectedTableInfo != foundTableInfo) {
            return RoomOpenDelegate.ValidationResult(false, "api_cache(com.example.hamdeltv.data.CachedPayload).\n Expected:\n$expectedTableInfo\n Found:\n$foundTableInfo")
        }
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
