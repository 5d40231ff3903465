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
        val api = AuthStore.getApi(activity)
        val response = api.login(request)
        // Login outcome and error handling run on Main since they touch the activity.
        withContext(Dispatchers.Main) {
            activity.loginFlow(response, username)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            activity.loginErrorHandler(e, username)
        }
    } finally {
        // Runs after both success and failure, also on Main.
        withContext(Dispatchers.Main) {
            app.ui.ActivityFlowCoroutine()
        }
    }
}
