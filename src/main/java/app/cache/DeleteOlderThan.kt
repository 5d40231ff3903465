/*
 * Removes old api_cache rows in one prepared DELETE, with cutoff as an exclusive bound, so a row
 * stamped exactly at cutoff is kept.
 */
package app.cache

import sqlite.SqlConnection

/** Deletes the rows written before cutoff (milliseconds). */
class DeleteOlderThan(val cutoff: Long) : (SqlConnection) -> Unit {
    override fun invoke(connection: SqlConnection) {
        connection.prepare("DELETE FROM `api_cache` WHERE `updatedAt` < ?").use { statement ->
            statement.bindLong(1, cutoff)
            statement.step()
        }
    }
}
