/*
 * Fills one home-screen row model. If the row is empty, cached movies are shown first. A fresh
 * page is then fetched under the activity's shared row lock and replaces them. Items are
 * deduplicated by id, and the row's offset, end, loaded and failed flags are set from the result.
 * Afterwards the row is marked as no longer in flight and its adapter position is refreshed. A row
 * that failed and is still empty schedules a HomeRowRetryTask.
 */
package app.ui

import app.cache.CacheRepository
import com.example.hamdeltv.HomeRowModel
import com.example.hamdeltv.MainActivity
import com.example.hamdeltv.MovieModel
import kotlinx.coroutines.sync.withLock

internal class HomeRowLoader(
    private val model: HomeRowModel,
    private val activity: MainActivity,
    private val cacheKey: String,
    private val position: Int
) {
    suspend operator fun invoke() {
        val retryDelay = activity.rowRetryDelayMs
        val rows = activity.homeRows

        suspend fun fetchFilteredPage(
            apiType: String = model.type,
            id: Int = model.id,
            limit: Int = activity.rowPageSize,
            skip: Int = 0
        ): List<MovieModel> = MainActivity.fetchFilteredPage(activity, apiType, id, limit, skip)

        // Keeps the first item for each id within the given list only, without checking items
        // already in model.movies, so ids 4, 4, 9 append 4 and 9.
        fun mergeUnique(items: List<MovieModel>) {
            val seen = HashSet<Int>()
            val uniq = ArrayList<MovieModel>(items.size)
            for (it in items) if (seen.add(it.id)) uniq.add(it)
            model.movies.addAll(uniq)
        }

        try {
            if (model.movies.isEmpty()) {
                val type = object : com.google.gson.reflect.TypeToken<List<MovieModel>>() {}.type
                val cached = CacheRepository.getCached(activity, cacheKey, type) as List<MovieModel>?
                if (cached != null && cached.isNotEmpty()) {
                    mergeUnique(cached)
                    model.isLoaded = true
                }
            }
            // Only the fetch itself is serialized across rows
            val page = activity.rowFetchLock.withLock { fetchFilteredPage() }
            // A non-empty page replaces the cached items. offset becomes the deduplicated count,
            // and a page shorter than rowPageSize marks the end (for example, 7 items with a
            // limit of 20).
            if (page.isNotEmpty()) {
                model.movies.clear()
                mergeUnique(page)
                model.offset = model.movies.size
                model.reachedEnd = page.size < activity.rowPageSize
                model.isLoaded = true
                model.loadFailed = false
                CacheRepository.writeBody(activity, cacheKey, page)
            } else {
                // An empty page ends the row, and it counts as failed only when no cached items
                // were kept.
                model.loadFailed = model.movies.isEmpty()
                model.reachedEnd = true
            }
        } catch (e: Exception) {
            model.loadFailed = model.movies.isEmpty()
            e.printStackTrace()
        } finally {
            model.inFlight = false
            // Skips the refresh if the position is out of range or the RecyclerView is computing
            // layout, when adapter notifications are not allowed.
            if (position in rows.indices && !activity.homeRecyclerView.isComputingLayout) {
                activity.homeRowAdapter?.notifyItemChanged(position, Any())
            }
            if (model.loadFailed && model.movies.isEmpty()) {
                activity.homeRecyclerView.postDelayed(
                    HomeRowRetryTask(position, activity, model),
                    retryDelay + 300L
                )
            }
        }
    }
}
