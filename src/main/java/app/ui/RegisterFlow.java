/*
 * Coroutine body with three branches that finish UI work. Branch 0 applies a play link to
 * DetailActivity, branch 1 completes registration from a LoginResponse, and branch 2 handles an
 * Exception. As in LoginFlow, g asks h for a fresh copy bound to the continuation and runs that
 * copy's k with the unit value. The untyped host and payload fields hold different types in each
 * branch, so h and k cast them back by branch. Pairing a branch with the wrong payload type fails
 * with a ClassCastException.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.hamdeltv.DetailActivity;
import com.example.hamdeltv.DeviceManagementActivity;
import com.example.hamdeltv.LoginResponse;
import com.example.hamdeltv.MainActivity;
import com.example.hamdeltv.RegisterActivity;

public final class RegisterFlow extends x5.i_2 implements e6.p_2 {
    public final int branch;
    public final Object host;
    public final Object payload;
    public final String mobile;

    /**
     * Argument order differs from the field names: link goes to mobile and title goes to host.
     */
    public RegisterFlow(String link, DetailActivity detailActivity, String title, v5.c_2 continuation) {
        super(continuation);
        this.branch = 0;
        this.mobile = link;
        this.payload = detailActivity;
        this.host = title;
    }

    /**
     * Used for branches 1 and 2; the payload must be a LoginResponse or an Exception to match.
     */
    public RegisterFlow(RegisterActivity registerActivity, Object payload, String mobile, v5.c_2 continuation, int branch) {
        super(continuation);
        this.branch = branch;
        this.host = registerActivity;
        this.payload = payload;
        this.mobile = mobile;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        v5.c_2 continuation = (v5.c_2) obj2;
        switch (this.branch) {
            case 0: {
                // All three cases work the same way; only the copy returned by h runs the body.
                RegisterFlow registerFlow = (RegisterFlow) h(coroutineScope, continuation);
                r5.k_2 unit = r5.k_2.a;
                registerFlow.k(unit);
                return unit;
            }
            case 1: {
                RegisterFlow registerFlow2 = (RegisterFlow) h(coroutineScope, continuation);
                r5.k_2 unit2 = r5.k_2.a;
                registerFlow2.k(unit2);
                return unit2;
            }
            default: {
                RegisterFlow registerFlow3 = (RegisterFlow) h(coroutineScope, continuation);
                r5.k_2 unit3 = r5.k_2.a;
                registerFlow3.k(unit3);
                return unit3;
            }
        }
    }

    @Override
    public final v5.c_2 h(Object obj, v5.c_2 continuation) {
        // Each case rebuilds the copy with the same branch and each field in its constructor slot.
        // Case 0 passes the title back from host, so the field mapping stays the same in the copy.
        switch (this.branch) {
            case 0:
                Object obj2 = this.payload;
                String str = (String) this.host;
                return new RegisterFlow(this.mobile, (DetailActivity) obj2, str, continuation);
            case 1:
                return new RegisterFlow((RegisterActivity) this.host, (LoginResponse) this.payload, this.mobile, continuation, 1);
            default:
                return new RegisterFlow((RegisterActivity) this.host, (Exception) this.payload, this.mobile, continuation, 2);
        }
    }

    @Override
    public final Object k(Object obj) {
        String name;
        v6.i0_2 responseBody;
        String string;
        switch (this.branch) {
            case 0:
                String title = (String) this.host;
                DetailActivity detailActivity = (DetailActivity) this.payload;
                com.bumptech.glide.e_2.b0(obj);
                // A non-empty link is stored, the play button is wired to replay it, and playback
                // starts at once. An empty link only changes the label and shows a toast, leaving
                // the button as it was.
                if (this.mobile.length() > 0) {
                    detailActivity.playLink = this.mobile;
                    TextView textView = detailActivity.txtPlayText;
                    if (textView == null) {
                        f6.i_2.h("txtPlayText");
                        throw null;
                    }
                    textView.setText("\u067e\u062e\u0634 \u0641\u06cc\u0644\u0645");
                    View view = detailActivity.btnPlay;
                    if (view == null) {
                        f6.i_2.h("btnPlay");
                        throw null;
                    }
                    // Kind 1 makes later presses call startPlayback with this link and title,
                    // reading postId at click time.
                    view.setOnClickListener(new ClickAction(detailActivity, this.mobile, title, 1));
                    // Playback also starts right away, so the first run needs no press.
                    detailActivity.startPlayback(this.mobile, title, String.valueOf(detailActivity.postId), null);
                } else {
                    TextView textView2 = detailActivity.txtPlayText;
                    if (textView2 == null) {
                        f6.i_2.h("txtPlayText");
                        throw null;
                    }
                    textView2.setText("\u0644\u06cc\u0646\u06a9 \u0628\u0647 \u0632\u0648\u062f\u06cc...");
                    Toast.makeText(detailActivity, "\u0644\u06cc\u0646\u06a9 \u067e\u062e\u0634 \u0627\u06cc\u0646 \u0645\u062d\u062a\u0648\u0627 \u0647\u0646\u0648\u0632 \u0631\u0648\u06cc \u0633\u0631\u0648\u0631 \u062b\u0628\u062a \u0646\u0634\u062f\u0647 \u0627\u0633\u062a.", Toast.LENGTH_SHORT).show();
                }
                return r5.k_2.a;
            case 1:
                LoginResponse loginResponse = (LoginResponse) this.payload;
                com.bumptech.glide.e_2.b0(obj);
                RegisterActivity registerActivity = (RegisterActivity) this.host;
                // The progress bar and button are reset before any check, so the button works
                // again after both success and failure.
                View view2 = registerActivity.progressBar;
                if (view2 == null) {
                    f6.i_2.h("progressRegister");
                    throw null;
                }
                view2.setVisibility(View.GONE);
                View view3 = registerActivity.verifyOtpButton;
                if (view3 == null) {
                    f6.i_2.h("btnVerifyOtp");
                    throw null;
                }
                view3.setEnabled(true);
                String access = loginResponse.getAccess();
                // A null or empty access token only shows a toast; nothing is saved, and the user
                // stays on this screen to retry.
                if (access == null || access.length() == 0) {
                    Toast.makeText(registerActivity, "\u06a9\u062f \u062a\u0623\u06cc\u06cc\u062f \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a.", Toast.LENGTH_SHORT).show();
                } else {
                    SessionManager sessionManager = new SessionManager(registerActivity);
                    UserProfileSummary user = loginResponse.getUser();
                    // The stored name is the first name, then the username. The mobile is used only
                    // when there is no user at all. A user with neither name nor username gives
                    // null.
                    if (user == null || (name = user.getFirstName()) == null) {
                        UserProfileSummary user2 = loginResponse.getUser();
                        name = user2 != null ? user2.getUsername() : this.mobile;
                    }
                    String access2 = loginResponse.getAccess();
                    String refresh = loginResponse.getRefresh();
                    UserProfileSummary user3 = loginResponse.getUser();
                    // The session stores the mobile and passes 8, the same as branch 1 of
                    // LoginFlow; the user id falls back to 0 without a user.
                    SessionManager.saveSessionWithDefaults(sessionManager, access2, refresh, name, this.mobile, user3 != null ? user3.getId() : 0, 8);
                    Toast.makeText(registerActivity, "\u062b\u0628\u062a\u200c\u0646\u0627\u0645 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f.", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(registerActivity, (Class<?>) MainActivity.class);
                    // Clearing the task keeps Back from returning to the registration screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    registerActivity.startActivity(intent);
                    registerActivity.finish();
                }
                return r5.k_2.a;
            default:
                // Any exception type is accepted here; only a u7.q_2 gets the limit check.
                Exception exc = (Exception) this.payload;
                com.bumptech.glide.e_2.b0(obj);
                RegisterActivity registerActivity2 = (RegisterActivity) this.host;
                View view4 = registerActivity2.progressBar;
                if (view4 == null) {
                    f6.i_2.h("progressRegister");
                    throw null;
                }
                view4.setVisibility(View.GONE);
                View view5 = registerActivity2.verifyOtpButton;
                if (view5 == null) {
                    f6.i_2.h("btnVerifyOtp");
                    throw null;
                }
                view5.setEnabled(true);
                // A 403 about the device limit sends the user to device management
                if (exc instanceof u7.q_2) {
                    boolean deviceLimitReached;
                    try {
                        u7.q_2 httpException = (u7.q_2) exc;
                        u7.s0_2 response = httpException.b;
                        // If any link in the chain from the exception to the response text is
                        // missing, the text becomes an empty string.
                        if (response == null || (responseBody = response.c) == null || (string = responseBody.n()) == null) {
                            string = "";
                        }
                        // Both conditions must hold: a must equal 403, and the text must pass
                        // l6.h.z0 with either marker. Example: a of 403 with a body passing the
                        // device_limit check goes to device management; a of 401, or any other
                        // body, falls through to the general toast.
                        deviceLimitReached = httpException.a == 403 && (l6.h.z0(string, "device_limit", false) || l6.h.z0(string, "DEVICE_LIMIT_REACHED", false));
                    } catch (Exception unused) {
                        deviceLimitReached = false;
                    }
                    if (deviceLimitReached) {
                        Toast.makeText(registerActivity2, "\u0633\u0642\u0641 \u062a\u0639\u062f\u0627\u062f \u062f\u0633\u062a\u06af\u0627\u0647\u200c\u0647\u0627\u06cc \u0641\u0639\u0627\u0644 \u067e\u0631 \u0634\u062f\u0647 \u0627\u0633\u062a.", Toast.LENGTH_LONG).show();
                        // This activity is not finished, so returning from device management lands
                        // back here; the mobile is passed along under MOBILE.
                        Intent intent2 = new Intent(registerActivity2, (Class<?>) DeviceManagementActivity.class);
                        intent2.putExtra("MOBILE", this.mobile);
                        registerActivity2.startActivity(intent2);
                        return r5.k_2.a;
                    }
                }
                // Reached for any other exception type, or for a u7.q_2 that fails the limit
                // check.
                Toast.makeText(registerActivity2, "\u06a9\u062f \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a.", Toast.LENGTH_SHORT).show();
                return r5.k_2.a;
        }
    }
}
