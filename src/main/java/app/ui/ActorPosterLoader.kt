/*
 * Loads the given actor's titles from the API on the IO dispatcher and shows them in the detail
 * screen's overlay grid, hiding the progress overlay whether the load succeeds or throws.
 * ActorPosterLoader is a suspend block over a scope that passes its activity and actor straight to
 * showActorMovies.
 */
package app.ui

import android.view.View
import com.example.hamdeltv.ActorModel
import com.example.hamdeltv.DetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun loadActorMovies(activity: DetailActivity, actor: ActorModel) =
    ApiProvider.getApi(activity).getActorMovies(actor.id)

internal suspend fun showActorMovies(activity: DetailActivity, actor: ActorModel) {
    try {
        val result = withContext(Dispatchers.IO) { loadActorMovies(activity, actor) }
        activity.progressOverlay.visibility = View.GONE
        activity.rvOverlayGrid.adapter = MovieAdapter(s5.j_2.c0(result), 10)
    } catch (_: Exception) {
        // On failure only the spinner is hidden; the grid keeps whatever adapter it had, and no
        // error is shown.
        activity.progressOverlay.visibility = View.GONE
    }
}

/** Launch block of the actor overlay: shows the actor's titles. */
class ActorPosterLoader(
    private val activity: DetailActivity,
    private val actor: ActorModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = showActorMovies(activity, actor)
}
