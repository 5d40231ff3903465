package com.example.hamdeltv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.SharedPreferences;

import app.ui.ApiProvider;
import app.ui.ApiService;

import java.lang.annotation.Annotation;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.HttpException;

/** ApiProvider's clients, the token refresh on 401 and the Gson set-up. */
public class ApiTest extends AppTestBase {

    /** Runs one suspend ApiService call as the Kotlin callers do. */
    @SuppressWarnings("unchecked")
    static <T> T call(Function1<Continuation<? super T>, Object> suspendCall) throws Exception {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> suspendCall.invoke((Continuation<? super T>) continuation));
    }

    private SharedPreferences session() {
        return app.getSharedPreferences("user_session", 0);
    }

    @Test
    public void expiredTokenIsRefreshedOnceAndTheCallRetried() throws Exception {
        signIn("ali", "pass1234");
        String oldAccess = session().getString("access_token", null);
        String oldRefresh = session().getString("refresh_token", null);
        server.expireAccessTokens();
        ApiService api = ApiProvider.getApi(app);

        // As UserStatusLoader asks for the profile: the caller's own Bearer header.
        UserProfile profile = call(c -> api.getProfile("Bearer " + ApiProvider.getToken(app), c));
        assertEquals("ali", profile.getUsername());
        assertEquals("علی", profile.getFirstName());
        String newAccess = session().getString("access_token", null);
        assertNotEquals(oldAccess, newAccess);
        assertNotEquals(oldRefresh, session().getString("refresh_token", null));
        assertEquals(newAccess, ApiProvider.cachedToken);
        assertEquals(1, session().getInt("user_id", 0));

        // No header from the caller: the client adds the stored token itself.
        List<DeviceItem> devices = call(c -> api.getDevices(null, null, c));
        assertEquals("test-ali", devices.get(0).getDeviceId());
        assertEquals(newAccess, session().getString("access_token", null));
    }

    @Test
    public void failedRefreshWipesTheSessionAndReturnsThe401() throws Exception {
        signIn("ali", "pass1234");
        session().edit().putString("refresh_token", "ref.revoked").commit();
        server.expireAccessTokens();
        ApiService api = ApiProvider.getApi(app);
        try {
            call(c -> api.getVipStatus("Bearer " + ApiProvider.getToken(app), c));
            fail("the 401 should reach the caller");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
        assertFalse(session().contains("access_token"));
        assertFalse(session().contains("refresh_token"));
        assertNull(ApiProvider.cachedToken);
    }

    @Test
    public void postsWithGenreNamesAndObjectListsStillParse() throws Exception {
        ApiProvider.getApi(app);
        String post = "{\"id\":7,\"title_fa\":\"x\",\"genres\":[\"اکشن\",{\"id\":2,\"name\":\"درام\"}],"
                + "\"seasons\":{\"1\":{}},\"actors\":[{\"id\":1,\"name\":\"A\"}]}";
        // The Retrofit converter of ApiProvider.getApi and ApiProvider's own mapper.
        MovieModel viaApi = (MovieModel) ApiProvider.retrofitBuilder.retrofit
                .responseBodyConverter(MovieModel.class, new Annotation[0])
                .convert(ResponseBody.create(post, null));
        MovieModel viaMapper = (MovieModel) ApiProvider.INSTANCE.getDeserializer().b(post, MovieModel.class);
        for (MovieModel movie : new MovieModel[] {viaApi, viaMapper}) {
            assertEquals(7, movie.getId());
            assertEquals("اکشن", movie.getGenres().get(0).getName());
            assertEquals(2, movie.getGenres().get(1).getId());
            assertTrue(movie.getSeasons().isEmpty());
            assertEquals("A", movie.getActors().get(0).getName());
        }
        // The overview declares its genres without an adapter of its own.
        MediaOverviewModel overview = (MediaOverviewModel) ApiProvider.retrofitBuilder.retrofit
                .responseBodyConverter(MediaOverviewModel.class, new Annotation[0])
                .convert(ResponseBody.create("{\"id\":7,\"genres\":[\"کمدی\"]}", null));
        assertEquals("کمدی", overview.getGenres().get(0).getName());
    }
}
