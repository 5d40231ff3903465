/*
 * Runs one of several account requests, chosen by page, with the token sent as a Bearer header.
 * Pages 1, 3 and 4 return the raw API result, and their exceptions reach the caller. Pages 0 and 2
 * and any other value update MainActivity views themselves, swallow exceptions and return Unit.
 * Each helper builds a new loader with the same activity and token and a fixed page, so this
 * instance's page matters only to load.
 */
package app.ui

import android.view.View
import com.example.hamdeltv.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserStatusLoader(
    private val activity: MainActivity,
    private val token: String = "",
    private val page: Int = 0
) {
    suspend fun load(): Any? {
        when (page) {
            0 -> {
                try {
                    val unreadResponse = ApiProvider.getApi(activity).getUnreadNotificationCount("Bearer $token")
                    // A missing count is taken as 0, which hides the badge; a count of 3 shows the
                    // badge with the text 3.
                    val count = unreadResponse["count"] ?: 0
                    if (count > 0) {
                        activity.badgeText.visibility = View.VISIBLE
                        activity.badgeText.text = count.toString()
                    } else {
                        activity.badgeText.visibility = View.GONE
                    }
                } catch (e: Exception) {}
            }

            1 -> return ApiProvider.getApi(activity).getVipStatus("Bearer $token")

            2 -> {
                try {
                    val remaining = withContext(Dispatchers.IO) {
                        ApiProvider.getApi(activity).getVipStatus("Bearer $token")
                    }
                    // The status is saved to the session before the header is updated from the
                    // same response.
                    SessionManager(activity).saveVipStatus(remaining.daysRemaining, remaining.expireDate, remaining.isVip)
                    activity.updateSubscriptionStatus(remaining.daysRemaining, remaining.isVip)
                } catch (e: Exception) { }
            }

            3 -> return ApiProvider.getApi(activity).getFavorites("Bearer $token")

            4 -> return ApiProvider.getApi(activity).getProfile("Bearer $token")

            else -> {
                try {
                    val profile = withContext(Dispatchers.IO) {
                        ApiProvider.getApi(activity).getProfile("Bearer $token")
                    }
                    // A null device count is shown as 0.
                    val count = profile.activeDeviceCount ?: 0
                    activity.deviceCountText.text = "دستگاه\u200cهای متصل: $count"
                } catch (e: Exception) {
                }
            }
        }
        return Unit
    }

    /** Page 2: the VIP status in the header and the profile panel. */
    suspend fun checkInProgressMovies() = UserStatusLoader(activity, token, 2).load()

    /** Page 0: the unread-notification badge. */
    suspend fun loadUserFavorites() = UserStatusLoader(activity, token, 0).load()

    /** The else page: the device count in the profile panel. */
    suspend fun loadDeviceStatus() = UserStatusLoader(activity, token, 5).load()

    /** The user's history or favourites into the archive panel; these lists are not paged. */
    suspend fun loadUserList(source: String, @Suppress("UNUSED_PARAMETER") page: Int) =
        if (source == "HISTORY") HomeLoader(activity).loadHistory() else HomeLoader(activity).loadFavorites()
}
