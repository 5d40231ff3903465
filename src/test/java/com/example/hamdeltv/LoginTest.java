/*
 * Tests sign-in by password and by one-time code, registration, the device limit and logout
 * against a local test server, driving the real screens through Robolectric. Each test first
 * stores a device id with useDevice, drives a screen with the type and click helpers, then waits
 * until the UI has settled or an activity has been started. Results are checked in three places:
 * the user_session preferences, ApiProvider.cachedToken, and direct HTTP calls to the server made
 * by get. Tests whose sign-in request completes have their next activity read from the Robolectric
 * application shadow.
 */
package com.example.hamdeltv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ApiProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Login by password and OTP, register, session and device management. */
public class LoginTest extends AppTestBase {

    /** Each test has a new Application: the API clients, built once per process, must not read the last test's session. */
    /** The installation's device id (LoginActivity.getDeviceUuid), set as a device that has signed in before. */
    private void useDevice(String id) {
        // commit() writes synchronously, so the id is stored before the activity launched next
        // reads it.
        app.getSharedPreferences("app_prefs", 0).edit().putString("device_uuid", id).commit();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        // Asserting the return value makes the test fail if the view has no click listener,
        // instead of passing silently.
        assertTrue(activity.findViewById(id).performClick());
    }

    private SharedPreferences session() {
        return app.getSharedPreferences("user_session", 0);
    }

    private void waitForStart(String what) {
        // Peeks rather than takes, so the test can still take the same intent with
        // getNextStartedActivity afterwards.
        waitFor(what, () -> shadowOf(app).peekNextStartedActivity() != null);
    }

    /**
     * Switches to the password tab first; the code-field assertions in sendLoginOtp suggest the
     * screen opens on the code tab.
     */
    private LoginActivity passwordLogin(String user, String password) {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.btnTabPassword);
        type(login, R.id.etUsername, user);
        type(login, R.id.etPassword, password);
        click(login, R.id.btnLogin);
        return login;
    }

    /** Sends the OTP from the login screen and waits for the code field. */
    private LoginActivity sendLoginOtp(String mobile) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.login_mobile, mobile);
        click(login, R.id.btnSendOtp);
        // Waits for two conditions together: the code field has appeared and the send button is
        // usable again, so the screen has settled before a code is typed.
        waitFor("the code field", () -> login.otpInput.getVisibility() == View.VISIBLE && login.sendOtpButton.isEnabled());
        return login;
    }

    /**
     * Returns the status code and body joined by a space, for example "200 {...}", so callers
     * check the outcome with startsWith("200 ") or startsWith("401 ").
     */
    private static String get(String pathAndQuery, String token) throws Exception {
        Request.Builder request = new Request.Builder().url(server.url() + pathAndQuery);
        // A null token sends no Authorization header, as for the device list query by mobile.
        if (token != null) request.header("Authorization", "Bearer " + token);
        // A fresh OkHttpClient carries only the header set here, so the check does not depend on
        // the app's own API clients.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.code() + " " + response.body().string();
        }
    }

    private static void assertOpened(Class<?> type, Intent intent) {
        assertNotNull(intent);
        // Compares the target by class name, which also fails when the intent has no explicit
        // component.
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void passwordLoginOpensMainAndSavesSession() throws Exception {
        useDevice("test-ali");
        LoginActivity login = passwordLogin("ali", "pass1234");
        waitForStart("MainActivity");
        assertOpened(MainActivity.class, shadowOf(app).getNextStartedActivity());
        // The login screen finishes itself after starting MainActivity, so back does not return to
        // it.
        assertTrue(login.isFinishing());
        assertEquals(1, session().getInt("user_id", 0));
        assertEquals("\u0639\u0644\u06cc", session().getString("name", null));
        // The in-memory token and the stored token must be the same value, and the next line
        // checks that the server accepts it.
        assertEquals(ApiProvider.cachedToken, session().getString("access_token", null));
        assertTrue(get("api/v1/auth/me/", ApiProvider.cachedToken).startsWith("200 "));
        // The device id and the device name each land in their own field.
        String devices = get("api/v1/auth/devices/?mobile=ali", null);
        // Rebuilds the expected device name from the maker with its first letter upper-cased plus
        // the model; for example, maker "maker" and model "M1" give "Maker M1".
        String name = Character.toUpperCase(Build.MANUFACTURER.charAt(0)) + Build.MANUFACTURER.substring(1) + " " + Build.MODEL;
        boolean found = false;
        // substring(4) drops the three-digit status and its space, for example "200 [...]" becomes
        // "[...]", leaving the JSON array.
        for (JsonElement d : JsonParser.parseString(devices.substring(4)).getAsJsonArray()) {
            if ("test-ali".equals(d.getAsJsonObject().get("device_id").getAsString())) {
                assertEquals(name, d.getAsJsonObject().get("device_name").getAsString());
                found = true;
            }
        }
        // The raw response is the failure message, so a missing device shows what the server
        // returned.
        assertTrue(devices, found);
    }

    @Test
    public void wrongPasswordShowsErrorAndStays() {
        useDevice("test-ali");
        LoginActivity login = passwordLogin("ali", "wrong-password");
        // A re-enabled login button signals that the failed request has finished, so the checks
        // below see the final state.
        waitFor("the button back", () -> login.loginButton.isEnabled());
        assertEquals("\u0646\u0627\u0645 \u06a9\u0627\u0631\u0628\u0631\u06cc \u06cc\u0627 \u06a9\u0644\u0645\u0647 \u0639\u0628\u0648\u0631 \u0646\u0627\u062f\u0631\u0633\u062a \u0627\u0633\u062a.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertEquals(View.GONE, login.progressBar.getVisibility());
        assertNull(session().getString("access_token", null));
    }

    @Test
    public void otpSendThenVerifySignsIn() {
        useDevice("test-ali");
        LoginActivity login = sendLoginOtp("09120000001");
        assertEquals("\u06a9\u062f \u062a\u0623\u06cc\u06cc\u062f \u0627\u0631\u0633\u0627\u0644 \u0634\u062f.", ShadowToast.getTextOfLatestToast());
        // lastOtp reads the code the server issued for this number.
        type(login, R.id.login_otp_code, server.lastOtp("09120000001"));
        click(login, R.id.btnVerifyOtp);
        waitForStart("MainActivity");
        assertOpened(MainActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals(1, session().getInt("user_id", 0));
        assertEquals("09120000001", session().getString("mobile", null));
        assertNotNull(session().getString("refresh_token", null));
    }

    @Test
    public void registerByOtpSignsInNewUser() {
        String mobile = "09125550110";
        // A device id not used by other tests, so this sign-in is not refused by a device limit.
        useDevice("t10-register");
        RegisterActivity register = launch(RegisterActivity.class);
        type(register, R.id.reg_mobile, mobile);
        click(register, R.id.btnSendOtp);
        waitFor("the code field", () -> register.otpInput.getVisibility() == View.VISIBLE);
        type(register, R.id.reg_otp_code, server.lastOtp(mobile));
        click(register, R.id.btnVerifyOtp);
        waitForStart("MainActivity");
        assertOpened(MainActivity.class, shadowOf(app).getNextStartedActivity());
        // Users 1 and 2 already exist, as the sign-ins of ali and sara show, so a new account gets
        // a larger id.
        assertTrue(session().getInt("user_id", 0) > 2);
        assertEquals(mobile, session().getString("mobile", null));
        assertEquals(ApiProvider.cachedToken, session().getString("access_token", null));
    }

    @Test
    public void deviceLimitOpensDeviceManagementAndRemovingOneFreesTheSlot() throws Exception {
        // A new device for sara goes past her device limit; the device list below has two entries.
        useDevice("t10-new-sara-device");
        LoginActivity login = passwordLogin("sara", "secret99");
        waitForStart("device management");
        DeviceManagementActivity devices = (DeviceManagementActivity) followNextStarted();
        // The user name typed on the login screen is handed on as the account whose devices are
        // listed.
        assertEquals("sara", devices.mobileOrUser);
        waitFor("the device list", () -> devices.adapter.getItemCount() == 2);
        RecyclerView list = devices.recyclerView;
        // Without an explicit measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        // Deletes the first listed device, which frees one slot on the server.
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnDeleteDevice).performClick());
        waitFor("the list reloaded", () -> devices.adapter.getItemCount() == 1);
        assertEquals(View.GONE, devices.progressBar.getVisibility());

        // The login screen is still alive behind device management with its fields filled in, so a
        // second click retries the same sign-in, which now succeeds as user 2.
        waitFor("the login button back", () -> login.loginButton.isEnabled());
        click(login, R.id.btnLogin);
        waitForStart("MainActivity");
        assertOpened(MainActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals(2, session().getInt("user_id", 0));
    }

    @Test
    public void logoutClearsSession() throws Exception {
        signIn("ali", "pass1234");
        // The token is kept before logout so that, afterwards, the server can be asked whether it
        // still accepts it.
        String token = session().getString("access_token", null);
        ProfileActivity profile = launch(ProfileActivity.class);
        click(profile, R.id.btnLogout);
        // These checks run right after the click with no wait, so the local session, including the
        // cached token, is cleared synchronously.
        assertNull(session().getString("access_token", null));
        assertNull(session().getString("refresh_token", null));
        assertNull(ApiProvider.cachedToken);
        assertOpened(MainActivity.class, shadowOf(app).getNextStartedActivity());
        // clearSession also ends the session on the server.
        waitFor("the server logout", () -> {
            try {
                return get("api/v1/auth/me/", token).startsWith("401 ");
            } catch (Exception e) {
                // The wait condition cannot throw checked exceptions, so network errors are
                // rethrown as an AssertionError and fail the test.
                throw new AssertionError(e);
            }
        });
    }

    // ---- faults in the branches these jobs rest on

    @Test
    public void wrongOtpShowsErrorAndKeepsTheFormUsable() {
        useDevice("test-ali");
        LoginActivity login = sendLoginOtp("09120000001");
        type(login, R.id.login_otp_code, "123456");
        click(login, R.id.btnVerifyOtp);
        // The re-enabled verify button marks the end of the failed request.
        waitFor("the verify button back", () -> login.verifyOtpButton.isEnabled());
        // Only the message prefix is checked, so any text after it does not matter.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("\u06a9\u062f \u062a\u0623\u06cc\u06cc\u062f \u0646\u0627\u062f\u0631\u0633\u062a \u0627\u0633\u062a"));
        assertEquals(View.GONE, login.progressBar.getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(session().getString("access_token", null));
    }

    @Test
    public void otpLoginPastTheDeviceLimitOpensDeviceManagement() {
        // Another new device id for sara, so the code sign-in also hits her device limit.
        useDevice("t10-otp-sara-device");
        LoginActivity login = sendLoginOtp("09120000002");
        type(login, R.id.login_otp_code, server.lastOtp("09120000002"));
        click(login, R.id.btnVerifyOtp);
        waitForStart("device management");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertOpened(DeviceManagementActivity.class, intent);
        // The code path hands device management the mobile number under the MOBILE extra.
        assertEquals("09120000002", intent.getStringExtra("MOBILE"));
        // The verify button is usable again, so the user can retry after freeing a slot.
        assertTrue(login.verifyOtpButton.isEnabled());
    }

    @Test
    public void deviceListErrorHidesSpinnerAndShowsIt() {
        // Device management is opened directly for a number whose device list request fails.
        Intent intent = new Intent(app, DeviceManagementActivity.class).putExtra("MOBILE", "09129999999");
        DeviceManagementActivity devices = launch(DeviceManagementActivity.class, intent);
        waitFor("the error", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(View.GONE, devices.progressBar.getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0644\u06cc\u0633\u062a \u062f\u0633\u062a\u06af\u0627\u0647"));
        // After the error the adapter stays empty and the spinner is hidden.
        assertEquals(0, devices.adapter.getItemCount());
    }
}
