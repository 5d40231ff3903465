package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.a1_2;

import com.example.hamdeltv.SafeGeneralListDeserializer;
import com.example.hamdeltv.SafeIntListDeserializer;
import com.example.hamdeltv.SafeStringListDeserializer;

import call.Call;
import converter.JsonConverter;
import http.DiskCache;
import http.HttpClient;
import http.HttpClientBuilder;
import http.HttpResponse;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import json.JsonMapper;
import json.JsonMapperBuilder;
import net.RequestBuilder;
import org.json.JSONObject;
import pool.IdlePool;
import text.Strings;
import text.StringsPrefix;
import transport.HttpRequest;

/**
 * Process-wide holder for the HTTP clients, the API instances, the JSON mapper and the cached
 * access token. All of this state is static, and INSTANCE is the only instance ever created.
 */
public final class ApiProvider {

    /**
     * Used to reach getDeserializer, the one non-static method.
     */
    public static final ApiProvider INSTANCE = new ApiProvider();

    public static final Object lock = new Object();

    /**
     * Content type of the JSON body that refreshAccessToken posts.
     */
    public static final MediaType jsonMediaType =
            MediaType.get("application/json; charset=utf-8");

    /**
     * Shared by every refreshAccessToken call and built once in the static initialiser below.
     */
    public static final HttpClient httpClient;

    static {
        // Client used only for token refresh: 30 s connect, write and read timeouts, HTTP/1.1
        // only. This builder adds no interceptors.
        HttpClientBuilder builder = new HttpClientBuilder();
        builder.connectTimeout(30L);
        builder.writeTimeout(30L);
        builder.readTimeout(30L);
        builder.protocols(com.bumptech.glide.c_2.w(Protocol.HTTP_1_1));
        httpClient = new HttpClient(builder);
    }

    /**
     * Written by getToken and by CoroutineBody body 2 after a device-removal login. It is a plain
     * static that is read and written without the lock.
     */
    public static String cachedToken;
    public static ApiService cachedApi;
    public static ApiService readApi;
    public static HttpRequest retrofitBuilder;
    public static volatile JsonMapper deserializer;
    public static volatile int tokenVersion;

    /**
     * Substring match, so "api/v1/auth/token" also matches the refresh path
     * "api/v1/auth/token/refresh/".
     */
    public static final boolean isAuthPath(String url) {
        // For example, a URL ending in api/v1/auth/otp/send/ returns true, while api/v1/auth/me/
        // contains none of the three substrings and returns false.
        return Strings.contains(url, "api/v1/auth/token", false) ||
                Strings.contains(url, "api/v1/auth/otp", false) ||
                Strings.contains(url, "api/v1/auth/logout", false);
    }

    /**
     * Picks the base URL the same way getApi does, makes sure it ends in a slash, then joins the
     * refresh path onto it.
     */
    public static String buildRefreshUrl(Context context) {

        SharedPreferences prefs =
                context.getSharedPreferences("app_config", Context.MODE_PRIVATE);

        String base =
                prefs.getString("dynamic_base_url", "") != null
                        ? StringsPrefix.startsWith(prefs.getString("dynamic_base_url", ""), "https://", false)
                        ? prefs.getString("dynamic_base_url", "")
                        : "https://api.streaming.example/"
                        : "https://api.streaming.example/";

        // Side effect: building a refresh URL overwrites the shared base URL.
        ServerUrls.apiBaseUrl = base;

        String activeBaseUrl =
                !Strings.isBlank(base) && StringsPrefix.startsWith(base, "https://", false)
                        ? base
                        : ServerUrls.apiBaseUrl;

        // A base that ends in a path segment gains one slash here, and a base that already ends in
        // a slash is kept as is.
        String normalizedBase =
                StringsPrefix.endsWith(activeBaseUrl, "/", false)
                        ? activeBaseUrl
                        : activeBaseUrl + "/";

        return Urls.join(normalizedBase, "api/v1/auth/token/refresh/");
    }

    /**
     * A null or empty cache is reloaded from SessionManager on every call, so a missing token is
     * looked up again next time. This method is not synchronized.
     */
    public static String getToken(Context context) {

        if (cachedToken == null || cachedToken.length() == 0)

            cachedToken = new SessionManager(context).getAccessToken();

        return cachedToken;
    }

    /**
     * Blocking POST of {"refresh": refreshToken} on the calling thread. Returns the new access
     * token, or null when the input is null or empty, the response is unsuccessful or empty,
     * "access" is missing or empty, or anything throws.
     */
    public static String refreshAccessToken(
            Context context,
            String refreshToken
    ) {

        if (refreshToken == null || refreshToken.length() == 0)
            return null;

        try {

            // JSONObject escapes the token, so any characters in it still produce a valid JSON
            // body.
            String body =
                    new JSONObject()
                            .put("refresh", refreshToken)
                            .toString();

            // The request goes through httpClient, and no Authorization header is set here.
            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.url(buildRefreshUrl(context));
            requestBuilder.header("Accept", "application/json");
            requestBuilder.method("POST", com.bumptech.glide.e_2.o(body, jsonMediaType));

            HttpRequest request = new HttpRequest(requestBuilder);

            String responseBody;

            // try-with-resources closes the response even if reading the body throws.
            try (
                    HttpResponse response =
                            new Call(httpClient, request)
                                    .execute()
            ) {

                ResponseBody bodyStream = response.body;

                // An unsuccessful status gives null without reading the body.
                responseBody =
                        response.successful
                                && bodyStream != null
                                ? bodyStream.string()
                                : null;
            }

            if (
                    responseBody == null ||
                            responseBody.length() == 0
            )
                return null;

            JSONObject responseJson =
                    new JSONObject(responseBody);

            String newAccess =
                    responseJson.optString("access", "");

            if (newAccess.length() == 0)
                return null;

            String newRefresh =
                    responseJson.optString("refresh", "");

            // The new tokens are persisted before returning, but this method does not change
            // cachedToken.
            SessionManager sessionManager = new SessionManager(context);

            // An empty "refresh" in the reply is passed as null, never as "".
            SessionManager.saveSessionWithDefaults(
                    sessionManager,
                    newAccess,
                    newRefresh.length() > 0
                            ? newRefresh
                            : null,
                    null,
                    null,
                    0,
                    60
            );

            return newAccess;

        } catch (Exception ignored) {
            // Malformed JSON, network errors and preference errors all end here as null, so
            // callers cannot tell them apart from a rejected token.
            return null;
        }
    }

    public static String getReadBaseUrl(Context context) {

        SharedPreferences prefs =
                context.getSharedPreferences("app_config", Context.MODE_PRIVATE);

        String readBase =
                prefs.getString("dynamic_read_base_url", "");

        // Turns null or a non-https value into the empty string, which fails the check that
        // follows.
        readBase =
                readBase != null
                        ? StringsPrefix.startsWith(readBase, "https://", false)
                        ? readBase
                        : ""
                        : "";

        if (StringsPrefix.startsWith(readBase, "https://", false))
            return readBase;

        SharedPreferences prefs2 =
                context.getSharedPreferences("app_config", Context.MODE_PRIVATE);

        String baseUrl =
                prefs2.getString("dynamic_base_url", "") != null
                        ? StringsPrefix.startsWith(prefs2.getString("dynamic_base_url", ""), "https://", false)
                        ? prefs2.getString("dynamic_base_url", "")
                        : "https://api.streaming.example/"
                        : "https://api.streaming.example/";

        // This fallback path also writes ServerUrls.apiBaseUrl, just as buildRefreshUrl does.
        ServerUrls.apiBaseUrl = baseUrl;

        String activeBaseUrl =
                !Strings.isBlank(baseUrl) && StringsPrefix.startsWith(baseUrl, "https://", false)
                        ? baseUrl
                        : ServerUrls.apiBaseUrl;

        if (!StringsPrefix.endsWith(activeBaseUrl, "/", false))
            activeBaseUrl += "/";

        // Unlike buildRefreshUrl, no path is appended, so callers get the base itself.
        return activeBaseUrl;
    }

    /**
     * Built once, under this monitor. The base URL is read at first use only; later changes to the
     * preferences do not reach the cached readApi. The client has shorter timeouts (10/3/10 s) and
     * allows 4 concurrent requests.
     */
    public static synchronized ApiService getReadApi(Context context) {

        if (readApi != null)
            return readApi;

        HttpClientBuilder builder = new HttpClientBuilder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(10L);
        builder.writeTimeout(3L);
        builder.readTimeout(10L);
        builder.retryOnConnectionFailure = true;
        builder.protocols(com.bumptech.glide.c_2.w(Protocol.HTTP_1_1));
        builder.connectionPool = new IdlePool(4, unit);

        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(4);
        builder.dispatcher = dispatcher;

        // These are variant 1 of each interceptor, distinct from the variants 0 and 2 that getApi
        // installs.
        builder.interceptors.add(new ResponseInterceptor(1));
        builder.interceptors.add(new AuthInterceptor(context.getApplicationContext(), 1));

        HttpClient client = new HttpClient(builder);

        a1_2 apiBuilder = new a1_2(9);
        apiBuilder.d(getReadBaseUrl(context));
        apiBuilder.b = client;
        // getDeserializer locks this same object. Java monitors are reentrant, so calling it while
        // holding the lock cannot deadlock.
        JsonMapper mapper = INSTANCE.getDeserializer();
        ((ArrayList) apiBuilder.d_2).add(new JsonConverter(mapper));

        ApiService created = (ApiService) apiBuilder.e().create();

        // The service is cached only after creation succeeds, so a throw above leaves readApi null
        // and the next call tries again.
        readApi = created;

        return created;
    }

    /**
     * retrofitBuilder and cachedApi are each set once, so create() runs only on the first call.
     * The client allows 12 concurrent requests, uses 10/25/25 s timeouts, HTTP/1.1 and a disk
     * cache in "http_cache" under the app cache directory.
     */
    public static synchronized ApiService getApi(Context context) {
        // Fast path inside the lock: concurrent first callers wait, then see the cached service.
        if (cachedApi != null) return cachedApi;
        if (retrofitBuilder == null) {
            SharedPreferences prefs = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
            String base = prefs.getString("dynamic_base_url", "");
            if (base == null) base = "";
            if (!StringsPrefix.startsWith(base, "https://", false)) base = "https://api.streaming.example/";
            // Side effect, as in buildRefreshUrl: the shared base URL is overwritten.
            ServerUrls.apiBaseUrl = base;
            String activeBaseUrl = Strings.isBlank(base) || !StringsPrefix.startsWith(base, "https://", false) ? ServerUrls.apiBaseUrl : base;
            String normalizedApiBase = StringsPrefix.endsWith(activeBaseUrl, "/", false) ? activeBaseUrl : activeBaseUrl.concat("/");
            HttpClientBuilder clientBuilder = new HttpClientBuilder();
            // Order in the application list: ResponseInterceptor(0), AuthInterceptor 0, then
            // AuthInterceptor 2. ResponseInterceptor(2) sits in the separate network list.
            clientBuilder.interceptors.add(new ResponseInterceptor(0));
            // The application context lets this static client avoid holding on to the calling
            // component.
            Context applicationContext = context.getApplicationContext();
            clientBuilder.interceptors.add(new AuthInterceptor(applicationContext, 0));
            // The directory is under the app cache dir, so CoroutineBody body 5's walk over
            // cacheDir deletes it along with everything else.
            clientBuilder.cache = new DiskCache(new File(context.getApplicationContext().getCacheDir(), "http_cache"));
            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequests(12);
            clientBuilder.dispatcher = dispatcher;
            clientBuilder.protocols(com.bumptech.glide.c_2.w(Protocol.HTTP_1_1));
            clientBuilder.connectTimeout(10L);
            clientBuilder.writeTimeout(25L);
            clientBuilder.readTimeout(25L);
            clientBuilder.retryOnConnectionFailure = true;
            clientBuilder.interceptors.add(new AuthInterceptor(applicationContext, 2));
            clientBuilder.networkInterceptors.add(new ResponseInterceptor(2));
            HttpClient client = new HttpClient(clientBuilder);
            // A separate mapper instance, not the one from getDeserializer.
            JsonMapperBuilder options = new JsonMapperBuilder();
            options.strictness = 1;
            options.typeAdapter(new IntegerListTypeToken().type, new SafeIntListDeserializer());
            options.typeAdapter(new StringListTypeToken().type, new SafeStringListDeserializer());
            options.typeAdapter(new SeasonListTypeToken().type, new SafeGeneralListDeserializer<>());
            options.typeAdapter(new EpisodeListType().type, new SafeGeneralListDeserializer<>());
            options.typeAdapter(new MovieListType2().type, new SafeGeneralListDeserializer<>());
            com.example.hamdeltv.ApiClient.registerListAdapters(options);
            JsonMapper gson = options.build();
            a1_2 builder = new a1_2(9);
            builder.d(normalizedApiBase);
            builder.b = client;
            ((ArrayList) builder.d_2).add(new JsonConverter(gson));
            // Only this built object is kept; the client and mapper are reachable only through it.
            retrofitBuilder = builder.e();
        }
        Object create = retrofitBuilder.create();
        cachedApi = (ApiService) create;
        return (ApiService) create;
    }

    /**
     * Double-checked lazy initialisation. The volatile field makes the fully built mapper visible
     * to threads that take the lock-free fast path.
     */
    public final JsonMapper getDeserializer() {

        JsonMapper current = deserializer;

        if (current != null)
            return current;

        JsonMapper existing;

        // This is the same monitor that the static synchronized getApi and getReadApi hold, so
        // building the mapper waits while either of them runs.
        synchronized (ApiProvider.class) {

            // Read again under the lock, because another thread may have built the mapper while
            // this one waited.
            existing = deserializer;

            if (existing == null) {

                JsonMapperBuilder builder = new JsonMapperBuilder();
                builder.strictness = 1;

                builder.typeAdapter(
                        new IntListType().type,
                        new SafeIntListDeserializer()
                );

                builder.typeAdapter(
                        new StringListType().type,
                        new SafeStringListDeserializer()
                );

                builder.typeAdapter(
                        new SeasonListType().type,
                        new SafeGeneralListDeserializer<>()
                );

                builder.typeAdapter(
                        new EpisodeListType2().type,
                        new SafeGeneralListDeserializer<>()
                );

                builder.typeAdapter(
                        new MovieResultListType().type,
                        new SafeGeneralListDeserializer<>()
                );

                com.example.hamdeltv.ApiClient.registerListAdapters(builder);

                return deserializer = builder.build();
            }
        }

        // Reached when another thread built the mapper first.
        return existing;
    }

}
