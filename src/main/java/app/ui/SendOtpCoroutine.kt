/*
 * A suspend function object whose job depends on which constructor built it. A null mobile means
 * server logout; otherwise the context's type selects the login or the register OTP flow. The
 * network call runs on the caller's dispatcher. Each result handler is switched to the main thread
 * with withContext and run through runFlow. In both OTP flows the finally step runs after success
 * and after failure alike.
 */
package app.ui

import android.content.Context
import com.example.hamdeltv.LoginActivity
import com.example.hamdeltv.RegisterActivity
import com.example.hamdeltv.SendOtpRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Two jobs under one name. (mobile, activity) sends the register screen's OTP and hands the reply
 * to CoroutineBody kind 6, a failure to RegisterRequestLambda 0, and then always runs RegisterRequestLambda 1.
 * (mobile, login activity) does the same for the login screen through CoroutineBody kinds 3 and 4, then
 * ActivityFlowCoroutine 0. (session, access, refresh, completion) is clearSession's server logout;
 * its failure is ignored.
 */
class SendOtpCoroutine private constructor(
    private val context: Context,
    private val mobile: String?,
    private val access: String?,
    private val refresh: String?
) : suspend (CoroutineScope) -> Unit {

    constructor(mobile: String, activity: RegisterActivity) : this(activity, mobile, null, null)

    constructor(mobile: String, activity: LoginActivity) : this(activity, mobile, null, null)

    constructor(
        session: SessionManager,
        access: String,
        refresh: String,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
    ) : this(session.context, null, access, refresh)

    override suspend fun invoke(scope: CoroutineScope) {
        // Only the session constructor leaves mobile null, since the other two take a non-null
        // String, so this branch is always the logout.
        if (mobile == null) {
            try {
                // The access token goes in a Bearer header, and the refresh token is sent as a map
                // under the key refresh.
                ApiProvider.getApi(context).logout("Bearer $access", mapOf("refresh" to refresh!!))
            } catch (_: Exception) {
            }
            return
        }
        // LoginActivity is checked first. Any other context is cast to RegisterActivity below, and
        // that cast throws for any other type.
        if (context is LoginActivity) {
            try {
                val response = ApiProvider.getApi(context).sendOtp(SendOtpRequest(mobile))
                // The handler runs on the main thread so it can touch views. It sits inside the
                // try, so an exception thrown by the success handler itself also ends in the error
                // handler.
                withContext(Dispatchers.Main) { runFlow(CoroutineBody(context, response, null, 3)) }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { runFlow(CoroutineBody(context, e, null, 4)) }
            } finally {
                // finally runs after either outcome, including when the error handler itself
                // throws.
                withContext(Dispatchers.Main) { runFlow(ActivityFlowCoroutine(context, null, 0)) }
            }
            return
        }
        val activity = context as RegisterActivity
        try {
            val response = ApiProvider.getApi(activity).sendOtp(SendOtpRequest(mobile))
            withContext(Dispatchers.Main) { runFlow(CoroutineBody(activity, response, null, 6)) }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { runFlow(RegisterRequestLambda(activity, null, 0)) }
        } finally {
            withContext(Dispatchers.Main) { runFlow(RegisterRequestLambda(activity, null, 1)) }
        }
    }
}
