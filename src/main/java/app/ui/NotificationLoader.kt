/*
 * Loads NotificationActivity's list. fetchNotifications calls the API with a Bearer token.
 * loadNotifications runs that on IO and then sets the views on the caller's context, and
 * NotificationLoader wraps this as a launch block.
 */
package app.ui

import android.view.View
import com.example.hamdeltv.NotificationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun fetchNotifications(
    activity: NotificationActivity,
    token: String
) = ApiProvider.getApi(activity).getNotifications("Bearer $token")

/**
 * The progress bar is hidden on every outcome. The empty text shows for both an empty list and an
 * error, and its message is replaced only on error.
 */
suspend fun loadNotifications(activity: NotificationActivity, token: String) {
    try {
        val notifications = withContext(Dispatchers.IO) {
            fetchNotifications(activity, token)
        }

        activity.progressBar.visibility = View.GONE

        if (notifications.isNotEmpty()) {
            // The adapter is set only when at least one notification came back.
            activity.recyclerView.adapter = CommentNotificationAdapter(1, notifications)
        } else {
            activity.emptyText.visibility = View.VISIBLE
        }

    } catch (e: Exception) {
        activity.progressBar.visibility = View.GONE
        activity.emptyText.visibility = View.VISIBLE
        activity.emptyText.text = "خطا در دریافت اعلانات."
    }
}

/** Launch block of NotificationActivity: loads the list for the token. */
class NotificationLoader(
    private val activity: NotificationActivity,
    private val token: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadNotifications(activity, token)
}
