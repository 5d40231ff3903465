/*
 * Routes one click to a behaviour chosen by the action code, casting target and extra to the types
 * that action expects. Codes 0 and 4 open a support link, 1 to 3 pass an item to an adapter's
 * listener, 5 starts an update download and hands polling to a background coroutine, and any other
 * code logs the user out. A target or extra of the wrong type for its action throws when the click
 * arrives.
 */
package app.ui

import android.app.Dialog
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.example.hamdeltv.BlockedSupportActivity
import com.example.hamdeltv.DeviceItem
import com.example.hamdeltv.GenreModel
import com.example.hamdeltv.MainActivity
import com.example.hamdeltv.ProfileActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * Target and extra have no fixed type, so callers must pair them with the action code to match the
 * casts in the branch that code selects.
 */
class ClickHandler(
    private val target: Any,
    private val action: Int,
    private val extra: Any,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            // Action 0 takes the link from target and the activity from extra; if no app can
            // handle the view intent, a short toast is shown instead.
            0 -> {
                val link = target as String
                val context = extra as BlockedSupportActivity
                try {
                    val intent = Intent(Intent.ACTION_VIEW, link.toUri())
                    context.startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(context, "امکان باز کردن تلگرام وجود ندارد.", Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                val adapter = target as GenreAdapter
                val genre = extra as GenreModel
                adapter.clickListener(genre)
            }
            // Actions 2 and 3 both invoke the adapter's listener as a function of one argument, so
            // the same ItemAdapter may receive either a DeviceItem or a GenreModel.
            2 -> {
                val adapter = target as ItemAdapter
                val item = extra as DeviceItem
                (adapter.listener as (Any?) -> Any?)(item)
            }
            3 -> {
                val adapter = target as ItemAdapter
                val genre = extra as GenreModel
                (adapter.listener as (Any?) -> Any?)(genre)
            }
            4 -> {
                val activity = target as MainActivity
                val dialog = extra as Dialog
                try {
                    val appPrefs = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)
                    val serverLink = appPrefs.getString("telegram_support_url", "")
                    // A stored link replaces the cached one; otherwise the cached one is used
                    val opened = if (!serverLink.isNullOrEmpty()) {
                        val link: String = serverLink
                        ServerUrls.supportUrl = link
                        link
                    } else ServerUrls.supportUrl
                    val intent = Intent(Intent.ACTION_VIEW, opened.toUri())
                    activity.startActivity(intent)
                    // The dialog is dismissed only after the intent starts; if startActivity
                    // throws, the dialog stays open and a toast is shown.
                    dialog.dismiss()
                } catch (e: Exception) {
                    Toast.makeText(activity, "امکان باز کردن تلگرام وجود ندارد", Toast.LENGTH_SHORT).show()
                }
            }
            5 -> {
                val activity = target as MainActivity
                val version = extra as AppVersionResponse
                var url = version.downloadUrl.trim().toString()
                // Relative download paths are resolved against the base URL
                if (url.isNotEmpty() && !url.startsWith("http://") && !url.startsWith("https://")) {
                    var baseUrl = ServerUrls.apiBaseUrl
                    // A blank cached base is filled from the stored dynamic base only when that
                    // value begins with https, otherwise from a fixed fallback, and the choice is
                    // cached in ServerUrls.
                    if (baseUrl.isBlank()) {
                        val prefs = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE)
                        val storedBase = prefs.getString("dynamic_base_url", "") ?: ""
                        baseUrl = if (storedBase.startsWith("https://")) storedBase else "https://downloads.example/"
                        ServerUrls.apiBaseUrl = baseUrl
                    }
                    if (!baseUrl.isBlank()) {
                        // Trimming both sides joins them with exactly one slash: a base ending in
                        // a slash and a path beginning with one still produce a single separator.
                        url = baseUrl.toString().trimEnd('/') + "/" + url.trimStart('/')
                    }
                }
                // An empty URL skips the download entirely, with no UI change or message.
                if (url.isNotEmpty()) {
                    // The progress UI is shown and the button disabled before enqueueing, so the
                    // button takes no further clicks while the download runs.
                    activity.downloadProgressBar?.visibility = View.VISIBLE
                    activity.downloadProgressText?.visibility = View.VISIBLE
                    activity.cancelUpdateButton?.visibility = View.GONE
                    activity.downloadButton?.text = "در حال دانلود..."
                    activity.downloadButton?.isEnabled = false
                    activity.downloadButton?.alpha = 0.7f
                    try {
                        val downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                        // Any earlier update.apk is deleted before the new download is requested
                        // under the same name.
                        val staleFile = File(downloadsDir, "update.apk")
                        if (staleFile.exists()) staleFile.delete()
                        val request = DownloadManager.Request(Uri.parse(url))
                            .setTitle("SampleTV Update")
                            .setDescription("Downloading update...")
                            .setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, "update.apk")
                        val manager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                        // The enqueue id is kept on the activity, and polling runs on the IO
                        // dispatcher inside the activity's lifecycle scope, so it is cancelled
                        // when that scope ends.
                        activity.downloadId = manager.enqueue(request)
                        activity.lifecycleScope.launch(Dispatchers.IO) {
                            pollDownload(activity, manager)
                        }
                    } catch (e: Exception) {
                        Toast.makeText(activity, "خطا در دانلود: ${e.message}", Toast.LENGTH_SHORT).show()
                        // On failure the progress UI hides and the button turns into a retry; the
                        // cancel button comes back only when the update is not forced.
                        activity.downloadProgressBar?.visibility = View.GONE
                        activity.downloadProgressText?.visibility = View.GONE
                        activity.downloadButton?.isEnabled = true
                        activity.downloadButton?.text = "تلاش مجدد"
                        activity.downloadButton?.alpha = 1.0f
                        if (!version.forceUpdate) activity.cancelUpdateButton?.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                val sessionManager = target as SessionManager
                val activity = extra as ProfileActivity
                // Logout clears the stored session and the cached token, then opens MainActivity
                // in a fresh task so no earlier screen stays on the back stack.
                sessionManager.clearSession()
                ApiProvider.cachedToken = null
                val intent = Intent(activity, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }
}
