package app.ui

import android.view.View
import com.example.hamdeltv.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserStatusLoader(
    private val activity: MainActivity,
    private val token: String,
    private val page: Int
) {
    /**
     * Pages 1, 3 and 4 return the response and let exceptions reach the caller; other pages
     * swallow failures and return Unit.
     */
    suspend fun load(): Any? {
        when (page) {
            // Views are changed here, so load must run on the main thread.
            0 -> {
                try {
                    val unreadResponse = AuthStore.getApi(activity).getUnreadNotificationCount("Bearer $token")
                    // A missing count counts as zero, which hides the badge.
                    val count = unreadResponse["count"] ?: 0
                    if (count > 0) {
                        activity.txtBadge.visibility = View.VISIBLE
                        activity.txtBadge.text = count.toString()
                    } else {
                        activity.txtBadge.visibility = View.GONE
                    }
                } catch (e: Exception) {}
            }

            1 -> return AuthStore.getApi(activity).getVipStatus("Bearer $token")

            2 -> {
                try {
                    val remaining = withContext(Dispatchers.IO) {
                        AuthStore.getApi(activity).getVipStatus("Bearer $token")
                    }
                    // The status is saved before the screen is updated.
                    SessionManager(activity).saveVipStatus(remaining.daysRemaining, remaining.expireDate, remaining.isVip)
                    activity.updateSubscriptionStatus(remaining.daysRemaining, remaining.isVip)
                } catch (e: Exception) { }
            }

            3 -> return AuthStore.getApi(activity).getProfile("Bearer $token")

            4 -> return AuthStore.getApi(activity).getProfile("Bearer $token")

            else -> {
                try {
                    val profile = withContext(Dispatchers.IO) {
                        AuthStore.getApi(activity).getProfile("Bearer $token")
                    }
                    // A missing device count is shown as 0.
                    val count = profile.activeDeviceCount ?: 0
                    activity.txtDeviceCountMain.text = "دستگاه\u200cهای متصل: $count"
                } catch (e: Exception) {
                }
            }
        }
        return Unit
    }
}
