/*
 * Runs once at process start. It copies server addresses saved in app_config into ServerUrls and
 * tries to build the engine kept in cronetEngine. It then builds the client from y_2, registers it
 * through OkHttpUrlLoader.Factory as the first Glide loader for GlideUrl to InputStream, and
 * passes LaunchTask(this, null, 2) to x_2.k. Activities read ServerUrls afterwards, so these
 * values are in place before any screen starts.
 */
package com.example.hamdeltv;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import com.bumptech.glide.c_2;
import app.ui.ServerUrls;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import f6.i_2;

import app.ui.LaunchTask;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import l5.a0_2;

import l6.o_2;

import n2.f_2;

import n6.x_2;

import org.chromium.net.impl.a_2;

import com.bumptech.glide.load.model.GlideUrl;
import q2.w_2;

import q7.l_2;

import okhttp3.logging.HttpLoggingInterceptor;

import v6.y_2;
import v6.z_2;

public final class HamdelApp extends Application {
    /**
     * volatile so that other threads see the value written in onCreate; it is null when building
     * the engine threw.
     */
    public static volatile a_2 cronetEngine;

    @Override
    public void onCreate() {
        a_2 engine;
        super.onCreate();
        SharedPreferences prefs = getSharedPreferences("app_config", MODE_PRIVATE);
        i_2.d(prefs, "getSharedPreferences(...)");
        String baseUrl = prefs.getString("dynamic_base_url", "");
        if (baseUrl == null) {
            baseUrl = "";
        }
        if (!o_2.w0(baseUrl, "https://", false)) {
            baseUrl = "https://convert.service.example/";
        }
        ServerUrls.apiBaseUrl = baseUrl;
        // The stored storage / play URL too, which relative play and episode links join.
        String storageUrl = prefs.getString("dynamic_storage_url", "");
        // If the stored value fails the check, ServerUrls.storageUrl keeps whatever value it
        // already had.
        if (storageUrl != null && o_2.w0(storageUrl, "https://", false)) {
            ServerUrls.storageUrl = storageUrl;
        }
        String readUrl = prefs.getString("dynamic_read_base_url", "");
        if (readUrl == null) {
            readUrl = "";
        }
        o_2.w0(readUrl, "https://", false);
        String mediaUrl = prefs.getString("dynamic_media_host_url", "");
        if (mediaUrl == null) {
            mediaUrl = "";
        }
        // Unlike the base URL, a rejected media host falls back to the empty string, not to a
        // default.
        ServerUrls.mediaHostUrl = o_2.w0(mediaUrl, "https://", false)
                ? mediaUrl
                : "";

        try {
            o2.d cronetBuilder = new o2.d(this);
            ((l_2) cronetBuilder.c).e();
            ((l_2) cronetBuilder.c).c();
            ((l_2) cronetBuilder.c).b();
            ((l_2) cronetBuilder.c).i(getCacheDir().getAbsolutePath());
            ((l_2) cronetBuilder.c).d();
            engine = cronetBuilder.i();
        } catch (Throwable e) {
            Log.w("HamdelApp", "Cronet init failed; catalog falls back to OkHttp/TCP", e);
            engine = null;
        }
        cronetEngine = engine;
        y_2 builder = new y_2();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.a(10L);
        builder.c(20L);
        builder.d(20L);
        builder.f = true;
        f_2 dispatcher = new f_2();
        synchronized (dispatcher) {
            dispatcher.a = 4;
        }
        f_2.i(dispatcher, null, null, null, 7);
        dispatcher.k(4);
        builder.a = dispatcher;
        builder.b = new a0_2(4, timeUnit);
        builder.b(c_2.w(okhttp3.Protocol.HTTP_1_1));
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new app.ui.LogcatHttpLogger(19));
        // BASIC logs only the request and response lines, not headers or bodies.
        loggingInterceptor.level(HttpLoggingInterceptor.Level.BASIC);
        builder.c.add(loggingInterceptor);

        z_2 client = new z_2(builder);

        // Route Glide image loading through the OkHttp client above
        com.bumptech.glide.l_2 glideComponent = com.bumptech.glide.b_2.a(this).c.a();
        OkHttpUrlLoader.Factory factory = new OkHttpUrlLoader.Factory(client);
        w_2 registry = glideComponent.a;
        synchronized (registry) {
            q2.z_2 loaderFactory = registry.a;
            synchronized (loaderFactory) {
                q2.y_2 entry = new q2.y_2(GlideUrl.class, InputStream.class, factory);
                // Index 0 puts this factory ahead of any registered earlier for GlideUrl to
                // InputStream, so it is tried first.
                loaderFactory.a.add(0, entry);
            }
            registry.b.a.clear();
        }

        // Logs whether cronetEngine ended up non-null.
        Log.i("HamdelApp", "cronet=" + (cronetEngine != null) + " (HTTP/3 for catalog)");
        x_2.k(x_2.a(t6.d.c), null, new LaunchTask(this, null, 2), 3);
    }
}
