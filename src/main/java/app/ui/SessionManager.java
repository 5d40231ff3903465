/*
 * Stores the user's session in the private SharedPreferences file user_session: tokens, name,
 * mobile, user id and VIP fields. saveSession and clearSession also set or null
 * ApiProvider.cachedToken, so it follows the stored access token. clearSession hands both tokens
 * to a coroutine on a shared IO scope before wiping the preferences. isLoggedIn checks only for a
 * non-empty access token.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Dispatchers;

import scopes.DetailLogger;
import tasks.Scopes;

public final class SessionManager {
    /**
     * The application context is kept, not the one passed in, so holding this object does not keep
     * an activity alive.
     */
    public final Context context;
    public final SharedPreferences prefs;
    /**
     * A single scope for all instances, built once on the IO dispatcher with its own job.
     */
    public static final DetailLogger ioScope;

    static {
        CompletableJob job = Scopes.newJob();
        ioScope = Scopes.create(job.plus(Dispatchers.getIO()));
    }

    public SessionManager(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext;
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("user_session", Context.MODE_PRIVATE);
        this.prefs = sharedPreferences;
    }

    /**
     * Flag bits in defaultsMask reset arguments: 4 clears name, 16 clears mobile, and 32 zeroes
     * userId. For example, defaultsMask = 36 clears the name and the user id.
     */
    public static void saveSessionWithDefaults(SessionManager sessionManager, String accessToken, String refreshToken, String name, String mobile, int userId, int defaultsMask) {
        if ((defaultsMask & 4) != 0) {
            name = null;
        }
        if ((defaultsMask & 16) != 0) {
            mobile = null;
        }
        if ((defaultsMask & 32) != 0) {
            userId = 0;
        }
        // Bits such as 1, 2 or 8 have no effect, so both tokens are always passed on as given.
        sessionManager.saveSession(userId, accessToken, refreshToken, name, mobile);
    }

    public final String getAccessToken() {
        return this.prefs.getString("access_token", null);
    }

    public final boolean isLoggedIn() {
        String accessToken = getAccessToken();
        // A stored empty string counts as logged out, the same as a missing key.
        return !(accessToken == null || accessToken.length() == 0);
    }

    public final void clearSession() {
        String accessToken = getAccessToken();
        String refreshToken = this.prefs.getString("refresh_token", null);
        // Both tokens are handed to a background task before the local session is wiped.
        if (accessToken != null && refreshToken != null && accessToken.length() != 0 && refreshToken.length() != 0) {
            Scopes.launch(ioScope, null, new SendOtpCoroutine(this, accessToken, refreshToken, null), 3);
        }
        // clear removes every key in the file, the VIP fields included; apply updates memory at
        // once and writes to disk in the background.
        this.prefs.edit().clear().apply();
        ApiProvider.cachedToken = null;
    }

    public final void saveSession(int userId, String accessToken, String refreshToken, String name, String mobile) {
        // The access token is always written, and a null one removes the key. The other values are
        // written only when non-empty, so an empty value keeps what was stored before.
        SharedPreferences.Editor putString = this.prefs.edit().putString("access_token", accessToken);
        if (refreshToken != null && refreshToken.length() != 0) {
            putString.putString("refresh_token", refreshToken);
        }
        if (name != null && name.length() != 0) {
            putString.putString("name", name);
        }
        if (mobile != null && mobile.length() != 0) {
            putString.putString("mobile", mobile);
        }
        // A userId of 0 keeps any earlier stored user_id.
        if (userId != 0) {
            putString.putInt("user_id", userId);
        }
        putString.apply();
        ApiProvider.cachedToken = accessToken;
    }

    /**
     * Clears Glide's disk cache of images, for when the media host changes. Blocking: call it off
     * the main thread.
     */
    public final void clearImageCache() {
        com.bumptech.glide.Glide.get(this.context).clearDiskCache();
    }

    public final void saveVipStatus(int i, String str, boolean z) {
        // is_vip and vip_days are always overwritten, while a null or empty expire date keeps the
        // previous one.
        SharedPreferences.Editor putBoolean = this.prefs.edit().putBoolean("is_vip", z).putInt("vip_days", i);
        if (str != null && str.length() != 0) {
            putBoolean.putString("vip_expire_date", str);
        }
        putBoolean.apply();
    }
}
