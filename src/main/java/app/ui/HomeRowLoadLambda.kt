/*
 * Loads the next page of one home row and appends movies it does not already hold. Under the
 * activity's rowFetchLock it asks for rowPageSize items starting at the row's current size, then
 * keeps only unseen ids. The row is marked ended when a page is empty, adds nothing new, or is
 * short. The finally block clears loadingMore and asks the adapter to rebind that row.
 */
package app.ui

import com.example.hamdeltv.HomeRowModel
import com.example.hamdeltv.MainActivity
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class HomeRowLoadLambda(
    private val row: HomeRowModel,
    private val activity: MainActivity,
    private val rowIndex: Int
) : suspend (CoroutineScope) -> Unit {
    /** Java's launch form (MainRowCallback): the completion is unused. */
    constructor(row: HomeRowModel, activity: MainActivity, rowIndex: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
        this(row, activity, rowIndex)

    /**
     * The coroutine scope is ignored; both entry points run the same load.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // The row's current size is the paging offset, so with 40 movies loaded the request starts
        // at offset 40.
        val lastLoadedCount = row.movies.size

        try {
            val fetchedMovies = activity.rowFetchLock.withLock {
                activity.fetchFilteredPage(
                    contentType = row.type,
                    id = row.id,
                    limit = activity.rowPageSize,
                    offset = lastLoadedCount
                )
            }

            if (fetchedMovies.isEmpty()) {
                row.reachedEnd = true
            } else {
                // Keep only movies whose id is not already in the row
                val existingIds = row.movies.mapTo(HashSet()) { it.id }
                // HashSet.add returns false for an id already present, so repeats within the
                // fetched page are dropped as well.
                val newItems = fetchedMovies.filter { existingIds.add(it.id) }

                if (newItems.isEmpty()) row.reachedEnd = true
                else row.movies.addAll(newItems)

                // A short page means no more data: with a page size of 20, a fetch of 12 ends the
                // row even if all 12 were new.
                if (fetchedMovies.size < activity.rowPageSize) row.reachedEnd = true
            }
        } catch (_: Exception) {} finally {
            row.loadingMore.set(false)
            // The row may have been removed while loading, and RecyclerView rejects change
            // notifications during layout.
            if (rowIndex in activity.homeRows.indices) {
                if (!activity.homeRecyclerView.isComputingLayout) {
                    activity.homeRowAdapter?.notifyItemChanged(rowIndex, Any())
                }
            }
        }
    }
}
