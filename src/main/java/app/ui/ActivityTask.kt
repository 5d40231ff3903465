/*
 * Runs one of ten screen-level coroutine bodies over a target and an argument, with caseIndex
 * choosing which one. invoke asks create for a fresh task that carries the same objects, cast to
 * the types that case expects, and then runs invokeSuspend on it, which dispatches to the matching
 * caseN method. Cases 0 and 6 return API results directly. Cases 8 and 9 forward to the target's
 * invoke, and the rest update activity fields or views and return Unit. The target, argument and
 * caseIndex must match, or a cast throws ClassCastException.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE") // create(value, completion) below replaces SuspendLambda's create on the JVM
package app.ui

import android.view.View
import android.widget.TextView
import app.cache.CacheRepository
import com.example.hamdeltv.ArchiveActivity
import com.example.hamdeltv.DetailActivity
import com.example.hamdeltv.DeviceItem
import com.example.hamdeltv.DeviceManagementActivity
import com.example.hamdeltv.HistoryActivity
import com.example.hamdeltv.HistoryItem
import com.example.hamdeltv.MainActivity
import com.example.hamdeltv.MovieModel
import com.example.hamdeltv.RemoveDeviceRequest
import com.example.hamdeltv.SearchActivity
import com.example.hamdeltv.SimpleResponse
import com.google.gson.reflect.TypeToken
import androidx.lifecycle.Lifecycle.Event
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import store.RefreshTracker

// Coroutine bodies for several screens; caseIndex selects which one runs.
class ActivityTask(
    var target: Any?,
    val argument: Any?,
    completion: Continuation<Any?>?,
    val caseIndex: Int
) : x5.i_2(completion), e6.p_2 {

    /**
     * Stores the activity in argument and leaves target null, so case 5 and create's branch 5 read
     * the activity from argument.
     */
    constructor(activity: MainActivity, completion: Continuation<Any?>?) : this(null, activity, completion, 5)

    override suspend fun invoke(value: Any?, completion: Continuation<Any?>?): Any? {
        // The new task keeps this task's target and argument but takes the given completion. The
        // value parameter is not used.
        val task = create(value, completion) as ActivityTask
        if (caseIndex == 1) {
            // Case 1 keeps collecting and never completes normally.
            task.invokeSuspend(Unit)
            // For case 1, whatever invokeSuspend returns is dropped, and the caller is told the
            // coroutine is suspended.
            return COROUTINE_SUSPENDED
        }
        return task.invokeSuspend(Unit)
    }

    override fun create(value: Any?, completion: Continuation<Any?>?): Continuation<Any?> {
        return when (caseIndex) {
            // Each branch re-casts target and argument for its case, so a wrongly paired task
            // fails here before any case body runs.
            0 -> ActivityTask(target as ArchiveActivity, argument as ApiService, completion, 0)
            1 -> ActivityTask(target as DetailActivity, argument as TextView, completion, 1)
            2 -> ActivityTask(target as DetailActivity, argument as String, completion, 2)
            3 -> ActivityTask(target as DeviceManagementActivity, argument as DeviceItem, completion, 3)
            4 -> ActivityTask(target as HistoryActivity, argument as String, completion, 4)
            5 -> ActivityTask(argument as MainActivity, completion)
            6 -> ActivityTask(target as SearchActivity, argument as String, completion, 6)
            7 -> ActivityTask(target as RefreshTracker, argument as () -> Any?, completion, 7)
            8 -> ActivityTask(target as e6.p_2, argument as Event, completion, 8)
            else -> ActivityTask(target as e6.p_2, argument as Ref.ObjectRef<*>, completion, 9)
        }
    }

    override suspend fun invokeSuspend(result: Any?): Any? = when (caseIndex) {
        0 -> case0()
        1 -> case1()
        2 -> case2()
        3 -> case3()
        4 -> case4()
        5 -> case5()
        6 -> case6()
        7 -> case7()
        8 -> case8()
        else -> case9()
    }

    /**
     * genreId serves as the id for the category, genre and actor endpoints alike. An unrecognised
     * contentType returns an empty list and makes no API call.
     */
    private suspend fun case0(): Any? {
        val api = argument as ApiService
        val activity = target as ArchiveActivity
        return when (activity.contentType) {
            "CAT" -> api.getPostsByCategory(activity.genreId, 50, 0)
            "GENRE" -> api.getPostsByGenre(activity.genreId, 50, 0)
            "ACTOR" -> api.getActorMovies(activity.genreId)
            "TYPE_MOVIE" -> api.getRecentPosts(50, "movie")
            "TYPE_SERIES" -> api.getRecentPosts(50, "series")
            "TYPE_MUSIC" -> api.getRecentPosts(50, "music")
            "MOST_VIEWED" -> api.getMostViewed(50, 0)
            else -> emptyList<Any?>()
        }
    }

    private suspend fun case1(): Any? {
        val activity = target as DetailActivity
        val viewModel = activity.viewModel.value
        val position = activity.postId
        // preloadPage is launched only when postId differs from selectedIndex. selectedIndex is
        // updated before the launch, so running again for the same post does not start a second
        // preload.
        if (viewModel.selectedIndex != position) {
            viewModel.selectedIndex = position
            val context = activity.applicationContext
            // The preload runs in the view model's scope, so it goes on independently of this
            // coroutine's collection below.
            viewModel.scope.launch { MainActivity.preloadPage(context, viewModel, position) }
        }
        // Suspends while the pager emits. Each state goes to a DetailStateCollector built with the
        // activity and the TextView argument.
        return viewModel.pager.collect(DetailStateCollector(activity, argument as TextView, 19, false))
    }

    private suspend fun case2(): Any? {
        val activity = target as DetailActivity
        // Any exception from getPost becomes null. The method then carries on with a null online
        // link and an empty download link, and still calls applyDetailSource.
        val detailItem: MovieModel? = try {
            ApiProvider.getReadApi(activity).getPost(activity.postId)
        } catch (e: Exception) {
            null
        }
        val downloadLink = detailItem?.firstDownloadLink().orEmpty()
        val link = ServerUrls.playUrl(detailItem?.onlineLink, downloadLink)
        // downloadLink is only touched when a link was found, and a blank result is stored as null
        // rather than an empty string.
        if (link.isNotEmpty()) {
            activity.downloadLink = ServerUrls.resolvePlayUrl(downloadLink).takeIf { it.isNotEmpty() }
        }
        val extra = argument as String
        // The UI update is switched to Main, after downloadLink has been set above.
        withContext(Dispatchers.Main) {
            activity.applyDetailSource(link, extra)
        }
        return Unit
    }

    private suspend fun case3(): Any? {
        val device = argument as DeviceItem
        val activity = target as DeviceManagementActivity
        try {
            val api = ApiProvider.getApi(activity)
            // With token "abc" the header is "Bearer abc". An empty token sends no header.
            val authHeader = if (activity.token.isNotEmpty()) "Bearer ${activity.token}" else null
            // The mobile value is only sent when there is no token.
            val request = RemoveDeviceRequest(
                deviceId = device.deviceId,
                id = device.id,
                mobile = if (activity.token.isEmpty()) activity.mobileOrUser else null
            )
            // An exception from getApi or from the call itself goes to showDeviceError. Only a
            // returned response reaches onDeviceRemoved.
            val response: SimpleResponse = api.removeDevice(authHeader, request)
            withContext(Dispatchers.Main) { activity.onDeviceRemoved(response) }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { activity.showDeviceError(e) }
        }
        return Unit
    }

    private suspend fun case4(): Any? {
        val activity = target as HistoryActivity
        val results = activity.historyItems
        try {
            val api = ApiProvider.getApi(activity)
            val account = argument as String
            // Only the fetch is moved to IO. The view changes below run on the dispatcher this
            // coroutine was started with.
            val rawHistory: List<HistoryItem> = withContext(Dispatchers.IO) {
                activity.fetchHistory(api, account)
            }
            // Entries without media are dropped. If every entry lacks media, the empty message is
            // shown, even though the server returned history, and the old list is left unchanged.
            val recentMedia = rawHistory.mapNotNull { it.media }
            activity.progressBar.visibility = View.GONE
            if (recentMedia.isNotEmpty()) {
                results.clear()
                results.addAll(recentMedia)
                activity.historyAdapter.notifyDataSetChanged()
            } else {
                activity.emptyText.visibility = View.VISIBLE
                activity.emptyText.text = "تاریخچه تماشای شما خالی است."
            }
        } catch (e: Exception) {
            activity.progressBar.visibility = View.GONE
            activity.emptyText.visibility = View.VISIBLE
            activity.emptyText.text = "خطا در دریافت تاریخچه."
        }
        return Unit
    }

    private suspend fun case5(): Any? {
        val activity = argument as MainActivity
        val homeRows = activity.homeRows
        // all() is true on an empty list, so the cached layout is also tried when there are no
        // rows yet.
        if (homeRows.all { it.pending }) {
            val cached = CacheRepository.getCached(activity, "home-layout", object : TypeToken<List<com.example.hamdeltv.HomeSectionModel>>() {}.type) as List<com.example.hamdeltv.HomeSectionModel>?
            val cachedRows = cached?.let { activity.buildRows(it) }
            if (!cachedRows.isNullOrEmpty()) {
                homeRows.clear(); homeRows.addAll(cachedRows); activity.refreshHomeRows()
            }
        }
        try {
            // The returned API is not used. Only an exception from this call matters, and it lands
            // in the catch below.
            ApiProvider.getApi(activity)
            val sections = withContext(Dispatchers.IO) { HomeLoader(activity).loadHomeSections() }
            val rows = activity.buildRows(sections)
            // With no rows built, the current rows, whether cached or placeholder, stop showing as
            // pending. The cache and homeLoaded are left as they are.
            if (rows.isEmpty()) {
                homeRows.forEach { it.pending = false }
                activity.refreshHomeRows()
            } else {
                // Only a non-empty result is cached, and it is written before the rows are
                // swapped, so the next cold start shows this layout.
                CacheRepository.writeBody(activity, "home-layout", sections)
                homeRows.clear(); homeRows.addAll(rows); activity.homeLoaded = true; activity.refreshHomeRows()
            }
        } catch (e: Exception) {
            // On failure, whatever rows are present are kept, and only their pending flag is
            // cleared.
            e.printStackTrace()
            homeRows.forEach { it.pending = false }
            activity.refreshHomeRows()
        }
        return Unit
    }

    private suspend fun case6(): Any? = ApiProvider.getApi(target as SearchActivity).searchPosts(argument as String)

    private suspend fun case7(): Any? {
        val onComplete = argument as () -> Any?
        try {
            (target as RefreshTracker).refresh()
        } finally {
            // onComplete runs whether refresh returns or throws. An exception still propagates
            // after onComplete.
            onComplete()
        }
        return Unit
    }

    /**
     * Forwards the lifecycle event to the target's invoke, with this task as the continuation.
     */
    private suspend fun case8(): Any? = (target as e6.p_2).invoke(argument as Event, this)

    /**
     * Reads element when the case runs, so the value the reference holds at that moment is passed
     * to the target.
     */
    private suspend fun case9(): Any? = (target as e6.p_2).invoke((argument as Ref.ObjectRef<*>).element, this)
}
