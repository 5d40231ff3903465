/*
 * Tells DiffUtil how a movie row changed, so the adapter can apply individual moves, inserts and
 * removals instead of redrawing the whole row.
 */
package app.ui

import androidx.recyclerview.widget.DiffUtil
import com.example.hamdeltv.MovieModel

/**
 * The diff between a row adapter's current movies and the new
 * list; items match by id, contents by equals. The last two arguments are unused.
 */
class MovieDiffCallback(
    adapter: MovieAdapter,
    private val newMovies: List<MovieModel>,
    kind: Int,
    flag: Boolean
) : DiffUtil.Callback() {
    /**
     * Read once at construction, so a later reassignment of adapter.movies does not affect this
     * diff.
     */
    private val oldMovies: List<MovieModel> = adapter.movies

    override fun getOldListSize() = oldMovies.size

    override fun getNewListSize() = newMovies.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldMovies[oldItemPosition].id == newMovies[newItemPosition].id

    /**
     * When the ids are equal but the contents are unequal, DiffUtil reports a change for that
     * item.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldMovies[oldItemPosition] == newMovies[newItemPosition]
}
