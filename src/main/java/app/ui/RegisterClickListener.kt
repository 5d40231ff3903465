/*
 * Validates the register screen's input, shows the progress bar and disables the tapped button,
 * then runs the network step on the IO dispatcher inside the activity's lifecycle scope.
 */
package app.ui

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.example.hamdeltv.RegisterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.UUID

// Register screen clicks: case 0 sends the OTP, otherwise the entered OTP is verified
class RegisterClickListener(private val context: RegisterActivity, private val switchCase: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.switchCase) {
            0 -> {
                var mobile = RegisterActivity.toEnglishDigits(context.mobileInput.text.toString().trim())
                // Only 11 digits starting with 09 pass, e.g. 09123456789; a 10-digit 9123456789
                // shows the toast and returns before any UI change.
                if (mobile.length != 11 || !mobile.startsWith("09")) {
                    Toast.makeText(context, "لطفاً شماره موبایل معتبر با ۰۹ وارد کنید.", Toast.LENGTH_SHORT).show()
                    return
                }
                context.progressBar.visibility = View.VISIBLE
                context.sendOtpButton.isEnabled = false
                context.lifecycleScope.launch(Dispatchers.IO) {
                    // The object from SendOtpCoroutine(mobile, context) is invoked with the
                    // launched scope.
                    SendOtpCoroutine(mobile, context)(this)
                }
            }
            else -> {
                var mobile = RegisterActivity.toEnglishDigits(context.mobileInput.text.toString().trim())
                var code = RegisterActivity.toEnglishDigits(context.otpInput.text.toString().trim())
                // Only length is checked, so four digits stop here but any five or more characters
                // are sent.
                if (code.length < 5) {
                    Toast.makeText(context, "کد تأیید ۵ رقمی است.", Toast.LENGTH_SHORT).show()
                    return
                }
                context.progressBar.visibility = View.VISIBLE
                context.verifyOtpButton.isEnabled = false
                var prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                // The id is generated once and saved in app_prefs, so later verifications send the
                // same device id.
                var deviceId = prefs.getString("device_uuid", null) ?: run {
                    var uuid = UUID.randomUUID().toString()
                    prefs.edit().putString("device_uuid", uuid).apply()
                    uuid
                }
                val manufacturerRaw = Build.MANUFACTURER
                // Uppercases just the first character; an empty manufacturer is kept as is, which
                // avoids indexing an empty string.
                val m = if (manufacturerRaw.isNotEmpty()) {
                    manufacturerRaw[0].uppercase(Locale.ROOT) + manufacturerRaw.substring(1)
                } else manufacturerRaw
                var deviceName = "$m ${Build.MODEL}"
                context.lifecycleScope.launch(Dispatchers.IO) {
                    // Mode 1 picks the register branch of VerifyOtpCoroutine.
                    VerifyOtpCoroutine(1, mobile, code, deviceId, deviceName, context)
                }
            }
        }
    }
}
