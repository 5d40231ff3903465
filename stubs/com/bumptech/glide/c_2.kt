// Merged static holder: C stands for androidx.room.util.DBUtil.performSuspending (the suspending form: its callers run
// on the main thread, where performBlocking refuses), w for kotlin.collections.listOf(element).
package com.bumptech.glide

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import sqlite.SqlConnection

object c_2 {
    /** Runs block on a connection of db (in a transaction when inTransaction); the block gets it as an SqlConnection. */
    @JvmStatic
    suspend fun <R> C(db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: (SqlConnection) -> R): R =
        performSuspending(db, readOnly, inTransaction) { connection -> block(SqlConnection(connection)) }

    @JvmStatic
    fun <T> w(element: T): List<T> = listOf(element)
}
