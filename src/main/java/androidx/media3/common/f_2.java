package androidx.media3.common;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * App code under a library name (kind 19): the logger HamdelApp gives its OkHttp logging
 * interceptor; each line goes to logcat.
 */
public final class f_2 implements HttpLoggingInterceptor.Logger {
    public f_2(int kind) {
    }

    @Override
    public void log(String message) {
        Log.d("OkHttp", message);
    }
}
