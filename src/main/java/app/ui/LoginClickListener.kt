/*
 * Handles the login screen's clicks, choosing by the action code given at construction. It can
 * open registration, show a password recovery hint, send or verify an SMS code, log in with
 * username and password, or switch tabs. Inputs are read from the activity's fields and checked
 * here. When they pass, the progress bar is shown, the pressed button is disabled, and the network
 * call starts on the IO dispatcher in the activity's lifecycleScope.
 */
package app.ui

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.example.hamdeltv.LoginActivity
import com.example.hamdeltv.RegisterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginClickListener(
    private val activity: LoginActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> activity.startActivity(Intent(activity, RegisterActivity::class.java))
            1 -> Toast.makeText(activity, "جهت بازیابی رمز از ورود با شماره موبایل و پیامک استفاده کنید.", Toast.LENGTH_LONG).show()
            2 -> {
                val mobile = LoginActivity.toEnglishDigits(activity.mobileInput.text.toString().trim())
                // After trimming and toEnglishDigits, the mobile must be exactly 11 characters
                // long and start with 09; "0912345678" has 10 characters and is rejected.
                if (mobile.length == 11 && mobile.startsWith("09")) {
                    activity.progressBar.visibility = View.VISIBLE
                    activity.sendOtpButton.isEnabled = false
                    // Coroutines in lifecycleScope are cancelled when the activity is destroyed,
                    // so the request does not outlive the screen.
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        activity.sendOtp(mobile)
                    }
                } else {
                    Toast.makeText(activity, "لطفاً شماره موبایل معتبر با ۰۹ وارد کنید.", Toast.LENGTH_SHORT).show()
                }
            }
            3 -> {
                // The mobile is read again but not rechecked here; only the code's length is
                // checked, so any code of five or more characters is sent.
                val mobile = LoginActivity.toEnglishDigits(activity.mobileInput.text.toString().trim())
                val otp = LoginActivity.toEnglishDigits(activity.otpInput.text.toString().trim())
                if (otp.length < 5) {
                    Toast.makeText(activity, "کد تأیید ۵ رقمی است.", Toast.LENGTH_SHORT).show()
                    return
                }
                activity.progressBar.visibility = View.VISIBLE
                activity.verifyOtpButton.isEnabled = false
                val deviceId = LoginActivity.getDeviceUuid(activity)
                // نام دستگاه: سازنده با حرف اول بزرگ و سپس مدل
                val deviceName = Build.MODEL.let { model ->
                    var manufacturer = Build.MANUFACTURER
                    if (manufacturer.isNotEmpty()) {
                        // Manufacturer "samsung" and model "SM-T" give "Samsung SM-T"; an empty
                        // manufacturer leaves a leading space before the model.
                        manufacturer = "${manufacturer[0].uppercase()}${manufacturer.substring(1)}"
                    }
                    "$manufacturer $model"
                }
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    activity.verifyOtp(mobile, otp, deviceId, deviceName)
                }
            }
            4 -> {
                val username = activity.usernameInput.text.toString().trim()
                // Both fields are trimmed, so leading or trailing spaces in the password are never
                // sent, and a field holding only spaces counts as empty.
                val password = activity.passwordInput.text.toString().trim()
                if (username.isNotEmpty() && password.isNotEmpty()) {
                    activity.progressBar.visibility = View.VISIBLE
                    activity.loginButton.isEnabled = false
                    val hardwareId = LoginActivity.getDeviceUuid(activity)
                    val deviceName = Build.MODEL.let { model ->
                        var manufacturer = Build.MANUFACTURER
                        if (manufacturer.isNotEmpty()) {
                            manufacturer = "${manufacturer[0].uppercase()}${manufacturer.substring(1)}"
                        }
                        "$manufacturer $model"
                    }
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        activity.loginWithPassword(username, password, hardwareId, deviceName)
                    }
                } else {
                    Toast.makeText(activity, "لطفاً اطلاعات را کامل وارد کنید.", Toast.LENGTH_SHORT).show()
                }
            }
            // Action 5 and every unlisted code both switch tabs; only 5 passes true.
            5 -> activity.showLoginTab(true)
            else -> activity.showLoginTab(false)
        }
    }
}
