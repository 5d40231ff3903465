/*
 * Coroutine body that restores the register screen after a request. Mode 0 hides the progress view
 * and shows a long connection-error toast, and other modes re-enable the send-OTP button. g builds
 * a fresh instance through h for the given continuation and runs its body k at once, so each run
 * uses a new object with the same activity and mode.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.example.hamdeltv.RegisterActivity;

/**
 * Coroutine block that restores the register screen: mode 0 after a connection error, other modes after an OTP request.
 */
public final class RegisterRequestLambda extends x5.i_2 implements e6.p_2 {
    /**
     * 0 selects the error path; any other value behaves as 1, since h creates copies with mode 1.
     */
    public final int mode;
    public final RegisterActivity activity;

    public RegisterRequestLambda(RegisterActivity registerActivity, v5.c_2 continuation, int i) {
        super(continuation);
        this.mode = i;
        this.activity = registerActivity;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        v5.c_2 continuation = (v5.c_2) obj2;
        switch (this.mode) {
            case 0:
                RegisterRequestLambda lambda = (RegisterRequestLambda) h(scope, continuation);
                r5.k_2 unit = r5.k_2.a;
                lambda.k(unit);
                return unit;
            default:
                RegisterRequestLambda lambda2 = (RegisterRequestLambda) h(scope, continuation);
                r5.k_2 unit2 = r5.k_2.a;
                lambda2.k(unit2);
                return unit2;
        }
    }

    @Override
    public final v5.c_2 h(Object obj, v5.c_2 continuation) {
        switch (this.mode) {
            case 0:
                return new RegisterRequestLambda(this.activity, continuation, 0);
            default:
                // Every non-zero mode becomes 1 in the copy, and k treats all non-zero modes
                // alike.
                return new RegisterRequestLambda(this.activity, continuation, 1);
        }
    }

    @Override
    public final Object k(Object obj) {
        r5.k_2 unit = r5.k_2.a;
        RegisterActivity registerActivity = this.activity;
        switch (this.mode) {
            case 0:
                com.bumptech.glide.e_2.b0(obj);
                View view = registerActivity.progressBar;
                if (view != null) {
                    view.setVisibility(View.GONE);
                    // The toast text means an error while connecting; the name passed on failure
                    // is "progressRegister", not the field's name.
                    Toast.makeText(registerActivity, "خطا در برقراری ارتباط.", Toast.LENGTH_LONG).show();
                    return unit;
                }
                f6.i_2.h("progressRegister");
                throw null;
            default:
                com.bumptech.glide.e_2.b0(obj);
                View view2 = registerActivity.sendOtpButton;
                if (view2 != null) {
                    // Only the button is re-enabled here; the progress view is left as it is.
                    view2.setEnabled(true);
                    return unit;
                }
                f6.i_2.h("btnSendOtp");
                throw null;
        }
    }
}
