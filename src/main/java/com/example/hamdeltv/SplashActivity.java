package com.example.hamdeltv;

import a0.i0_2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.g0_2;

import app.ui.LaunchTask;
import app.ui.SplashContinuation;
import app.ui.UrlPrefsStore;

import f6.i_2;

import g.j_2;

import i7.a_2;

import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import okhttp3.internal._UtilJvmKt;

import l6.h;

import n6.x_2;

import org.json.JSONObject;

import t6.d;

import v6.f0_2;
import v6.y_2;
import v6.z_2;

import z6.o_2;

@SuppressLint({"CustomSplashScreen"})
public final class SplashActivity extends j_2 {
    // Held in a static field, so one scope instance is shared by every SplashActivity rather than
    // created per activity.
    public static final r6.d scope = x_2.a(x_2.b().plus(d.c));

    // Downloads the remote server config and stores the URLs it contains
    public static final boolean fetchServerConfig(SplashActivity splashActivity) {
        try {
            y_2 builder = new y_2();
            builder.a(3L);
            builder.c(3L);
            TimeUnit unit = TimeUnit.MILLISECONDS;
            i_2.e(unit, "unit");
            // A 4000 ms duration, checked by OkHttp's checkDuration, is stored in the builder's t
            // field.
            builder.t = _UtilJvmKt.checkDuration("timeout", 4000L, unit);
            z_2 client = new z_2(builder);
            i0_2 requestBuilder = new i0_2();
            // The config address comes from the server_config_url preference, with a built-in
            // default when that key is absent.
            requestBuilder.i(splashActivity.getSharedPreferences("app_config", MODE_PRIVATE).getString("server_config_url", "https://raw.githubusercontent.com/example-user/SiteName/refs/heads/main/server_config"));
            // no-cache asks caches to revalidate, so a stale stored copy of the config is not
            // used.
            requestBuilder.c("Cache-Control", "no-cache");
            f0_2 response = new o_2(client, new a_2(requestBuilder)).e();
            boolean saved = false;
            try {
                String configText = null;
                // The body is read only when response.q holds and a body is present; otherwise
                // configText stays null and nothing is saved.
                if (response.q) {
                    v6.i0_2 body = response.g;
                    if (body != null) {
                        configText = body.n();
                    }
                }
                if (configText != null && configText.length() != 0) {
                    JSONObject config = new JSONObject(configText);
                    // Each key falls back to "" when it is missing, so an absent key behaves like
                    // an empty value.
                    String baseUrlRaw = config.optString("base_url", "");
                    i_2.d(baseUrlRaw, "optString(...)");
                    String baseUrl = h.U0(baseUrlRaw).toString();
                    String storageUrlRaw = config.optString("storage_play_url", "");
                    i_2.d(storageUrlRaw, "optString(...)");
                    String storageUrl = h.U0(storageUrlRaw).toString();
                    String telegramSupportRaw = config.optString("telegram_support", "");
                    i_2.d(telegramSupportRaw, "optString(...)");
                    String telegramSupport = h.U0(telegramSupportRaw).toString();
                    String readBaseUrlRaw = config.optString("read_base_url", "");
                    i_2.d(readBaseUrlRaw, "optString(...)");
                    String readBaseUrl = h.U0(readBaseUrlRaw).toString();
                    String mediaHostUrlRaw = config.optString("media_host_url", "");
                    i_2.d(mediaHostUrlRaw, "optString(...)");
                    String mediaHostUrlValue = h.U0(mediaHostUrlRaw).toString();
                    String videoBaseUrlRaw = config.optString("video_base_url", "");
                    i_2.d(videoBaseUrlRaw, "optString(...)");
                    String videoBaseUrl = h.U0(videoBaseUrlRaw).toString();
                    if (l6.o_2.w0(videoBaseUrl, "https://", false)) {
                        if (!l6.o_2.t0(videoBaseUrl, "/", false)) {
                            videoBaseUrl = videoBaseUrl.concat("/");
                        }
                        i_2.e(videoBaseUrl, "<set-?>");
                        app.ui.ServerUrls.videoBaseUrl = videoBaseUrl;
                    } else {
                        app.ui.ServerUrls.videoBaseUrl = "";
                    }
                    if (l6.o_2.w0(baseUrl, "https://", false) && l6.o_2.w0(storageUrl, "https://", false)) {
                        new UrlPrefsStore(splashActivity).saveUrls(baseUrl, storageUrl, telegramSupport);
                        SharedPreferences sharedPreferences = splashActivity.getSharedPreferences("app_config", MODE_PRIVATE);
                        i_2.d(sharedPreferences, "getSharedPreferences(...)");
                        String readUrl = h.U0(readBaseUrl).toString();
                        if (readUrl.length() > 0 && !l6.o_2.w0(readUrl, "https://", false)) {
                            readUrl = "";
                        }
                        if (readUrl.length() > 0 && !l6.o_2.t0(readUrl, "/", false)) {
                            readUrl = readUrl.concat("/");
                        }
                        sharedPreferences.edit().putString("dynamic_read_base_url", readUrl).apply();
                        i_2.e(readUrl, "<set-?>");

                        SharedPreferences sharedPreferences2 = splashActivity.getSharedPreferences("app_config", MODE_PRIVATE);
                        i_2.d(sharedPreferences2, "getSharedPreferences(...)");
                        String mediaHostUrl = h.U0(mediaHostUrlValue).toString();
                        // Follows the same rules as the read URL, but the result is also published
                        // to ServerUrls.mediaHostUrl.
                        if (mediaHostUrl.length() > 0 && !l6.o_2.w0(mediaHostUrl, "https://", false)) {
                            mediaHostUrl = "";
                        }
                        if (mediaHostUrl.length() > 0 && !l6.o_2.t0(mediaHostUrl, "/", false)) {
                            mediaHostUrl = mediaHostUrl.concat("/");
                        }
                        sharedPreferences2.edit().putString("dynamic_media_host_url", mediaHostUrl).apply();
                        i_2.e(mediaHostUrl, "<set-?>");
                        app.ui.ServerUrls.mediaHostUrl = mediaHostUrl;
                        saved = true;
                    }
                }
            } catch (Throwable th) {
                // On any throw while the response is handled, the response is passed to e_2.j
                // together with the error, and the error is rethrown. An Exception then reaches
                // the outer catch and yields false, while other Throwables leave the method.
                com.bumptech.glide.e_2.j(response, th);
                throw th;
            }
            // The response is closed on the normal path as well, after its body has been consumed.
            response.close();
            return saved;
        } catch (Exception unused) {
            // Network, parse and other exceptions all map to false, the same result as a rejected
            // config.
            return false;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        TextView textView = (TextView) findViewById(R.id.txtVersion);
        if (textView != null) {
            // The status text is set only if the layout has a txtVersion view.
            textView.setText("در حال اتصال به سرور...");
        }
        SharedPreferences sharedPreferences = getSharedPreferences("app_config", MODE_PRIVATE);
        i_2.d(sharedPreferences, "getSharedPreferences(...)");
        String baseUrl = sharedPreferences.getString("dynamic_base_url", "");
        String storageUrl = sharedPreferences.getString("dynamic_storage_url", "");
        // getString is declared nullable, so both values are normalised to "" before the checks.
        if (baseUrl == null) {
            baseUrl = "";
        }
        if (storageUrl == null) {
            storageUrl = "";
        }
        if (!l6.o_2.w0(baseUrl, "https://", false) || !l6.o_2.w0(storageUrl, "https://", false)) {
            LifecycleCoroutineScopeImpl lifecycleScope = g0_2.b(this);
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            x_2.k(lifecycleScope, d.c, new LaunchTask(this, null, 3), 2);
            return;
        }
        // With both URLs valid, MainActivity opens at once with CHECK_UPDATE true and this
        // activity finishes; the follow-up SplashContinuation mode 0 then runs on the static
        // scope.
        startActivity(new Intent(this, MainActivity.class).putExtra("CHECK_UPDATE", true));
        finish();
        x_2.k(scope, null, new SplashContinuation(this, null, 0), 3);
    }

    // launchSplash's outcome, on the main thread: step 1 opens the main screen, step 2 the
    // blocked/support screen. SplashContinuation's modes 1 and 2 do exactly that.
    public final void splashStep(int step) {
        // invokeSuspend is called directly with Unit rather than launched, so the step runs on the
        // calling thread.
        new SplashContinuation(this, null, step).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
