/*
 * Coroutine body that finishes a login from a LoginResponse: it checks the access token, saves the
 * session, greets the user and replaces the task with MainActivity. g asks h for a fresh copy
 * bound to the continuation, runs that copy's body k at once and returns the unit value. The
 * constructor used sets the branch: the response-first one gives branch 0, and the activity-first
 * one gives branch 1. Branch 1 also hides the progress bar and re-enables the verify button before
 * the check. The two branches differ in the mobile and the number they pass when saving.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.example.hamdeltv.LoginActivity;
import com.example.hamdeltv.LoginResponse;
import com.example.hamdeltv.MainActivity;

public final class LoginFlow extends x5.i_2 implements e6.p_2 {
    public final int branch;
    public final LoginActivity activity;
    public final LoginResponse response;
    public final String mobile;

    /**
     * Activity-first argument order selects branch 1.
     */
    public LoginFlow(LoginActivity activity, LoginResponse loginResponse, String mobile, v5.c_2 continuation) {
        super(continuation);
        this.branch = 1;
        this.activity = activity;
        this.response = loginResponse;
        this.mobile = mobile;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        v5.c_2 continuation = (v5.c_2) obj2;
        switch (this.branch) {
            case 0: {
                // Both cases work the same way: the copy returned by h runs the body, not this
                // instance.
                LoginFlow loginFlow = (LoginFlow) h(coroutineScope, continuation);
                r5.k_2 unit = r5.k_2.a;
                loginFlow.k(unit);
                return unit;
            }
            default: {
                LoginFlow loginFlow2 = (LoginFlow) h(coroutineScope, continuation);
                r5.k_2 unit2 = r5.k_2.a;
                loginFlow2.k(unit2);
                return unit2;
            }
        }
    }

    @Override
    public final v5.c_2 h(Object obj, v5.c_2 continuation) {
        // Each copy keeps its branch by calling the constructor with the matching argument order;
        // swapping the order would switch branches.
        switch (this.branch) {
            case 0:
                LoginActivity loginActivity = this.activity;
                String str = this.mobile;
                return new LoginFlow(this.response, loginActivity, str, continuation);
            default:
                LoginResponse loginResponse2 = this.response;
                String str2 = this.mobile;
                return new LoginFlow(this.activity, loginResponse2, str2, continuation);
        }
    }

    @Override
    public final Object k(Object obj) {
        String name;
        switch (this.branch) {
            case 0:
                com.bumptech.glide.e_2.b0(obj);
                LoginResponse loginResponse = this.response;
                String access = loginResponse.getAccess();
                LoginActivity loginActivity = this.activity;
                // A null or empty access token counts as failure: only a toast is shown and
                // nothing is saved, so the user stays on this screen.
                if (access == null || access.length() == 0) {
                    Toast.makeText(loginActivity, "\u0648\u0631\u0648\u062f \u0646\u0627\u0645\u0648\u0641\u0642 \u0628\u0648\u062f.", Toast.LENGTH_SHORT).show();
                } else {
                    SessionManager sessionManager = new SessionManager(loginActivity);
                    UserProfileSummary user = loginResponse.getUser();
                    // The name falls back to the username, then to the mobile only when there is no
                    // user. The result can be null and then shows as "null" in the welcome toast.
                    if (user == null || (name = user.getFirstName()) == null) {
                        UserProfileSummary user2 = loginResponse.getUser();
                        name = user2 != null ? user2.getUsername() : this.mobile;
                    }
                    String access2 = loginResponse.getAccess();
                    String refresh = loginResponse.getRefresh();
                    UserProfileSummary user3 = loginResponse.getUser();
                    // Branch 0 saves no mobile and passes 24 as the last argument; the user id
                    // becomes 0 when the response has no user.
                    SessionManager.saveSessionWithDefaults(sessionManager, access2, refresh, name, null, user3 != null ? user3.getId() : 0, 24);
                    Toast.makeText(loginActivity, "\u062e\u0648\u0634 \u0622\u0645\u062f\u06cc\u062f " + name, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(loginActivity, (Class<?>) MainActivity.class);
                    // NEW_TASK with CLEAR_TASK drops the back stack, so Back cannot return to the
                    // login screen; finish closes this screen as well.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    loginActivity.startActivity(intent);
                    loginActivity.finish();
                }
                // Both outcomes return the unit value; a failure is reported only through the
                // toast.
                return r5.k_2.a;
            default:
                com.bumptech.glide.e_2.b0(obj);
                LoginActivity loginActivity2 = this.activity;
                View view = loginActivity2.progressBar;
                // A missing view goes to f6.i_2.h with its name, and then a NullPointerException
                // is thrown, which stops the body before any session work.
                if (view == null) {
                    f6.i_2.h("progressLogin");
                    throw null;
                }
                // The UI is reset before the token check, so the button works again after both
                // success and failure.
                view.setVisibility(View.GONE);
                View view2 = loginActivity2.verifyOtpButton;
                if (view2 == null) {
                    f6.i_2.h("btnVerifyOtp");
                    throw null;
                }
                view2.setEnabled(true);
                LoginResponse loginResponse2 = this.response;
                String access3 = loginResponse2.getAccess();
                if (access3 == null || access3.length() == 0) {
                    Toast.makeText(loginActivity2, "\u06a9\u062f \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a \u06cc\u0627 \u0645\u0646\u0642\u0636\u06cc \u0634\u062f\u0647 \u0627\u0633\u062a.", Toast.LENGTH_SHORT).show();
                } else {
                    SessionManager sessionManager2 = new SessionManager(loginActivity2);
                    UserProfileSummary user4 = loginResponse2.getUser();
                    String displayName;
                    if (user4 == null || (displayName = user4.getFirstName()) == null) {
                        UserProfileSummary user5 = loginResponse2.getUser();
                        displayName = user5 != null ? user5.getUsername() : this.mobile;
                    }
                    String access4 = loginResponse2.getAccess();
                    String refresh2 = loginResponse2.getRefresh();
                    UserProfileSummary user6 = loginResponse2.getUser();
                    // Unlike branch 0, this save stores the mobile and passes 8.
                    SessionManager.saveSessionWithDefaults(sessionManager2, access4, refresh2, displayName, this.mobile, user6 != null ? user6.getId() : 0, 8);
                    Toast.makeText(loginActivity2, "\u062e\u0648\u0634 \u0622\u0645\u062f\u06cc\u062f " + displayName, Toast.LENGTH_SHORT).show();
                    Intent intent2 = new Intent(loginActivity2, (Class<?>) MainActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    loginActivity2.startActivity(intent2);
                    loginActivity2.finish();
                }
                return r5.k_2.a;
        }
    }

    /**
     * Response-first argument order selects branch 0.
     */
    public LoginFlow(LoginResponse loginResponse, LoginActivity activity, String mobile, v5.c_2 continuation) {
        super(continuation);
        this.branch = 0;
        this.response = loginResponse;
        this.activity = activity;
        this.mobile = mobile;
    }
}
