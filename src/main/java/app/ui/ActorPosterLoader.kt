package app.ui

import android.view.View
import com.example.hamdeltv.ActorModel
import com.example.hamdeltv.DetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Exceptions propagate to the caller.
 */
internal suspend fun loadActorMovies(activity: DetailActivity, actor: ActorModel) =
    AuthStore.getApi(activity).getActorMovies(actor.id)

internal suspend fun showActorMovies(activity: DetailActivity, actor: ActorModel) {
    try {
        // On any failure only the overlay is hidden; the grid keeps its previous adapter.
        val result = withContext(Dispatchers.IO) { loadActorMovies(activity, actor) }
        activity.progressOverlay.visibility = View.GONE
        activity.rvOverlayGrid.adapter = MovieAdapter(s5.j_2.c0(result), 10)
    } catch (_: Exception) {
        activity.progressOverlay.visibility = View.GONE
    }
}
