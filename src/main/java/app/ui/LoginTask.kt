/*
 * Logs a user in. It builds a LoginRequest, calls the API and passes the response to LoginFlow, or
 * passes any exception to LoginErrorHandler. Both of these run on the main dispatcher, and in
 * either case the kind-1 ActivityFlowCoroutine runs afterwards from finally.
 */
package app.ui

import com.example.hamdeltv.LoginActivity
import com.example.hamdeltv.LoginRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loginTask(
    username: String,
    password: String,
    deviceName: String,
    deviceId: String,
    activity: LoginActivity
) {
    try {
        val request = LoginRequest(
            username = username,
            password = password,
            deviceName = deviceName,
            deviceId = deviceId
        )
        val api = ApiProvider.getApi(activity)
        // The network call runs on the caller's dispatcher; only the follow-up flows switch to
        // Main.
        val response = api.login(request)
        withContext(Dispatchers.Main) {
            runFlow(LoginFlow(response, activity, username, null))
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            runFlow(LoginErrorHandler(e, activity, username, null))
        }
    } finally {
        withContext(Dispatchers.Main) {
            runFlow(app.ui.ActivityFlowCoroutine(activity, null, 1))
        }
    }
}
