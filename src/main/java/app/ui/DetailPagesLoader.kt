/*
 * Fetches a media item's comments on the IO dispatcher and passes them to the detail screen, so a
 * failed request still reaches showComments as an empty list.
 */
package app.ui

import com.example.hamdeltv.DetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadPageComments(activity: DetailActivity, mediaId: Int) = try {
    ApiProvider.getApi(activity).getComments(mediaId)
} catch (_: Exception) { emptyList() }

internal suspend fun showPageComments(activity: DetailActivity, mediaId: Int) {
    val comments = withContext(Dispatchers.IO) { loadPageComments(activity, mediaId) }
    activity.showComments(comments)
}
