/*
 * Maps a row type tag to the matching ApiService query and passes count and page through. Only the
 * "CAT" and "GENRE" types use id.
 */
package app.ui

import com.example.hamdeltv.MovieModel

class RowContentLoader(
    private val type: String,
    private val repository: ApiService,
    private val count: Int,
    private val page: Int,
    private val id: Int
) {
    suspend fun load(): List<MovieModel>? {
        // Unknown tags give an empty list, not null. For example, "GENRE" with id 7 calls
        // getPostsByGenre(7, count, page).
        return when (type) {
            "RECENT" -> repository.getRecentPosts(count, page = page)
            "TYPE_MOVIE" -> repository.getRecentPosts(count, "movie", page)
            "TYPE_SERIES" -> repository.getRecentPosts(count, "series", page)
            "TYPE_MUSIC" -> repository.getRecentPosts(count, "music", page)
            "CAT" -> repository.getPostsByCategory(id, count, page)
            "GENRE" -> repository.getPostsByGenre(id, count, page)
            "MOST_VIEWED" -> repository.getMostViewed(count, page)
            else -> emptyList()
        }
    }
}
