/*
 * Sends a VerifyOtpRequest built from the mobile number, code and device details through
 * ApiProvider's API, then switches to the main dispatcher to pass the response or the caught
 * exception to runFlow. Mode 0 casts the context to LoginActivity and uses LoginFlow or
 * LoginErrorHandler; any other mode casts to RegisterActivity and uses RegisterFlow with case 1
 * for success and 2 for failure. The caller must pass an activity that matches the mode, because
 * the cast sits outside the try and a mismatch throws uncaught.
 */
package app.ui

import android.app.Activity
import com.example.hamdeltv.LoginActivity
import com.example.hamdeltv.RegisterActivity
import com.example.hamdeltv.VerifyOtpRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun VerifyOtpCoroutine(
    mode: Int,
    mobile: String,
    code: String,
    deviceIdentifier: String,
    deviceNameIdentifier: String,
    context: Activity
) {
    when (mode) {
        0 -> {
            // Login flow: verify the OTP, then handle the response on the main thread
            val loginActivity = context as LoginActivity
            try {
                val otpRequest = VerifyOtpRequest(
                    mobile = mobile,
                    code = code,
                    deviceId = deviceIdentifier,
                    deviceName = deviceNameIdentifier
                )
                val apiService = ApiProvider.getApi(loginActivity)
                val details = apiService.verifyOtp(otpRequest)
                withContext(Dispatchers.Main) {
                    runFlow(LoginFlow(loginActivity, details, mobile, null))
                }
            } catch (e: Exception) {
                // Because the success withContext is inside the try, an exception thrown by the
                // success flow on Main also lands here, next to request or network failures.
                withContext(Dispatchers.Main) {
                    runFlow(LoginErrorHandler(loginActivity, e, mobile, null))
                }
            }
        }
        else -> {
            // Register flow: verify the OTP, then handle the response on the main thread
            val registerActivity = context as RegisterActivity
            try {
                val otpRequest = VerifyOtpRequest(
                    mobile = mobile,
                    code = code,
                    deviceId = deviceIdentifier,
                    deviceName = deviceNameIdentifier
                )
                val apiService = ApiProvider.getApi(registerActivity)
                val details = apiService.verifyOtp(otpRequest)
                withContext(Dispatchers.Main) {
                    runFlow(RegisterFlow(registerActivity, details, mobile, null, 1))
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    runFlow(RegisterFlow(registerActivity, e, mobile, null, 2))
                }
            }
        }
    }
}
