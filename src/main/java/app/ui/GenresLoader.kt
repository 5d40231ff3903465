package app.ui

import android.view.View
import com.example.hamdeltv.GenresActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GenresLoader(
    private val activity: GenresActivity,
    private val kind: Int
) {
    private suspend fun fetchGenres(): List<GenreModel> = ApiProvider.getApi(activity).getGenres()

    suspend operator fun invoke() {
        try {
            // The request runs on IO, and the view updates below resume on the caller's
            // dispatcher.
            val list = withContext(Dispatchers.IO) { fetchGenres() }
            // The spinner is hidden on every path, and an empty list leaves the adapter unchanged.
            activity.progressBar.setVisibility(View.GONE)
            if (list.isNotEmpty()) {
                activity.rvGenres.adapter = ItemAdapter(list, ActionHandler(1, activity))
            }
        } catch (_: Exception) {
            activity.progressBar.setVisibility(View.GONE)
        }
    }
}
