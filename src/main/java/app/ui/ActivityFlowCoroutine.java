/*
 * Runs one of three UI resets on a host activity, selected by caseIndex. g casts its arguments and
 * gets a fresh instance from h that carries the same activity and an index for the same branch. It
 * then runs k on that copy with the r5.k_2 unit value, so the receiving instance itself is never
 * stepped. h and k cast activity by index, so the host must be a LoginActivity for indexes 0 and 1
 * and a MainActivity otherwise, or a ClassCastException follows.
 */
package app.ui;

import android.view.View;
import android.widget.ProgressBar;

import com.example.hamdeltv.LoginActivity;
import com.example.hamdeltv.MainActivity;

/**
 * ActivityFlowCoroutine — re-enables LoginActivity's buttons (cases 0 and 1) or makes
 * MainActivity's download progress bar indeterminate (other cases).
 */
public final class ActivityFlowCoroutine extends x5.i_2 implements e6.p_2 {

    /**
     * Index 0 or 1 picks a LoginActivity branch; every other value picks the MainActivity branch,
     * and h rewrites such a value to 2.
     */
    public final int caseIndex;

    public final androidx.appcompat.app.AppCompatActivity activity;

    public ActivityFlowCoroutine(androidx.appcompat.app.AppCompatActivity activity, v5.c_2 continuation, int i) {
        super(continuation);
        this.caseIndex = i;
        this.activity = activity;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        int i = this.caseIndex;
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        v5.c_2 continuation = (v5.c_2) obj2;
        // All three branches are identical; the index only takes effect inside h and k, which
        // choose the host type and the view work.
        switch (i) {
            case 0: {
                ActivityFlowCoroutine flow = (ActivityFlowCoroutine) h(coroutineScope,
                        continuation);
                r5.k_2 unit = r5.k_2.a;
                flow.k(unit);
                return unit;
            }
            case 1: {
                ActivityFlowCoroutine flow = (ActivityFlowCoroutine) h(coroutineScope,
                        continuation);
                r5.k_2 unit = r5.k_2.a;
                flow.k(unit);
                return unit;
            }
            default: {
                ActivityFlowCoroutine flow = (ActivityFlowCoroutine) h(coroutineScope,
                        continuation);
                r5.k_2 unit = r5.k_2.a;
                flow.k(unit);
                return unit;
            }
        }
    }

    @Override
    public final v5.c_2 h(Object obj, v5.c_2 continuation) {
        switch (this.caseIndex) {
            case 0:
                return new ActivityFlowCoroutine((LoginActivity) this.activity, continuation, 0);
            case 1:
                return new ActivityFlowCoroutine((LoginActivity) this.activity, continuation, 1);
            default:
                // For example, an instance built with index 5 produces a copy with index 2, which
                // k still routes to its default branch.
                return new ActivityFlowCoroutine((MainActivity) this.activity, continuation, 2);
        }
    }

    @Override
    public final Object k(Object obj) {
        int i = this.caseIndex;
        r5.k_2 unit = r5.k_2.a;
        androidx.appcompat.app.AppCompatActivity host = this.activity;
        switch (i) {
            case 0: {
                com.bumptech.glide.e_2.b0(obj);
                View view = ((LoginActivity) host).sendOtpButton;
                // A missing send button is fatal here: the method throws instead of skipping,
                // unlike the default branch.
                if (view == null) {
                    f6.i_2.h("btnSendOtp");
                    throw null;
                }
                view.setEnabled(true);
                return unit;
            }
            case 1: {
                com.bumptech.glide.e_2.b0(obj);
                LoginActivity activity = (LoginActivity) host;
                View view = activity.progressBar;
                if (view == null) {
                    f6.i_2.h("progressLogin");
                    throw null;
                }
                // The progress bar is hidden before the button is re-enabled, so a null
                // loginButton throws with the bar already gone and the button still disabled.
                view.setVisibility(View.GONE);
                View view2 = activity.loginButton;
                if (view2 == null) {
                    f6.i_2.h("btnLogin");
                    throw null;
                }
                view2.setEnabled(true);
                return unit;
            }
            default: {
                com.bumptech.glide.e_2.b0(obj);
                ProgressBar progressBar = ((MainActivity) host).downloadProgressBar;
                // A MainActivity with no download bar is skipped quietly, and the unit value is
                // still returned.
                if (progressBar != null) {
                    progressBar.setIndeterminate(true);
                }
                return unit;
            }
        }
    }
}
