/*
 * Runs a search for SearchActivity and fills its results list. SearchLoader is built with a
 * generation number. loadSearch fetches posts on IO through searchPosts and drops the outcome if
 * activity.searchGeneration has changed since, so only the newest search touches the views.
 * Matches are deduplicated by id and appended before the adapter redraws.
 */
package app.ui

import android.view.View
import com.example.hamdeltv.MovieModel
import com.example.hamdeltv.SearchActivity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** ActivityTask case 6: the posts that match the query. */
@Suppress("UNCHECKED_CAST")
suspend fun SearchActivity.searchPosts(query: String) =
    coroutineScope { runFlow(ActivityTask(this@searchPosts, query, null, 6)) } as List<MovieModel>

suspend fun loadSearch(activity: SearchActivity, query: String, generation: Int) {
    try {
        val movies = withContext(Dispatchers.IO) {
            activity.searchPosts(query)
        }

        // A newer search has started; drop these results
        if (generation != activity.searchGeneration) return

        activity.progressBar.visibility = View.GONE

        // distinctBy keeps the first item for each id, so items with ids 1, 2, 1 become ids 1, 2.
        val topCandidates = movies.distinctBy { it.id }
        if (topCandidates.isEmpty()) {
            activity.txtEmpty.visibility = View.VISIBLE
            activity.txtEmpty.text = "موردی یافت نشد."
            return
        }

        // addAll appends to whatever results already holds; nothing here clears it.
        activity.results.addAll(topCandidates)
        activity.adapter.notifyDataSetChanged()

    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine ends instead of showing the error text.
        throw e
    } catch (e: Exception) {
        // A stale failure is dropped just like stale results, so an old search cannot overwrite a
        // newer one's views.
        if (generation != activity.searchGeneration) return
        activity.progressBar.visibility = View.GONE
        activity.txtEmpty.visibility = View.VISIBLE
        activity.txtEmpty.text = "خطا در برقراری ارتباط با سرور."
    }
}

/** Launch block of one search; generation tells stale results apart. */
class SearchLoader(
    private val generation: Int,
    private val activity: SearchActivity,
    private val query: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadSearch(activity, query, generation)
}
