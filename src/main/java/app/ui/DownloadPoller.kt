/*
 * Runs two background jobs: posting a comment from DetailActivity and watching a DownloadManager
 * download from MainActivity. submitComment moves the request to the IO dispatcher, then shows a
 * toast on the caller's context and reloads comments. pollDownload checks the row for
 * activity.downloadId once a second and sends a percentage to HomeLoader on the main dispatcher.
 * It stops when the status is final or the row is gone. CommentSubmitTask wraps submitComment as a
 * suspend block that takes a CoroutineScope.
 */
package app.ui

import android.app.Dialog
import android.app.DownloadManager
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.example.hamdeltv.DetailActivity
import com.example.hamdeltv.MainActivity
import com.example.hamdeltv.PostCommentRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Adds a Bearer header built from the activity's session token; any failure goes to the caller.
 */
suspend fun sendComment(activity: DetailActivity, movieId: Int, text: String) {
    val api = ApiProvider.getApi(activity)
    val requestBody = PostCommentRequest(mediaId = movieId, content = text)
    api.postComment("Bearer ${activity.session.accessToken}", requestBody)
}

/**
 * Only the request moves to IO, so the toast and dialog steps run on whichever dispatcher called
 * this.
 */
suspend fun submitComment(activity: DetailActivity, dialog: Dialog, movieId: Int, text: String) {
    try {
        withContext(Dispatchers.IO) {
            sendComment(activity, movieId, text)
        }
        Toast.makeText(activity, "نظر شما ثبت شد.", Toast.LENGTH_LONG).show()
        dialog.dismiss()

        // Comments reload only when progressComments is non-null. The reload runs in
        // lifecycleScope, separate from this call.
        activity.progressComments?.let {
            it.visibility = View.VISIBLE
            activity.lifecycleScope.launch {
                activity.loadCommentsAndFeatured(movieId)
            }
        }
    } catch (e: Exception) {
        // On any exception the dialog stays open and no reload starts.
        Toast.makeText(activity, "خطا در ارسال نظر.", Toast.LENGTH_SHORT).show()
    }
}

// Polls the download until it succeeds, fails or is removed
suspend fun pollDownload(activity: MainActivity, downloadManager: DownloadManager) {
    var isDownloading = true
    // The flag is checked only at the top of each pass, so after a final status the last update
    // and the one-second delay still run.
    while (isDownloading) {
        val query = DownloadManager.Query().setFilterById(activity.downloadId)
        val cursor = downloadManager.query(query)

        try {
            if (cursor.moveToFirst()) {
                val bytesIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                val totalIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                val statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)

                // If any column is missing, nothing is updated and polling continues.
                if (bytesIndex != -1 && totalIndex != -1 && statusIndex != -1) {
                    val bytesDownloaded = cursor.getLong(bytesIndex)
                    val totalBytes = cursor.getLong(totalIndex)
                    val status = cursor.getInt(statusIndex)

                    // Every other status keeps the loop running.
                    if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                        isDownloading = false
                    }

                    if (totalBytes > 0) {
                        // Long math keeps bytes * 100 from overflowing; 512 of 2048 bytes gives 25.
                        val progress = ((bytesDownloaded * 100) / totalBytes).toInt()
                        withContext(Dispatchers.Main) {
                            HomeLoader(activity).updateDownloadProgress(progress)
                        }
                    } else {
                        // A total of zero or less skips the percentage and runs the kind-2 flow
                        // instead.
                        withContext(Dispatchers.Main) {
                            runFlow(app.ui.ActivityFlowCoroutine(activity, null, 2))
                        }
                    }
                }
            } else {
                // The download was removed.
                isDownloading = false
            }
        } finally {
            // Closed on every pass, whether or not a row was found, and when the poll is cancelled.
            cursor.close()
        }
        delay(1000)
    }
}

/** Launch block of the comment dialog: submits the text for the item. */
class CommentSubmitTask(
    private val activity: DetailActivity,
    private val dialog: Dialog,
    private val itemId: Int,
    private val text: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) = submitComment(activity, dialog, itemId, text)
}
