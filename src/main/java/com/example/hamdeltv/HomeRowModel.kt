/*
 * Holds one home row's movies with its load, retry and paging state.
 */
package com.example.hamdeltv

import java.util.concurrent.atomic.AtomicBoolean

data class HomeRowModel(
    val id: Int,
    val title: String,
    val type: String,
    val movies: ArrayList<MovieModel> = ArrayList(),
    val count: Int = 20,
    var isLoaded: Boolean = false,
    var inFlight: Boolean = false,
    var loadFailed: Boolean = false,
    var lastAttemptAt: Long = 0L,
    var pending: Boolean = false,
) {
    /**
     * These body properties are left out of equals, hashCode and copy.
     */
    var offset: Int = 0
    var reachedEnd: Boolean = false
    val loadingMore = AtomicBoolean(false)
}
