/*
 * Reports a failed login on a LoginActivity in one of two modes, set by which constructor is used:
 * the (activity, error, ...) order gives mode 1 and the (error, activity, ...) order gives mode 0.
 * g hands its arguments to h, which builds a fresh handler with the same mode and fields bound to
 * the given completion, and then runs k on that copy, where all the UI work happens. Both modes
 * open DeviceManagementActivity when the error shows a device limit and otherwise show a short
 * message.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.example.hamdeltv.DeviceManagementActivity;
import com.example.hamdeltv.LoginActivity;

public final class LoginErrorHandler extends x5.i_2 implements e6.p_2
{
    // 0: password login, 1: OTP verification
    public final int mode;
    public final LoginActivity loginActivity;
    public final java.lang.Exception error;
    /**
     * Passed to DeviceManagementActivity as the "MOBILE" extra when the device limit is reached.
     */
    public final String displayName;

    public LoginErrorHandler(LoginActivity loginActivity, java.lang.Exception error, String displayName, v5.c_2 completion)
    {
        super(completion);
        this.mode = 1;
        this.loginActivity = loginActivity;
        this.error = error;
        this.displayName = displayName;
    }

    public LoginErrorHandler(java.lang.Exception error, LoginActivity loginActivity, String displayName, v5.c_2 completion)
    {
        super(completion);
        this.mode = 0;
        this.error = error;
        this.loginActivity = loginActivity;
        this.displayName = displayName;
    }

    @Override
    public final java.lang.Object g(java.lang.Object obj, java.lang.Object obj2)
    {
        // Each call works on a new copy made by h, not on this instance.
        return ((LoginErrorHandler) h((kotlinx.coroutines.CoroutineScope) obj, (v5.c_2) obj2)).k(r5.k_2.a);
    }

    @Override
    public final v5.c_2 h(java.lang.Object obj, v5.c_2 completion)
    {
        switch (mode)
        {
            case 0:
                // The argument order must match the constructor of the same mode; the other order
                // would build a copy in the other mode.
                return new LoginErrorHandler(this.error, this.loginActivity, this.displayName, completion);
            default:
                return new LoginErrorHandler(this.loginActivity, this.error, this.displayName, completion);
        }
    }

    @Override
    public final java.lang.Object k(java.lang.Object obj)
    {
        switch (mode)
        {
            case 0:
            {
                com.bumptech.glide.e_2.b0(obj);
                java.lang.Exception exception = error;
                // Only u7.q_2 errors are inspected for the device limit; any other exception goes
                // straight to the generic message.
                if ((exception instanceof u7.q_2))
                {
                    boolean deviceLimitReached = false;
                    try {
                        u7.q_2 httpError = (u7.q_2) exception;
                        String body = null;
                        v6.i0_2 errorBody = null;
                        u7.s0_2 errorResponse = httpError.b;
                        // A missing response, a missing body or a null body text all leave body
                        // set to "".
                        if (errorResponse == null || (errorBody = errorResponse.c) == null || (body = errorBody.n()) == null)
                        {
                            body = "";
                        }
                        // Both conditions must hold: httpError.a equal to 403 and the body passing
                        // l6.h.z0 for one of the two markers; a 401 whose body holds a marker
                        // still gets the generic message.
                        deviceLimitReached = httpError.a == 403 &&
                                (l6.h.z0(body, "device_limit", false) || l6.h.z0(body, "DEVICE_LIMIT_REACHED", false));
                    } catch (java.lang.Exception e2)
                    {
                    }
                    // An exception thrown while reading the body leaves deviceLimitReached false,
                    // so the generic message is shown.
                    if (deviceLimitReached)
                    {
                        Toast.makeText(loginActivity, "\u0633\u0642\u0641 \u062a\u0639\u062f\u0627\u062f \u062f\u0633\u062a\u06af\u0627\u0647\u200c\u0647\u0627\u06cc \u0641\u0639\u0627\u0644 \u067e\u0631 \u0634\u062f\u0647 \u0627\u0633\u062a.", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(loginActivity, DeviceManagementActivity.class);
                        intent.putExtra("MOBILE", displayName);
                        loginActivity.startActivity(intent);
                        // Returning here skips the generic message, so a call shows only one
                        // toast.
                        return r5.k_2.a;
                    }
                }
                Toast.makeText(loginActivity, "\u0646\u0627\u0645 \u06a9\u0627\u0631\u0628\u0631\u06cc \u06cc\u0627 \u06a9\u0644\u0645\u0647 \u0639\u0628\u0648\u0631 \u0646\u0627\u062f\u0631\u0633\u062a \u0627\u0633\u062a.", Toast.LENGTH_SHORT).show();
                return r5.k_2.a;
            }
            default:
            {
                com.bumptech.glide.e_2.b0(obj);
                // In mode 1 the progress bar is hidden and the verify button is re-enabled before
                // the error is examined, so the user can try again whatever the outcome; mode 0
                // touches neither view.
                View v = loginActivity.progressBar;
                if (v != null)
                {
                    v.setVisibility(View.GONE);
                } else
                {
                    // A null view sends its name to f6.i_2.h and the method then ends by throwing,
                    // so the rest of the error handling does not run.
                    f6.i_2.h("progressLogin");
                    throw null;
                }
                View v1 = loginActivity.verifyOtpButton;
                if (v1 != null)
                {
                    v1.setEnabled(true);
                } else
                {
                    f6.i_2.h("btnVerifyOtp");
                    throw null;
                }
                java.lang.Exception exception = error;
                if ((exception instanceof u7.q_2))
                {
                    boolean deviceLimitReached = false;
                    try {
                        u7.q_2 httpError = (u7.q_2) exception;
                        String body = null;
                        v6.i0_2 errorBody = null;
                        u7.s0_2 errorResponse = httpError.b;
                        if (errorResponse == null || (errorBody = errorResponse.c) == null || (body = errorBody.n()) == null)
                        {
                            body = "";
                        }
                        deviceLimitReached = httpError.a == 403 &&
                                (l6.h.z0(body, "device_limit", false) || l6.h.z0(body, "DEVICE_LIMIT_REACHED", false));
                    } catch (java.lang.Exception e2)
                    {
                    }
                    if (deviceLimitReached)
                    {
                        // Same flow as mode 0, but with its own device-limit message.
                        Toast.makeText(loginActivity, "\u0633\u0642\u0641 \u062a\u0639\u062f\u0627\u062f \u062f\u0633\u062a\u06af\u0627\u0647\u200c\u0647\u0627\u06cc \u0641\u0639\u0627\u0644 \u067e\u0631 \u0634\u062f\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627\u064b \u06cc\u06a9\u06cc \u0631\u0627 \u062d\u0630\u0641 \u06a9\u0646\u06cc\u062f.", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(loginActivity, DeviceManagementActivity.class);
                        intent.putExtra("MOBILE", displayName);
                        loginActivity.startActivity(intent);
                        return r5.k_2.a;
                    }
                }
                Toast.makeText(loginActivity, "\u06a9\u062f \u062a\u0623\u06cc\u06cc\u062f \u0646\u0627\u062f\u0631\u0633\u062a \u0627\u0633\u062a \u06cc\u0627 \u062a\u0644\u0627\u0634\u200c\u0647\u0627\u06cc \u0634\u0645\u0627 \u0628\u06cc\u0634 \u0627\u0632 \u062d\u062f \u0645\u062c\u0627\u0632 \u0628\u0648\u062f\u0647 \u0627\u0633\u062a.", Toast.LENGTH_SHORT).show();
                return r5.k_2.a;
            }
        }
    }
}
