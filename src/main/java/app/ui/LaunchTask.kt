/*
 * Runs one of four jobs chosen by LaunchTask's mode: loading archive posts, listing the user's
 * devices, evicting expired cache entries, or checking the splash server config. The archive and
 * devices jobs catch any exception and report it on screen. The devices and splash jobs switch to
 * Main before touching the UI. The archive job updates views without switching, so it expects to
 * be called on the main thread.
 */
package app.ui

import android.view.View
import android.widget.Toast
import app.cache.CacheRepository
import com.example.hamdeltv.ArchiveActivity
import com.example.hamdeltv.DeviceManagementActivity
import com.example.hamdeltv.HamdelApp
import com.example.hamdeltv.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun loadArchive(activity: ArchiveActivity) {
    try {
        val api = ApiProvider.getApi(activity)
        val newItems = withContext(Dispatchers.IO) { archiveTask(activity, api) }
        activity.progressBar.visibility = View.GONE
        // An empty result leaves the current list untouched and only shows a toast, rather than
        // clearing the screen.
        if (newItems.isNotEmpty()) {
            activity.items.clear()
            activity.items.addAll(newItems)
            activity.adapter.notifyDataSetChanged()
        } else Toast.makeText(activity, "محتوایی یافت نشد.", Toast.LENGTH_SHORT).show()
    } catch (_: Exception) {
        // Any failure, including one thrown inside archiveTask, ends here: the spinner is hidden
        // and an error toast is shown.
        activity.progressBar.visibility = View.GONE
        Toast.makeText(activity, "خطا در دریافت اطلاعات آرشیو.", Toast.LENGTH_SHORT).show()
    }
}

/** ActivityTask case 0: the archive posts that the intent's extras select. */
@Suppress("UNCHECKED_CAST")
internal suspend fun CoroutineScope.archiveTask(activity: ArchiveActivity, api: ApiService) =
    runFlow(ActivityTask(activity, api, null, 0)) as List<com.example.hamdeltv.MovieModel>

internal suspend fun loadDevicesFor(activity: DeviceManagementActivity) {
    try {
        val api = ApiProvider.getApi(activity)
        // A token takes precedence. With token "abc", auth is "Bearer abc" and mobile is null.
        // With no token, mobile is sent only if it is non-empty, otherwise both values are null.
        val auth = if (activity.token.isNotEmpty()) "Bearer ${activity.token}" else null
        val mobile = if (activity.token.isEmpty() && activity.mobileOrUser.isNotEmpty()) activity.mobileOrUser else null
        // This request runs on the caller's dispatcher; both the result and any error are passed
        // to the activity on Main.
        val list = api.getDevices(auth, mobile)
        withContext(Dispatchers.Main) { activity.showDevices(list) }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { activity.deviceError(e) }
    }
}

internal suspend fun initCache(app: HamdelApp) {
    CacheRepository.evictExpired(app)
}

internal suspend fun launchSplash(activity: SplashActivity) {
    // The returned changed flag decides below whether the cached API objects are dropped.
    val changed = SplashActivity.fetchServerConfig(activity)
    val prefs = activity.getSharedPreferences("app_config", android.content.Context.MODE_PRIVATE)
    val baseUrl = prefs.getString("dynamic_base_url", "") ?: ""
    val storageUrl = prefs.getString("dynamic_storage_url", "") ?: ""
    // Both saved URLs must start with https. A missing pref reads as an empty string, fails this
    // check and sends the splash to step 2.
    if (baseUrl.startsWith("https://") && storageUrl.startsWith("https://")) {
        if (changed) {
            // The cached builder and API are cleared only when the config changed, so an unchanged
            // config keeps the existing instances.
            ApiProvider.retrofitBuilder = null
            ApiProvider.cachedApi = null
        }
        withContext(Dispatchers.Main) { activity.splashStep(1) }
    } else withContext(Dispatchers.Main) { activity.splashStep(2) }
}

/**
 * The launch block of four screens; mode picks the job: 0 archive, 1 devices, 2 cache eviction,
 * 3 splash config.
 */
class LaunchTask(
    private val owner: Any,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * The owner is cast to the type that each mode expects, so a mismatched owner throws
     * ClassCastException. Any mode other than 0, 1 or 2 runs the splash job.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> loadArchive(owner as ArchiveActivity)
            1 -> loadDevicesFor(owner as DeviceManagementActivity)
            2 -> initCache(owner as HamdelApp)
            else -> launchSplash(owner as SplashActivity)
        }
    }
}
