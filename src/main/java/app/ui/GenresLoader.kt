/*
 * Fetches the genre list on the IO dispatcher and installs it in GenresActivity's RecyclerView
 * through an ItemAdapter with a DeviceCallback. The class is also a suspend function of a
 * CoroutineScope, so it can be handed straight to a coroutine launcher. Both invoke forms run the
 * same body, and the progress bar is hidden whether the call succeeds or fails.
 */
package app.ui

import android.view.View
import com.example.hamdeltv.GenreModel
import com.example.hamdeltv.GenresActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class GenresLoader(
    private val activity: GenresActivity,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    /** Java's launch form (GenresActivity): the completion is unused. */
    constructor(activity: GenresActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Int) :
        this(activity, kind)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    private suspend fun fetchGenres(): List<GenreModel> = ApiProvider.getApi(activity).getGenres()

    suspend operator fun invoke() {
        try {
            // Only the network call moves to IO, and the view updates below run back on the
            // caller's context.
            val list = withContext(Dispatchers.IO) { fetchGenres() }
            activity.progressBar.setVisibility(View.GONE)
            if (list.isNotEmpty()) {
                activity.recyclerView.adapter = ItemAdapter(list, DeviceCallback(1, activity))
            }
        } catch (_: Exception) {
            activity.progressBar.setVisibility(View.GONE)
        }
    }
}
