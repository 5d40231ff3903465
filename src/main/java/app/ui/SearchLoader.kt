package app.ui

import android.view.View
import com.example.hamdeltv.SearchActivity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Results count only if generation still equals activity.searchGeneration once the IO call
 * returns.
 */
suspend fun loadSearch(activity: SearchActivity, query: String, generation: Int) {
    try {
        val movies = withContext(Dispatchers.IO) {
            activity.contrastCoroutine(query)
        }

        // A newer search has started; drop these results
        if (generation != activity.searchGeneration) return

        activity.progressBar.visibility = View.GONE

        // Duplicate ids keep their first occurrence.
        val topCandidates = movies.distinctBy { it.id }
        if (topCandidates.isEmpty()) {
            activity.txtEmpty.visibility = View.VISIBLE
            activity.txtEmpty.text = "موردی یافت نشد."
            return
        }

        activity.results.addAll(topCandidates)
        activity.adapter.notifyDataSetChanged()

    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // A stale failure must not overwrite a newer search's UI.
        if (generation != activity.searchGeneration) return
        activity.progressBar.visibility = View.GONE
        activity.txtEmpty.visibility = View.VISIBLE
        activity.txtEmpty.text = "خطا در برقراری ارتباط با سرور."
    }
}
