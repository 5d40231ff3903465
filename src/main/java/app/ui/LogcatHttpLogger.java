/*
 * Sends each HTTP log message the interceptor produces to logcat at debug level, under the tag
 * OkHttp.
 */
package app.ui;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Kind 19: the logger HamdelApp gives its OkHttp logging
 * interceptor; each line goes to logcat.
 */
public final class LogcatHttpLogger implements HttpLoggingInterceptor.Logger {
    public LogcatHttpLogger(int kind) {
    }

    @Override
    public void log(String message) {
        Log.d("OkHttp", message);
    }
}
