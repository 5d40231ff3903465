/*
 * Dispatches profile-screen work by case: 0 and 2 return the raw VIP status and profile from the
 * API with a Bearer token, while 1 and any other case call those back recursively on the IO
 * dispatcher and apply the result to ProfileActivity. Case 1 stores the status through
 * SessionManager before updating the subscription display, and falls back to stored prefs on any
 * error. The class wraps one call as a suspend function taking a CoroutineScope, for use as a
 * launch block.
 */
package app.ui

import android.content.SharedPreferences
import com.example.hamdeltv.ProfileActivity
import com.example.hamdeltv.UserProfile
import com.example.hamdeltv.VipStatusResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun VipStatusCoroutine(switchCase: Int, context: ProfileActivity, token: String): Any? =
    when (switchCase) {
        0 -> {
            val api = ApiProvider.getApi(context)
            api.getVipStatus("Bearer $token")
        }
        2 -> {
            val api = ApiProvider.getApi(context)
            api.getProfile("Bearer $token")
        }
        1 -> {
            try {
                val status = withContext(Dispatchers.IO) {
                    VipStatusCoroutine(0, context, token)
                } as VipStatusResponse
                val days = status.daysRemaining
                val session = SessionManager(context)
                val isVip = status.isVip
                session.saveVipStatus(days, status.expireDate, isVip)
                ProfileActivity.updateSubscriptionStatus(context, status.isVip, days)
            } catch (e: Exception) {
                // Fall back to the last stored VIP state
                val prefs: SharedPreferences =
                    SessionManager(context).prefs
                // With nothing stored, these defaults show the user as non-VIP with 0 days.
                val isVip = prefs.getBoolean("is_vip", false)
                val days = prefs.getInt("vip_days", 0)
                ProfileActivity.updateSubscriptionStatus(context, isVip, days)
            }
        }
        else -> {
            try {
                val profile = withContext(Dispatchers.IO) {
                    VipStatusCoroutine(2, context, token)
                } as UserProfile
                // A null count is shown as 0, while a failed request shows a dash instead.
                val count = profile.activeDeviceCount ?: 0
                context.deviceCountView.text = "\u062f\u0633\u062a\u06af\u0627\u0647\u200c\u0647\u0627\u06cc \u0641\u0639\u0627\u0644: $count"
            } catch (e: Exception) {
                context.deviceCountView.text = "\u062f\u0633\u062a\u06af\u0627\u0647\u200c\u0647\u0627\u06cc \u0641\u0639\u0627\u0644: -"
            }
        }
    }

/** Launch block of ProfileActivity: runs VipStatusCoroutine with the given case. */
class VipStatusCoroutine(
    private val context: ProfileActivity,
    private val token: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val switchCase: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        VipStatusCoroutine(switchCase, context, token)
    }
}
