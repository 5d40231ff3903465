package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import scheduling.IoDispatcher;
import scheduling.SharedScheduler;
import scopes.DetailLogger;
import tasks.DispatcherRegistry;
import tasks.ParentJob;
import tasks.Scopes;

/**
 * Keeps login state in the "user_session" preferences. AuthStore.cachedToken follows every save
 * and clear.
 */
public final class SessionManager {
    public final Context context;
    public final SharedPreferences prefs;
    public static final DetailLogger ioScope;

    static {
        ParentJob job = Scopes.newJob();
        SharedScheduler defaultDispatcher = DispatcherRegistry.defaultDispatcher;
        ioScope = Scopes.create(ServerUrls.plus(job, IoDispatcher.shared));
    }

    public SessionManager(Context context) {
        // The application context is used so the manager never holds an activity.
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext;
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("user_session", 0);
        this.prefs = sharedPreferences;
    }

    /**
     * Flag bits in i2 reset arguments: 4 clears str3, 16 clears str4, and 32 zeroes i. For
     * example, i2 = 36 clears str3 and the user id.
     */
    public static void saveSessionWithDefaults(SessionManager sessionManager, String str, String str2, String str3, String str4, int i, int i2) {
        if ((i2 & 4) != 0) {
            str3 = null;
        }
        if ((i2 & 16) != 0) {
            str4 = null;
        }
        if ((i2 & 32) != 0) {
            i = 0;
        }
        sessionManager.saveSession(i, str, str2, str3, str4);
    }

    public final String getAccessToken() {
        return this.prefs.getString("access_token", null);
    }

    public final boolean isLoggedIn() {
        String accessToken = getAccessToken();
        // An empty token counts as logged out.
        return !(accessToken == null || accessToken.length() == 0);
    }

    public final void clearSession() {
        String accessToken = getAccessToken();
        String string = this.prefs.getString("refresh_token", null);
        // Both tokens are handed to a background task before the local session is wiped.
        if (accessToken != null && string != null && accessToken.length() != 0 && string.length() != 0) {
            Scopes.launch(ioScope, null, new SendOtpCoroutine(this, accessToken, string, null), 3);
        }
        // clear removes every key, including the VIP fields. The in-memory token is dropped right
        // after.
        this.prefs.edit().clear().apply();
        AuthStore.cachedToken = null;
    }

    public final void saveSession(int i, String str, String str2, String str3, String str4) {
        // The access token is always written, and a null token removes the key.
        SharedPreferences.Editor putString = this.prefs.edit().putString("access_token", str);
        // Empty optional values leave any earlier stored value in place.
        if (str2 != null && str2.length() != 0) {
            putString.putString("refresh_token", str2);
        }
        if (str3 != null && str3.length() != 0) {
            putString.putString("name", str3);
        }
        if (str4 != null && str4.length() != 0) {
            putString.putString("mobile", str4);
        }
        // A user id of 0 is treated as absent and is not written.
        if (i != 0) {
            putString.putInt("user_id", i);
        }
        putString.apply();
        AuthStore.cachedToken = str;
    }

    /**
     * Clears Glide's disk cache of images, for when the media host changes. Blocking: call it off
     * the main thread.
     */
    public final void clearImageCache() {
        com.bumptech.glide.Glide.get(this.context).clearDiskCache();
    }

    public final void saveVipStatus(int i, String str, boolean z) {
        // The flag and day count are always written. An empty expiry date keeps the previous one.
        SharedPreferences.Editor putBoolean = this.prefs.edit().putBoolean("is_vip", z).putInt("vip_days", i);
        if (str != null && str.length() != 0) {
            putBoolean.putString("vip_expire_date", str);
        }
        putBoolean.apply();
    }
}
