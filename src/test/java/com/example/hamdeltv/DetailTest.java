package com.example.hamdeltv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.DetailUiState;
import app.ui.MovieAdapter;
import app.ui.SessionManager;

import app.ui.ServerUrls;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The detail screen: overview, actor overlay, seasons, play, favourite, comments, progress. */
public class DetailTest extends AppTestBase {

    /** A user of its own (by OTP), so the VIP granted here never reaches another test's user. */
    private static final String VIP_MOBILE = "09125550913";

    private String token;

    /** Opens the screen with the extras MovieClickListener puts. */
    private DetailActivity open(int id, String title, String type) {
        Intent intent = new Intent(app, DetailActivity.class)
                .putExtra("EXTRA_ID", id)
                .putExtra("EXTRA_TITLE", title)
                .putExtra("EXTRA_POSTER_URL", server.url() + "media/posters/" + id + ".jpg")
                .putExtra("EXTRA_BACKDROP_URL", server.url() + "media/backdrops/" + id + ".jpg")
                .putExtra("EXTRA_TYPE", type);
        return launch(DetailActivity.class, intent);
    }

    private JsonElement call(String method, String path, JsonObject body) throws Exception {
        RequestBody requestBody = body == null ? null
                : RequestBody.create(body.toString(), MediaType.get("application/json"));
        Request.Builder request = new Request.Builder().url(server.url() + "api/v1/" + path).method(method, requestBody);
        if (token != null) request.header("Authorization", "Bearer " + token);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string());
        }
    }

    private void signInAli() throws Exception {
        signIn("ali", "pass1234");
        token = new SessionManager(app).getAccessToken();
    }

    /** Signs in by OTP, makes the user VIP on the server, and lets the main screen's status job learn it. */
    private void signInVip() throws Exception {
        JsonObject send = new JsonObject();
        send.addProperty("mobile", VIP_MOBILE);
        call("POST", "auth/otp/send/", send);
        JsonObject verify = new JsonObject();
        verify.addProperty("mobile", VIP_MOBILE);
        verify.addProperty("code", server.lastOtp(VIP_MOBILE));
        verify.addProperty("device_id", "test-vip");
        JsonObject json = call("POST", "auth/otp/verify/", verify).getAsJsonObject();
        token = json.get("access").getAsString();
        new SessionManager(app).saveSession(json.getAsJsonObject("user").get("id").getAsInt(), token,
                json.get("refresh").getAsString(), VIP_MOBILE, VIP_MOBILE);
        server.grantVip(VIP_MOBILE);
        launch(MainActivity.class);
        waitFor("the VIP status", () -> new SessionManager(app).prefs.getBoolean("is_vip", false));
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String text(DetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private static String playing(DetailActivity detail) {
        return detail.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    private void play(DetailActivity detail) {
        waitFor("the overview", () -> text(detail, R.id.txtDetailOverview).length() > 0);
        detail.btnPlay.performClick();
    }

    @Test
    public void showsThePostsTitleGenresAndCast() {
        DetailActivity detail = open(101, "جاده طولانی", "movie");
        waitFor("genres and cast", () -> count(detail.findViewById(R.id.rvDetailGenres)) == 2
                && count(detail.findViewById(R.id.rvCast)) == 3);
        assertEquals("A driver crosses the country to bring a letter home.", text(detail, R.id.txtDetailOverview));
        // Rating, year, duration and the dub label come from the overview when no card handed them in.
        assertTrue(visibleTexts(detail).containsAll(Arrays.asList(
                "جاده طولانی", "اکشن", "درام", "Nora Vance", "Omid Karimi", "Samuel Reyes",
                "7.4", "2021", "118", "دوبله فارسی")));
    }

    @Test
    public void aCopyThatReplacesOnlyTheOverviewKeepsTheRestAndTheFlags() {
        DetailUiState state = new DetailUiState(null, null, null, new ArrayList<>(), null, null, false, false);
        assertEquals(state, DetailUiState.copy(state, null, null, null, null, null, null, 62));
    }

    @Test
    public void aPostWithoutARatingShowsNone() {
        DetailActivity detail = open(301, "نوای کوهستان", "music");
        waitFor("the overview", () -> text(detail, R.id.txtDetailOverview).length() > 0);
        assertEquals(View.GONE, detail.findViewById(R.id.txtDetailRating).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.txtDetailLanguage).getVisibility());
    }

    @Test
    public void anActorOpensTheOverlayWithTheActorsMovies() {
        DetailActivity detail = open(104, "مدار آخر", "movie");
        RecyclerView cast = detail.findViewById(R.id.rvCast);
        waitFor("the cast", () -> cast.getChildCount() > 0);
        cast.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, detail.overlayContainer.getVisibility());
        assertEquals("آثار Nora Vance", detail.txtOverlayTitle.getText().toString());
        waitFor("the actor's movies", () -> count(detail.rvOverlayGrid) > 0);
        List<Integer> ids = new ArrayList<>();
        for (MovieModel m : ((MovieAdapter) detail.rvOverlayGrid.getAdapter()).movies) ids.add(m.getId());
        assertEquals(Arrays.asList(101, 104, 201), ids);
        assertEquals(View.GONE, detail.progressOverlay.getVisibility());
    }

    @Test
    public void aSeriesShowsItsSeasonsAndEpisodes() {
        DetailActivity detail = open(201, "شفق شمالی", "series");
        waitFor("the seasons", () -> count(detail.rvSeasons) == 2);
        RecyclerView first = detail.rvSeasons.getChildAt(0).findViewById(R.id.rvEpisodes);
        assertEquals(3, count(first));
        assertTrue(visibleTexts(detail).containsAll(Arrays.asList("فصل اول", "فصل دوم",
                "قسمت اول: یخ", "قسمت دوم: ردپا", "قسمت اول: بازگشت", "قسمت دوم: سپیده")));
    }

    @Test
    public void playSignedOutOpensLogin() {
        DetailActivity detail = open(101, "جاده طولانی", "movie");
        play(detail);
        waitFor("the login screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void playAsANonVipUserOpensTheVipPage() throws Exception {
        signInAli();
        DetailActivity detail = open(101, "جاده طولانی", "movie");
        play(detail);
        waitFor("the VIP page", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(VipWebViewActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(detail.exoPlayer);
    }

    @Test
    public void playAsAVipUserPreparesThePlayerWithTheResolvedLink() throws Exception {
        signInVip();
        DetailActivity detail = open(101, "جاده طولانی", "movie");
        play(detail);
        waitFor("the player", () -> detail.exoPlayer != null);
        // No online link: the master playlist among the download links, joined to the storage URL.
        assertEquals(server.url() + "stream/movies/101/master.m3u8", playing(detail));
        assertEquals(View.VISIBLE, detail.inlinePlayerContainer.getVisibility());
        assertEquals("پخش فیلم", detail.txtPlayText.getText().toString());
    }

    @Test
    public void fullscreenOnAndOffKeepsTheSamePlayerAndItem() throws Exception {
        signInVip();
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class,
                new Intent(app, DetailActivity.class).putExtra("EXTRA_ID", 101).putExtra("EXTRA_TYPE", "movie")).setup();
        DetailActivity detail = controller.get();
        play(detail);
        waitFor("the player", () -> detail.exoPlayer != null);
        ExoPlayer player = detail.exoPlayer;
        String item = playing(detail);
        for (int orientation : new int[] {Configuration.ORIENTATION_LANDSCAPE, Configuration.ORIENTATION_PORTRAIT}) {
            detail.findViewById(R.id.btnPlayerFullscreen).performClick();
            Configuration rotated = new Configuration(detail.getResources().getConfiguration());
            rotated.orientation = orientation;
            controller.configurationChange(rotated);
            assertTrue(detail == controller.get());
            assertTrue(player == detail.exoPlayer);
            assertEquals(item, playing(detail));
        }
        assertFalse(detail.fullscreen);
    }

    @Test
    public void aPlaylistThatFailsFallsBackToTheRawFile() throws Exception {
        signInVip();
        DetailActivity detail = open(102, "باغ انار", "movie");
        play(detail);
        waitFor("the fallback", () -> detail.hlsFallbackTried && detail.exoPlayer != null);
        assertEquals(server.url() + "stream/movies/102/1080.mp4", playing(detail));
    }

    @Test
    public void theFavouriteToggleReachesTheServer() throws Exception {
        signInAli();
        DetailActivity detail = open(104, "مدار آخر", "movie");
        detail.findViewById(R.id.btnFavorite).performClick();
        waitFor("the favourite on the server", () -> favourites().contains("104"));
        detail.findViewById(R.id.btnFavorite).performClick();
        waitFor("the favourite removed", () -> !favourites().contains("104"));
    }

    private String favourites() {
        try {
            StringBuilder ids = new StringBuilder();
            for (JsonElement f : call("GET", "interactions/favorites/", null).getAsJsonArray()) {
                ids.append(f.getAsJsonObject().getAsJsonObject("media").get("id").getAsInt()).append(' ');
            }
            return ids.toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aPostedCommentAppearsAndAnEmptyOneIsNotPosted() throws Exception {
        signInAli();
        DetailActivity detail = open(103, "خنده در تهران", "movie");
        waitFor("the comments", () -> detail.progressComments.getVisibility() == View.GONE);
        detail.findViewById(R.id.btnAddComment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.etCommentContent);
        input.setText("   ");
        dialog.findViewById(R.id.btnSubmitComment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertEquals(0, call("GET", "interactions/comments/?media_id=103", null).getAsJsonArray().size());

        input.setText("  یک نظر تازه  ");
        dialog.findViewById(R.id.btnSubmitComment).performClick();
        waitFor("the new comment in the list", () -> visibleTexts(detail).contains("یک نظر تازه"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void leavingPlaybackSavesThePositionToHistory() throws Exception {
        signInVip();
        DetailActivity detail = open(301, "نوای کوهستان", "music");
        play(detail);
        waitFor("the stream's duration", () -> detail.exoPlayer != null && detail.exoPlayer.getDuration() != C.TIME_UNSET);
        long duration = detail.exoPlayer.getDuration();
        detail.findViewById(R.id.btnPlayerForward).performClick();
        detail.findViewById(R.id.btnClosePlayer).performClick();
        assertEquals(View.GONE, detail.inlinePlayerContainer.getVisibility());
        // Forward is 15 s; playback may run on a few milliseconds before the close.
        long saved = detail.getSharedPreferences("USER_HISTORY", 0).getLong("301_pos", 0);
        assertTrue(saved >= 15000L && saved < 16000L);
        waitFor("the history entry", () -> history301() != null);
        JsonObject entry = history301();
        assertEquals(saved, entry.get("progress").getAsLong());
        assertEquals(duration, entry.get("duration").getAsLong());
        // Playing it again resumes from the saved position.
        detail.btnPlay.performClick();
        long resumed = detail.exoPlayer.getCurrentPosition();
        assertTrue(resumed >= saved && resumed < saved + 1000L);
    }

    private JsonObject history301() {
        try {
            for (JsonElement h : call("GET", "interactions/history/", null).getAsJsonArray()) {
                JsonObject o = h.getAsJsonObject();
                if (o.getAsJsonObject("media").get("id").getAsInt() == 301) return o;
            }
            return null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void anEpisodesRelativeLinkIsJoinedToTheStorageUrl() throws Exception {
        signInVip();
        DetailActivity detail = open(201, "شفق شمالی", "series");
        waitFor("the seasons", () -> count(detail.rvSeasons) == 2);
        RecyclerView episodes = detail.rvSeasons.getChildAt(0).findViewById(R.id.rvEpisodes);
        episodes.scrollToPosition(2);
        waitFor("the third episode", () -> episodes.findViewHolderForAdapterPosition(2) != null);
        episodes.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor("the player", () -> detail.exoPlayer != null);
        // The link has no leading slash: "stream/series/201/s1e3.m3u8".
        assertEquals(server.url() + "stream/series/201/s1e3.m3u8", playing(detail));
    }

    @Test
    public void playUrlHelpersPreferTheOnlineLinkAndJoinOneSlash() {
        String storage = ServerUrls.storageUrl;
        String video = ServerUrls.videoBaseUrl;
        try {
            helpers();
        } finally {
            ServerUrls.storageUrl = storage;
            ServerUrls.videoBaseUrl = video;
        }
    }

    private static void helpers() {
        ServerUrls.storageUrl = "https://store.example/";
        ServerUrls.videoBaseUrl = "";
        assertEquals("https://store.example/a/b.mp4", ServerUrls.playUrl("  ", " /a/b.mp4 "));
        assertEquals("https://store.example/live/x.m3u8", ServerUrls.playUrl("live/x.m3u8", "/a/b.mp4"));
        assertEquals("http://cdn.example/x.mp4", ServerUrls.resolvePlayUrl("http://cdn.example/x.mp4"));
        assertEquals("", ServerUrls.playUrl(null, ""));
        // An https video base URL wins over the storage URL; any other is ignored.
        ServerUrls.videoBaseUrl = "https://video.example";
        assertEquals("https://video.example/a.mp4", ServerUrls.resolvePlayUrl("a.mp4"));
        ServerUrls.videoBaseUrl = "http://video.example/";
        assertEquals("https://store.example/a.mp4", ServerUrls.resolvePlayUrl("a.mp4"));
    }

    @Test
    public void theMasterPlaylistIsPreferredAmongTheDownloadLinks() {
        List<Map<String, String>> links = Arrays.asList(Map.of("link", " a/720.mp4 "),
                Map.of("link", "a/index.m3u8"), Map.of("link", "a/master.m3u8"));
        MovieModel movie = new MovieModel(1, "t", null, "movie", null, null, null, null, null,
                false, false, null, null, null, null, links, null, null, null, null, null, null, null);
        assertEquals("a/master.m3u8", movie.firstDownloadLink());
        assertEquals("a/index.m3u8", new MovieModel(1, "t", null, "movie", null, null, null, null, null,
                false, false, null, null, null, null, links.subList(0, 2), null, null, null, null, null, null, null)
                .firstDownloadLink());
    }
}
