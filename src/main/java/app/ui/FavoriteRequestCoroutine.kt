package app.ui

import com.example.hamdeltv.DetailActivity
import com.example.hamdeltv.FavoriteRequest

/** Adds or removes this activity's item as a favorite through the API. */
suspend fun DetailActivity.runFavoriteRequest(remove: Boolean, authToken: String) {
    try {
        val api = AuthStore.getApi(this)
        val header = "Bearer $authToken"
        if (remove) {
            // Removal passes loadImages directly, while adding wraps it in a FavoriteRequest body.
            // Both calls send the token as "Bearer <token>".
            api.removeFavorite(header, loadImages)
        } else {
            api.addFavorite(header, FavoriteRequest(loadImages))
        }
    } catch (_: Exception) {
        // Failures are ignored
    }
}
