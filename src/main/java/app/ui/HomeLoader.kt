/*
 * Loads home-screen data over the network and writes the results straight into MainActivity's
 * views, adapters and flags. Each public suspend method fetches through ApiProvider, often
 * switching to Dispatchers.IO for the call, and then updates activity fields, so the caller's
 * coroutine must resume on the UI thread. Failures are caught and become null, an empty list or a
 * hidden spinner instead of being thrown. Favorites and history both go through showArchiveItems
 * and fill the same archive list.
 */
package app.ui

import com.example.hamdeltv.CategoryModel
import com.example.hamdeltv.FavoriteItem
import com.example.hamdeltv.HomeRowModel
import com.example.hamdeltv.HomeSectionModel
import com.example.hamdeltv.MainActivity
import com.example.hamdeltv.MovieModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class HomeLoader(private val activity: MainActivity) {

    /**
     * applyHostConfig runs on every successful fetch, whatever the version; update info is
     * returned only when versionCode exceeds 11. Any exception gives null, the same result as "no
     * update".
     */
    private suspend fun checkAppVersion(): AppVersionResponse? {
        try {
            val response = ApiProvider.getApi(activity).getAppConfig()
            activity.applyHostConfig(response)
            if (response.versionCode > 11) {
                return AppVersionResponse(
                    response.forceUpdate,
                    response.versionCode,
                    response.downloadLink ?: "",
                    response.message
                )
            }
            return null
        } catch (e: Exception) { return null }
    }

    suspend fun checkManualUpdate() {
        val updateInfo = withContext(Dispatchers.IO) {
            // A fetch slower than 5000 ms also yields null, so a slow server counts as no update.
            withTimeoutOrNull(5000) { checkAppVersion() }
        }
        // The activity may be closing by the time the fetch finishes, so the dialog is skipped
        // then.
        if (updateInfo != null && !activity.isFinishing && !activity.isDestroyed) {
            activity.showUpdateDialog(updateInfo)
        }
    }

    suspend fun loadHomeSections(): List<HomeSectionModel> {
        try {
            val layoutResponse = ApiProvider.getReadApi(activity).getHomeLayout()
            // Null sections and errors both give an empty list.
            return layoutResponse.sections ?: emptyList()
        } catch (e: Exception) { return emptyList() }
    }

    fun updateDownloadProgress(progress: Int) {
        activity.downloadProgressBar?.progress = progress
        activity.downloadProgressBar?.isIndeterminate = false
        // The percent sign comes before the number, so 42 shows as "% 42".
        activity.downloadProgressText?.text = "% $progress"
    }

    suspend fun loadFavorites() {
        val token = ApiProvider.cachedToken
        // With no cached token the method returns at once, and the archive views are left
        // untouched.
        if (token.isNullOrEmpty()) return
        try {
            val items = withContext(Dispatchers.IO) { UserStatusLoader(activity, token, 3).load() as List<FavoriteItem> }
            // Items with null media are dropped.
            val media = items.mapNotNull { it.media }
            showArchiveItems(media)
        } catch (e: Exception) { showArchiveItems(emptyList()) }
    }

    suspend fun loadHistory() {
        val token = ApiProvider.cachedToken
        if (token.isNullOrEmpty()) return
        try {
            val api = ApiProvider.getApi(activity)
            val items = withContext(Dispatchers.IO) { BearerFetchTask(api, token, 0)() }
            val media = items.mapNotNull { it.media }
            showArchiveItems(media)
        } catch (e: Exception) { showArchiveItems(emptyList()) }
    }

    private fun showArchiveItems(list: List<MovieModel>) {
        activity.archiveProgressBar.visibility = android.view.View.GONE
        // Items are appended and never replaced, so loading favorites and then history, or loading
        // twice, adds to the same list.
        if (list.isNotEmpty()) {
            activity.archiveItems.addAll(list)
            activity.archiveAdapter.notifyDataSetChanged()
        } else {
            activity.archiveEmptyText.visibility = android.view.View.VISIBLE
        }
    }

    suspend fun loadGenresUI() {
        try {
            val genres = withContext(Dispatchers.IO) { ApiProvider.getReadApi(activity).getGenres() }
            activity.genresProgressBar.visibility = android.view.View.GONE
            activity.genresRecyclerView.adapter = ItemAdapter(genres,
                HomeRowClickHandler(activity, 1))
        } catch (e: Exception) {
            // On failure the spinner is hidden and no adapter is set.
            activity.genresProgressBar.visibility = android.view.View.GONE
        }
    }

    private suspend fun loadCategories(): List<CategoryModel>? {
        try {
            // Errors become null, so loadCountries can tell a failed fetch apart from an empty
            // category list.
            return ApiProvider.getReadApi(activity).getCategories(null, 1)
        } catch (e: Exception) { return null }
    }

    suspend fun loadCountries() {
        val adapter = activity.homeRows
        try {
            ApiProvider.getApi(activity)
            // loadCategories turns errors into null, so a failed fetch keeps the rows.
            val rawCats = withContext(Dispatchers.IO) {
                loadCategories()
            } ?: return
            // Rows are cleared only after a successful fetch.
            activity.homeLoaded = false
            adapter.clear()
            // A null showOnHome counts as shown, and only an explicit false hides the category;
            // [true, null, false] gives two rows.
            val filteredCats = rawCats.filter { it.showOnHome != false }
            for (cat in filteredCats) {
                // Rows start with no items. The "CAT" tag matches RowContentLoader's branch that
                // fetches by category id.
                adapter.add(HomeRowModel(cat.id, cat.name, "CAT",
                    arrayListOf()))
            }
            activity.refreshHomeRows()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
