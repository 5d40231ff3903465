/*
 * Returns the body of the api_cache row whose key matches, through a prepared statement that use
 * closes afterwards, or null when step finds no row.
 */
package app.cache

import sqlite.SqlConnection

/** Reads the body stored under key, or null when there is none. Kind 0 is the only one made. */
class BodyQuery(val key: String, val kind: Int) : (SqlConnection) -> String? {
    override fun invoke(connection: SqlConnection): String? =
        connection.prepare("SELECT `body` FROM `api_cache` WHERE `key` = ?").use { statement ->
            statement.bindText(1, key)
            if (statement.step()) statement.getText(0) else null
        }
}
