/*
 * Declares the HTTP API with Retrofit annotations. Each annotation gives the verb and path, @Path
 * fills a {placeholder} segment, @Query appends a parameter, and @Body is serialised by the
 * converter that ApiProvider installs. Calls tied to a user take the Authorization value as a
 * String header parameter, while catalog reads take none. ApiProvider.getApi and getReadApi both
 * create instances of this interface.
 */
package app.ui;

import com.example.hamdeltv.AddHistoryRequest;
import com.example.hamdeltv.AppConfigResponse;
import com.example.hamdeltv.CategoryModel;
import com.example.hamdeltv.CommentModel;
import com.example.hamdeltv.DeviceItem;
import com.example.hamdeltv.FavoriteItem;
import com.example.hamdeltv.FavoriteRequest;
import com.example.hamdeltv.GenreModel;
import com.example.hamdeltv.HistoryItem;
import com.example.hamdeltv.HomeLayoutResponse;
import com.example.hamdeltv.LoginRequest;
import com.example.hamdeltv.LoginResponse;
import com.example.hamdeltv.MediaCastModel;
import com.example.hamdeltv.MediaEpisodesModel;
import com.example.hamdeltv.MediaOverviewModel;
import com.example.hamdeltv.MovieModel;
import com.example.hamdeltv.NotificationItem;
import com.example.hamdeltv.PostCommentRequest;
import com.example.hamdeltv.RemoveDeviceRequest;
import com.example.hamdeltv.SendOtpRequest;
import com.example.hamdeltv.SimpleResponse;
import com.example.hamdeltv.UserProfile;
import com.example.hamdeltv.VerifyOtpRequest;
import com.example.hamdeltv.VipStatusResponse;

import java.util.List;
import java.util.Map;

import continuation.ContinuationBase;
import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Suspend-style endpoints: the last parameter of each is the coroutine Continuation, and the
 * Object return carries the result. Every path is relative and ends with "/", matching the
 * trailing slash ApiProvider gives its base URLs.
 */
public interface ApiService {

    /**
     * These auth paths contain the substrings that ApiProvider.isAuthPath checks for. Login, sendOtp
     * and verifyOtp send no Authorization header.
     */
    @POST("api/v1/auth/token/")
    Object login(
            @Body LoginRequest request,
            Continuation<? super LoginResponse> continuation
    );

    /**
     * Returns a SimpleResponse; CoroutineBody bodies 3 and 6 treat a status of exactly "success"
     * as sent and otherwise show its message.
     */
    @POST("api/v1/auth/otp/send/")
    Object sendOtp(
            @Body SendOtpRequest request,
            Continuation<? super SimpleResponse> continuation
    );

    /**
     * Returns the same LoginResponse type as login, so both sign-in routes end in the same shape.
     */
    @POST("api/v1/auth/otp/verify/")
    Object verifyOtp(
            @Body VerifyOtpRequest request,
            Continuation<? super LoginResponse> continuation
    );

    /**
     * Unlike the other auth calls, logout needs the token and a body map from the caller.
     */
    @POST("api/v1/auth/logout/")
    Object logout(
            @Header("Authorization") String token,
            @Body Map<String, String> body,
            Continuation<? super SimpleResponse> continuation
    );

    /**
     * The caller supplies the complete Authorization header value; it is not built here.
     */
    @GET("api/v1/auth/me/")
    Object getProfile(
            @Header("Authorization") String token,
            Continuation<? super UserProfile> continuation
    );

    /**
     * Takes no parameters besides the continuation, so the whole layout arrives from one GET.
     */
    @GET("api/v1/catalog/home-layout/")
    Object getHomeLayout(
            Continuation<? super HomeLayoutResponse> continuation
    );

    /**
     * Boxed Integers, so callers may pass null for either filter.
     */
    @GET("api/v1/catalog/categories/")
    Object getCategories(
            @Query("parent") Integer parent,
            @Query("home") Integer home,
            Continuation<? super List<CategoryModel>> continuation
    );

    /**
     * Unpaged: the full genre list comes in one response.
     */
    @GET("api/v1/catalog/genres/")
    Object getGenres(
            Continuation<? super List<GenreModel>> continuation
    );

    /**
     * count and offset are primitives, so both are always sent.
     */
    @GET("api/v1/catalog/posts/by-category/{category_id}/")
    Object getPostsByCategory(
            @Path("category_id") int categoryId,
            @Query("count") int count,
            @Query("offset") int offset,
            Continuation<? super List<MovieModel>> continuation
    );

    /**
     * Uses the same paging pair as getPostsByCategory. For example, (5, 20, 40) requests
     * posts/by-genre/5/ with count=20 and offset=40.
     */
    @GET("api/v1/catalog/posts/by-genre/{genre_id}/")
    Object getPostsByGenre(
            @Path("genre_id") int genreId,
            @Query("count") int count,
            @Query("offset") int offset,
            Continuation<? super List<MovieModel>> continuation
    );

    /**
     * id fills {id}. The overview, episodes, cast and similar sub-resources of the same post have
     * their own calls.
     */
    @GET("api/v1/catalog/posts/{id}/")
    Object getPost(
            @Path("id") int id,
            Continuation<? super MovieModel> continuation
    );

    @GET("api/v1/catalog/posts/{id}/overview/")
    Object getOverview(
            @Path("id") int id,
            Continuation<? super MediaOverviewModel> continuation
    );

    /**
     * links is boxed and may be null; id is a path segment.
     */
    @GET("api/v1/catalog/posts/{id}/episodes/")
    Object getEpisodes(
            @Path("id") int id,
            @Query("links") Integer links,
            Continuation<? super MediaEpisodesModel> continuation
    );

    /**
     * This is a separate call from getPost, so the cast arrives in its own MediaCastModel.
     */
    @GET("api/v1/catalog/posts/{id}/cast/")
    Object getCast(
            @Path("id") int id,
            Continuation<? super MediaCastModel> continuation
    );

    /**
     * The Java parameter is named query, but the request uses the name "term".
     */
    @GET("api/v1/catalog/posts/search/")
    Object searchPosts(
            @Query("term") String query,
            Continuation<? super List<MovieModel>> continuation
    );

    /**
     * Retrofit leaves a null query value out of the URL, which lets getRecentPosts$default drop
     * type by passing null.
     */
    @GET("api/v1/catalog/posts/recent/")
    Object getRecentPosts(
            @Query("count") int count,
            @Query("type") String type,
            @Query("offset") int offset,
            Continuation<? super List<MovieModel>> continuation
    );

    /**
     * Has no path parameter; only count and offset shape the request.
     */
    @GET("api/v1/catalog/posts/most-viewed/")
    Object getMostViewed(
            @Query("count") int count,
            @Query("offset") int offset,
            Continuation<? super List<MovieModel>> continuation
    );

    @GET("api/v1/catalog/posts/{id}/similar/")
    Object getSimilarPosts(
            @Path("id") int id,
            Continuation<? super List<MovieModel>> continuation
    );

    /**
     * Here id is an actor id, placed in the actors path rather than the posts path.
     */
    @GET("api/v1/catalog/actors/{id}/movies/")
    Object getActorMovies(
            @Path("id") int id,
            Continuation<? super List<MovieModel>> continuation
    );

    /**
     * The favorites path serves three verbs: GET lists, POST adds and DELETE removes.
     */
    @GET("api/v1/interactions/favorites/")
    Object getFavorites(
            @Header("Authorization") String token,
            Continuation<? super List<FavoriteItem>> continuation
    );

    @POST("api/v1/interactions/favorites/")
    Object addFavorite(
            @Header("Authorization") String token,
            @Body FavoriteRequest request,
            Continuation<? super FavoriteItem> continuation
    );

    /**
     * Removal identifies the item through the media_id query parameter, not a body.
     */
    @DELETE("api/v1/interactions/favorites/")
    Object removeFavorite(
            @Header("Authorization") String token,
            @Query("media_id") int mediaId,
            Continuation<? super SimpleResponse> continuation
    );

    /**
     * History shares its path between GET and POST, like favorites.
     */
    @GET("api/v1/interactions/history/")
    Object getHistory(
            @Header("Authorization") String token,
            Continuation<? super List<HistoryItem>> continuation
    );

    @POST("api/v1/interactions/history/")
    Object addHistory(
            @Header("Authorization") String token,
            @Body AddHistoryRequest request,
            Continuation<? super HistoryItem> continuation
    );

    @GET("api/v1/interactions/notifications/")
    Object getNotifications(
            @Header("Authorization") String accessToken,
            Continuation<? super List<NotificationItem>> continuation
    );

    /**
     * The response map's keys are not fixed by this interface.
     */
    @GET("api/v1/interactions/notifications/unread-count/")
    Object getUnreadNotificationCount(
            @Header("Authorization") String accessToken,
            Continuation<? super Map<String, Integer>> continuation
    );

    /**
     * Takes a media id and no token parameter. Posting a comment goes through postComment, which
     * does take one.
     */
    @GET("api/v1/interactions/comments/")
    Object getComments(
            @Query("media_id") int mediaId,
            Continuation<? super List<CommentModel>> continuation
    );

    @POST("api/v1/interactions/comments/")
    Object postComment(
            @Header("Authorization") String accessToken,
            @Body PostCommentRequest request,
            Continuation<? super CommentModel> continuation
    );

    /**
     * Lies under api/v1/auth but matches none of isAuthPath's substrings. mobile is a nullable
     * String query.
     */
    @GET("api/v1/auth/devices/")
    Object getDevices(
            @Header("Authorization") String accessToken,
            @Query("mobile") String mobile,
            Continuation<? super List<DeviceItem>> continuation
    );

    /**
     * Device removal is a POST with a body, not a DELETE. Its SimpleResponse type also has access,
     * refresh, user and mobile fields, which CoroutineBody body 2 reads.
     */
    @POST("api/v1/auth/devices/remove/")
    Object removeDevice(
            @Header("Authorization") String accessToken,
            @Body RemoveDeviceRequest request,
            Continuation<? super SimpleResponse> continuation
    );

    /**
     * Takes no token parameter, unlike the per-user calls.
     */
    @GET("api/v1/catalog/app-config/")
    Object getAppConfig(
            Continuation<? super AppConfigResponse> continuation
    );

    /**
     * Lies under api/v1/auth, yet matches none of isAuthPath's substrings.
     */
    @GET("api/v1/auth/vip-status/")
    Object getVipStatus(
            @Header("Authorization") String accessToken,
            Continuation<? super VipStatusResponse> continuation
    );

    /**
     * Default-argument bridge. Mask bit 2 replaces type with null and bit 4 replaces offset with
     * 0; count has no default. For example, mask 6 calls getRecentPosts(count, null, 0,
     * continuation).
     */
    static Object getRecentPosts$default(
            ApiService apiService,
            int count,
            String type,
            int offset,
            ContinuationBase continuation,
            int mask
    ) {

        // Bit 1 is never tested. For example, mask 4 with type "x" gives getRecentPosts(count,
        // "x", 0, continuation).
        return apiService.getRecentPosts(

                count,

                (mask & 2) != 0 ? null : type,

                (mask & 4) != 0 ? 0 : offset,

                continuation
        );
    }
}
