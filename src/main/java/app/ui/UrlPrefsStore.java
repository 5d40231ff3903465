/*
 * Keeps a SharedPreferences file chosen by the constructor: "USER_FAVORITES" when built from a
 * DetailActivity, "app_config" when built from a g.j_2. saveUrls writes the base and storage URLs,
 * each with '/' appended when l6.o_2.t0 returns false for it. It then copies them into the static
 * ServerUrls fields so running code sees the new values at once.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.hamdeltv.DetailActivity;

/**
 * Wraps a SharedPreferences file; saveUrls stores the dynamic server URLs
 * and publishes them to the shared configuration fields.
 */
public final class UrlPrefsStore {

    public final SharedPreferences prefs;

    public UrlPrefsStore(DetailActivity activity) {
        this.prefs = activity.getSharedPreferences("USER_FAVORITES", Context.MODE_PRIVATE);
    }

    public void saveUrls(String baseUrl, String storageUrl, String supportUrl) {
        String trimmedBase = l6.h.U0(baseUrl).toString();
        if (!l6.o_2.t0(trimmedBase, "/", false)) {
            trimmedBase = trimmedBase + "/";
        }
        String trimmedStorage = l6.h.U0(storageUrl).toString();
        if (!l6.o_2.t0(trimmedStorage, "/", false)) {
            trimmedStorage = trimmedStorage + "/";
        }
        android.content.SharedPreferences.Editor editor = this.prefs.edit()
                .putString("dynamic_base_url", trimmedBase)
                .putString("dynamic_storage_url", trimmedStorage);
        // The support URL is optional: a null value, or one for which l6.h.I0 is true, leaves both
        // the stored key and ServerUrls.supportUrl unchanged.
        if (supportUrl != null && !l6.h.I0(supportUrl)) {
            editor.putString("telegram_support_url", l6.h.U0(supportUrl).toString());
            String trimmedSupport = l6.h.U0(supportUrl).toString();
            f6.i_2.e(trimmedSupport, "<set-?>");
            ServerUrls.supportUrl = trimmedSupport;
        }
        // apply() commits to memory at once and writes to disk in the background; the static
        // fields below are set right after, whenever the disk write finishes.
        editor.apply();
        f6.i_2.e(trimmedBase, "<set-?>");
        ServerUrls.apiBaseUrl = trimmedBase;
        f6.i_2.e(trimmedStorage, "<set-?>");
        ServerUrls.storageUrl = trimmedStorage;
    }

    public UrlPrefsStore(g.j_2 activity) {
        // This overload opens a different file than the DetailActivity one, so values saved
        // through one instance are not visible through the other.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        f6.i_2.d(sharedPreferences, "getSharedPreferences(...)");
        this.prefs = sharedPreferences;
    }
}
