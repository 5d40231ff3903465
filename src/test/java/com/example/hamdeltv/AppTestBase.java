package com.example.hamdeltv;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.ApiProvider;
import app.ui.SessionManager;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * Shared set-up: one backend stand-in (stubs/server) per test JVM, and the app's stored config
 * (SharedPreferences app_config) pointed at it before HamdelApp's start runs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StandInServer server;
    protected HamdelApp app;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) server = StandInServer.start();
    }

    @Before
    public void pointAppAtServer() {
        app = (HamdelApp) RuntimeEnvironment.getApplication();
        // Glide's TransformationUtils makes its Paints when the class loads. On a decode thread
        // that can meet an empty locale list while Robolectric sets up a test, and the class then
        // fails for the rest of the run, so it is loaded here, on the main thread, first.
        TransformationUtils.getBitmapDrawableLock();
        storeConfig(app, server.url());
        // The clients and token are process-wide: each test's application builds its own, as a
        // process start does.
        ApiProvider.cachedToken = null;
        ApiProvider.cachedApi = null;
        ApiProvider.retrofitBuilder = null;
        ApiProvider.readApi = null;
        // A process start that finds the stored config, as every launch after the first does.
        app.onCreate();
    }

    static void storeConfig(Context context, String url) {
        context.getSharedPreferences("app_config", 0).edit()
                .putString("dynamic_base_url", url)
                .putString("dynamic_storage_url", url)
                .putString("dynamic_read_base_url", url)
                .putString("dynamic_media_host_url", url)
                .putString("server_config_url", url + "server_config")
                .putString("qr_service_url", url)
                .commit();
    }

    /** Signs in on the server and stores the session as the app's login does. */
    protected void signIn(String username, String password) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("username", username);
        body.addProperty("password", password);
        body.addProperty("device_id", "test-" + username);
        body.addProperty("device_name", "Robolectric");
        Request request = new Request.Builder().url(server.url() + "api/v1/auth/token/")
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
            JsonObject user = json.getAsJsonObject("user");
            new SessionManager(app).saveSession(user.get("id").getAsInt(), json.get("access").getAsString(),
                    json.get("refresh").getAsString(), user.get("first_name").getAsString(), username);
        }
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Starts the activity that the app last asked for, as the system would. */
    @SuppressWarnings("unchecked")
    protected Activity followNextStarted() throws Exception {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) fail("no activity was started");
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /**
     * Runs the main looper while background work finishes, until the condition holds. The
     * looper's clock moves on with real time, so delayed messages (player retries) come due too.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The texts a person sees on the screen. */
    protected static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
