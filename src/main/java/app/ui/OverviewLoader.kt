/*
 * Loads one title's detail screen into the shared state held in viewModel.repository. Four reads
 * start at once on the IO dispatcher in the view model's scope, and their results are then awaited
 * in a fixed order and copied into that state. The overview falls back first to the cache, then to
 * a plain post read stored as fallbackDetail. Comments are read last, from the second API.
 */
package app.ui

import android.content.Context
import app.cache.CacheRepository
import com.example.hamdeltv.MediaOverviewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class OverviewLoader(
    private val context: Context,
    private val viewModel: MainViewModel,
    private val movieId: Int
) {
    suspend fun load() {
        val readApi = ApiProvider.getReadApi(context)
        val api = ApiProvider.getApi(context)
        val scope = viewModel.scope
        val uiState = viewModel.repository

        // Starting all four reads before the first await lets them run side by side; the awaits
        // below only fix the order of state updates.
        val overviewDeferred = scope.async(Dispatchers.IO) { readApi.getOverview(movieId) }
        val episodesDeferred = scope.async(Dispatchers.IO) { readApi.getEpisodes(movieId, 1) }
        val castDeferred = scope.async(Dispatchers.IO) { readApi.getCast(movieId) }
        val similarDeferred = scope.async(Dispatchers.IO) { readApi.getSimilarPosts(movieId) }

        val overviewResult = overviewDeferred.await()
        if (overviewResult != null) {
            // Stored under a key such as overview:42 for id 42, the same key read back below when
            // a fresh read returns null.
            CacheRepository.writeBody(context, "overview:$movieId", overviewResult)
            uiState.value = uiState.value.copy(overview = overviewResult)
        } else {
            val cached = CacheRepository.getCached(context, "overview:$movieId", MediaOverviewModel::class.java) as MediaOverviewModel?
            if (cached != null) {
                uiState.value = uiState.value.copy(overview = cached)
            } else {
                // Any exception from the post read leaves detail null, so fallbackDetail becomes
                // null and loading carries on.
                val detail = try {
                    withContext(Dispatchers.IO) {
                        readApi.getPost(movieId)
                    }
                } catch (e: Exception) {
                    null
                }
                uiState.value = uiState.value.copy(fallbackDetail = detail)
            }
        }

        // A null episode or cast result keeps the earlier value, while similar is always written.
        episodesDeferred.await()?.let { episodes ->
            uiState.value = uiState.value.copy(episodes = episodes)
        }

        castDeferred.await()?.let { cast ->
            uiState.value = uiState.value.copy(cast = cast)
        }

        // The state is taken after waiting for the similar titles, so no update made meanwhile
        // is lost.
        val similarLoaded = similarDeferred.await()
        uiState.value = uiState.value.copy(similar = similarLoaded)

        val commentsLoaded = try {
            withContext(Dispatchers.IO) {
                api.getComments(movieId)
            }
        } catch (e: Exception) {
            emptyList()
        }
        uiState.value = uiState.value.copy(comments = commentsLoaded)
    }
}
