package app.ui

import com.example.hamdeltv.DetailActivity
import com.example.hamdeltv.FavoriteRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Adds or removes this activity's item as a favorite through the API. */
suspend fun DetailActivity.runFavoriteRequest(remove: Boolean, authToken: String) {
    try {
        val api = ApiProvider.getApi(this)
        val header = "Bearer $authToken"
        if (remove) {
            // Removal passes postId directly, while adding wraps it in a FavoriteRequest body.
            // Both calls send the token as "Bearer <token>".
            api.removeFavorite(header, postId)
        } else {
            api.addFavorite(header, FavoriteRequest(postId))
        }
    } catch (_: Exception) {
        // Failures are ignored
    }
}

/** Launch block of the favourite button; remove is the state from before the toggle. */
class FavoriteRequestCoroutine(
    private val activity: DetailActivity,
    private val remove: Boolean,
    private val authToken: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.runFavoriteRequest(remove, authToken)
}
