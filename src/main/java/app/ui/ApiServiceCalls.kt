package app.ui

import com.example.hamdeltv.MovieModel

/**
 * getRecentPosts with the defaults of getRecentPosts$default (type null, offset 0), for the Kotlin
 * callers that leave them out or name the offset page. Kotlin sees ApiService's methods, whose last
 * parameter is the Continuation, as suspend functions.
 */
suspend fun ApiService.getRecentPosts(count: Int, type: String? = null, page: Int = 0): List<MovieModel> =
    getRecentPosts(count, type, page)
