/*
 * Tests the main screen against the same local server: home rows and their paging, the archive
 * panel filled by the menu, genres, rows and user lists, the profile panel, the notification
 * badge, the update dialog and the back handling. Each test launches MainActivity into the shared
 * main field, which the click, rowList, waitForArchive and idle helpers then read, so launching
 * must come first. Tests wait on the screen's exposed state (row lists, archive page and loading
 * flags, dialog fields) or on the lifecycle scope having no running coroutines. They compare what
 * is shown with fixed ids and titles or with data read back from the server's HTTP API as the
 * signed-in user.
 */
package com.example.hamdeltv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppVersionResponse;
import app.ui.ApiProvider;
import app.ui.ClickHandler;
import app.ui.HomeRowViewHolder;
import app.ui.MovieAdapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import kotlinx.coroutines.JobKt;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The main screen: home rows, archive panel, genres, user lists, profile panel, badge, update dialog. */
public class MainScreenTest extends AppTestBase {

    /**
     * Set by launchMain or by a direct launch; every helper below reads it.
     */
    private MainActivity main;

    private MainActivity launchMain() {
        main = launch(MainActivity.class);
        return main;
    }

    private void click(int id) {
        // Unlike the login tests' click, this ignores whether a listener handled the click.
        main.findViewById(id).performClick();
    }

    private static List<Integer> ids(List<MovieModel> movies) {
        List<Integer> ids = new ArrayList<>();
        for (MovieModel m : movies) ids.add(m.getId());
        return ids;
    }

    private void waitForArchive() {
        // Requires items and a spinner that is not visible, so a page still loading does not count
        // as done.
        waitFor("the archive items", () -> !main.getArchiveItems().isEmpty()
                && main.archiveProgressBar.getVisibility() != View.VISIBLE);
    }

    /** The horizontal list of the home row at this position, once it shows its cards and no row is loading. */
    private RecyclerView rowList(int position) {
        // Scrolling first makes the home list create a holder for that position.
        main.homeRecyclerView.scrollToPosition(position);
        // A one-element array lets the wait condition lambda hand the found list back out.
        RecyclerView[] list = new RecyclerView[1];
        waitFor("row " + position, () -> {
            RecyclerView.ViewHolder holder = main.homeRecyclerView.findViewHolderForAdapterPosition(position);
            // The holder is null until the position is laid out, and the wait then keeps polling.
            list[0] = holder == null ? null : ((HomeRowViewHolder) holder).rvMoviesRow;
            // Also waits until no row has a request in flight, so a page fetch started by binding
            // does not change the row during the checks.
            return list[0] != null && list[0].getAdapter() != null && list[0].getChildCount() > 0
                    && main.getHomeRows().stream().noneMatch(HomeRowModel::getInFlight);
        });
        return list[0];
    }

    /** True once no coroutine of the main screen's lifecycle scope is running. */
    private boolean idle() {
        // Children of the lifecycle scope's Job are the coroutines it launched; an empty iterator
        // means none is running.
        return !JobKt.getJob(LifecycleOwnerKt.getLifecycleScope(main).getCoroutineContext()).getChildren().iterator().hasNext();
    }

    /** A call to the server's HTTP API as the signed-in user. */
    private JsonElement api(String method, String path, JsonObject body) throws Exception {
        // A null body is used for GET requests; other methods send the object as JSON.
        RequestBody requestBody = body == null ? null
                : RequestBody.create(body.toString(), MediaType.get("application/json"));
        // Uses the token cached by the app, so the test must sign in before calling this.
        Request request = new Request.Builder().url(server.url() + "api/v1/" + path)
                .header("Authorization", "Bearer " + ApiProvider.cachedToken)
                .method(method, requestBody).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The body is parsed whatever the status code.
            return JsonParser.parseString(response.body().string());
        }
    }

    @Test
    public void homeShowsTheServersSectionsAsRowsAndARowPagesOnScroll() {
        launchMain();
        // Six rows and the loaded flag together mean the layout has been turned into rows.
        waitFor("the home rows", () -> main.getHomeLoaded() && main.getHomeRows().size() == 6);
        RecyclerView list = rowList(0);
        List<String> titles = new ArrayList<>();
        for (HomeRowModel row : main.getHomeRows()) titles.add(row.getTitle());
        // The active sections of the layout, in order (the inactive one is left out).
        assertEquals(Arrays.asList("تازه‌ترین‌ها", "پربازدیدترین‌ها", "فیلم‌های سینمایی", "سریال‌ها",
                "فیلم ایرانی", "اکشن"), titles);
        HomeRowModel recent = main.getHomeRows().get(0);
        assertTrue(visibleTexts(main).contains("شفق شمالی"));

        // A large sideways scroll drives the first row to its far end, which asks for the next
        // page; the row then grows from its first cards to seven movies.
        list.scrollBy(-10_000, 0);
        waitFor("the next page of the row", () -> recent.getMovies().size() == 7);
        assertEquals(Arrays.asList(201, 103, 301, 102, 101, 104, 105), ids(recent.getMovies()));
    }

    @Test
    public void aRowHolderBoundToAnotherRowShowsThatRowsMoviesWithoutItsViewMore() {
        launchMain();
        waitFor("the home rows", () -> main.getHomeLoaded() && main.getHomeRows().size() == 6);
        rowList(0);
        rowList(1);
        HomeRowModel recent = main.getHomeRows().get(0);
        // The most-viewed row's holder, with its "view more" item, shows the recent row, which has none.
        HomeRowViewHolder holder = (HomeRowViewHolder) main.homeRecyclerView.findViewHolderForAdapterPosition(1);
        // Binds the holder of row 1 to row 0's data, the way a recycled holder is reused.
        main.getHomeRowAdapter().onBindViewHolder(holder, 0);
        MovieAdapter movies = (MovieAdapter) holder.rvMoviesRow.getAdapter();
        assertEquals(ids(recent.getMovies()), ids(movies.movies));
        // An item count equal to the movie count means no view-more item is left over from row 1.
        assertEquals(recent.getMovies().size(), movies.getItemCount());
    }

    @Test
    public void moviesFillsTheArchivePanelAndPages() {
        launchMain();
        click(R.id.btnMenuMovies_Mobile);
        waitForArchive();
        assertEquals(View.VISIBLE, main.archiveLayout.getVisibility());
        assertEquals(Arrays.asList(103, 102, 101, 104, 105), ids(main.getArchiveItems()));
        assertTrue(visibleTexts(main).contains("باغ انار"));

        // Scrolled to its end, the grid asks for the next page, which starts after the first.
        main.archiveRecyclerView.scrollBy(0, 100_000);
        // A page number of 2 with loading finished means the request for the second page has
        // completed.
        waitFor("the second page", () -> main.archivePage == 2 && !main.archiveLoading);
        // The list is unchanged, so the second page added nothing.
        assertEquals(Arrays.asList(103, 102, 101, 104, 105), ids(main.getArchiveItems()));
        // It came back empty, so the grid asks for no more.
        assertTrue(main.archiveIsUserList);
    }

    @Test
    public void aGenreOpensItsArchive() {
        launchMain();
        click(R.id.btnMenuGenres_Mobile);
        waitFor("the genres", () -> main.genresRecyclerView.getChildCount() > 0);
        assertEquals(View.VISIBLE, main.genresLayout.getVisibility());
        View action = null;
        // Finds the genre card by its text anywhere inside it; if none matches, action stays null
        // and the click below throws.
        for (int i = 0; i < main.genresRecyclerView.getChildCount(); i++) {
            View item = main.genresRecyclerView.getChildAt(i);
            if (textsOf(item).contains("اکشن")) action = item;
        }
        action.performClick();
        waitForArchive();
        assertEquals("اکشن", main.archiveTitleText.getText().toString());
        assertEquals(Arrays.asList(201, 101, 104), ids(main.getArchiveItems()));
    }

    @Test
    public void historyAndFavouritesShowTheUsersItems() throws Exception {
        signIn("ali", "pass1234");
        // Adds a favourite and a history entry on the server before the main screen is launched,
        // so both lists have content when opened.
        JsonObject favourite = new JsonObject();
        favourite.addProperty("media_id", 102);
        api("POST", "interactions/favorites/", favourite);
        JsonObject watched = new JsonObject();
        watched.addProperty("media_id", 103);
        watched.addProperty("progress", 600);
        watched.addProperty("duration", 5700);
        api("POST", "interactions/history/", watched);
        launchMain();

        click(R.id.btnMenuHistory_Mobile);
        waitForArchive();
        // The panel must show the server's list in the same order, not just contain the added
        // item.
        assertEquals(mediaIds("interactions/history/"), ids(main.getArchiveItems()));
        assertTrue(ids(main.getArchiveItems()).contains(103));

        click(R.id.btnMenuFav_Mobile);
        waitForArchive();
        assertEquals(mediaIds("interactions/favorites/"), ids(main.getArchiveItems()));
        assertTrue(ids(main.getArchiveItems()).contains(102));
    }

    /** The media ids of the signed-in user's list on the server. */
    private List<Integer> mediaIds(String path) throws Exception {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement item : api("GET", path, null).getAsJsonArray()) {
            // Each list item nests the media object, whose id is the one compared.
            ids.add(item.getAsJsonObject().getAsJsonObject("media").get("id").getAsInt());
        }
        return ids;
    }

    @Test
    public void theProfilePanelShowsTheUserNotVipAndTheDeviceCount() throws Exception {
        signIn("ali", "pass1234");
        // The expected device count is read from the server instead of being fixed.
        int devices = api("GET", "auth/me/", null).getAsJsonObject().get("active_devices_count").getAsInt();
        launchMain();
        click(R.id.btnMenuProfile_Mobile);
        // Waits for both the device count and the subscription text, since they can be filled in
        // separately.
        waitFor("the device count", () -> main.deviceCountText.getText().toString().contains(String.valueOf(devices))
                && main.profileSubStatusText.getText().length() > 0);
        assertEquals(View.VISIBLE, main.profileLayout.getVisibility());
        assertEquals("علی", main.profileNameText.getText().toString());
        assertEquals("ali", main.profileEmailText.getText().toString());
        assertEquals("اشتراک غیرفعال", main.profileSubStatusText.getText().toString());
        assertEquals("خرید اشتراک", main.subStatusText.getText().toString());
    }

    @Test
    public void theBadgeShowsTheUnreadCount() throws Exception {
        signIn("ali", "pass1234");
        int unread = api("GET", "interactions/notifications/unread-count/", null).getAsJsonObject().get("count").getAsInt();
        // A positive count is required, so the badge is expected to become visible.
        assertTrue(unread > 0);
        launchMain();
        waitFor("the badge", () -> main.badgeText.getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(unread), main.badgeText.getText().toString());
    }

    @Test
    public void aNewerVersionInTheAppConfigShowsTheUpdateDialog() {
        // The app is version 11 (HomeLoader's compiled-in code); the server offers 12.
        Intent intent = new Intent(app, MainActivity.class).putExtra("CHECK_UPDATE", true);
        main = launch(MainActivity.class, intent);
        waitFor("the update dialog", () -> main.updateDialog != null && main.updateDialog.isShowing());
        TextView message = main.updateDialog.findViewById(R.id.txtUpdateMessage);
        assertEquals("نسخه جدید برنامه آماده است.", message.getText().toString());

        // Download fetches the file with progress, then hands it to the installer.
        main.updateDialog.findViewById(R.id.btnDownloadUpdate).performClick();
        waitFor("the installer", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Progress reaches 100 before the installer intent is checked.
        assertEquals(100, main.downloadProgressBar.getProgress());
    }

    @Test
    public void theUpdateDownloadPollStopsWhenTheDownloadFails() {
        launchMain();
        // Waits until the screen is loaded and no coroutine runs, so the final idle check reflects
        // only the download poll.
        waitFor("the main screen", () -> main.getHomeLoaded() && idle());
        // Clicking the handler for an update response that points at the server's APK starts a
        // download through DownloadManager, whose id the screen keeps.
        new ClickHandler(main, 5, new AppVersionResponse(false, 12, server.url() + "download/app.apk", null)).onClick(null);
        DownloadManager manager = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // Marks that enqueued request as failed through its Robolectric shadow, which the poll
        // reads as the download's status.
        shadowOf(shadowOf(manager).getRequest(main.getDownloadId())).setStatus(DownloadManager.STATUS_FAILED);
        // No running coroutine left means the poll loop has ended on the failure.
        waitFor("the poll to stop", this::idle);
    }

    @Test
    @Config(qualifiers = "w1280dp-h720dp")
    public void aRowsViewMoreOpensTheRowInTheArchivePanel() {
        launchMain();
        waitFor("the home rows", () -> main.getHomeRows().size() == 6);
        RecyclerView list = rowList(2);
        // Five movies, then the view-more item, all on a TV-wide screen.
        waitFor("the view-more item", () -> list.findViewHolderForAdapterPosition(5) != null);
        // Position 5 is the view-more item after the five movies.
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        waitForArchive();
        assertEquals(View.VISIBLE, main.archiveLayout.getVisibility());
        assertEquals("فیلم‌های سینمایی", main.archiveTitleText.getText().toString());
        assertEquals(Arrays.asList(103, 102, 101, 104, 105), ids(main.getArchiveItems()));
    }

    @Test
    public void aCardOpensTheDetailScreenWithItsRatingYearDurationAndDub() throws Exception {
        launchMain();
        waitFor("the home rows", () -> main.getHomeRows().size() == 6);
        RecyclerView list = rowList(0);
        // The first card of the first row is movie 201, the first id in that row.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        DetailActivity detail = (DetailActivity) followNextStarted();
        assertEquals(201, detail.postId);
        // Before the overview arrives: what the card handed in (dubbed and subbed: the dub label).
        List<String> header = visibleTexts(detail);
        // These values come from the card's data, checked before the detail screen has loaded its
        // own.
        assertTrue(header.containsAll(Arrays.asList("8.4", "2025", "45", "دوبله فارسی")));
        assertFalse(header.contains("زیرنویس فارسی"));
    }

    @Test
    public void nationsShowsTheHomeCategoriesAsRowsWithTheirPosts() {
        launchMain();
        waitFor("the home rows", () -> main.getHomeLoaded());
        click(R.id.btnMenuNations_Mobile);
        // Four rows with the first one loaded means the categories replaced the home rows and the
        // first category's posts have arrived.
        waitFor("the category rows", () -> main.getHomeRows().size() == 4 && main.getHomeRows().get(0).isLoaded());
        List<String> titles = new ArrayList<>();
        for (HomeRowModel row : main.getHomeRows()) titles.add(row.getTitle());
        assertEquals(Arrays.asList("فیلم خارجی", "فیلم ایرانی", "سریال", "مستند"), titles);
        assertEquals(Arrays.asList(101, 104, 105), ids(main.getHomeRows().get(0).getMovies()));
    }

    @Test
    public void nationsKeepsTheRowsWhenTheCategoriesCannotBeFetched() {
        launchMain();
        // Waits for no running coroutine, so no earlier request can change the rows during the
        // test.
        waitFor("the home rows", () -> main.getHomeLoaded() && main.getHomeRows().size() == 6 && idle());
        // The read client asks a path the stand-in doesn't serve.
        app.getSharedPreferences("app_config", 0).edit().putString("dynamic_read_base_url", server.url() + "missing/").commit();
        // Cleared along with the preference change, so the failing base URL takes effect for the
        // next read request.
        ApiProvider.readApi = null;
        click(R.id.btnMenuNations_Mobile);
        waitFor("the categories request", this::idle);
        // After the failure, the six home rows and the loaded flag are left as they were.
        assertEquals(6, main.getHomeRows().size());
        assertTrue(main.getHomeLoaded());
    }

    @Test
    public void loggedOutTheUserItemsOpenLoginAndBackReturnsHome() {
        launchMain();
        // Signed out, each of these items starts LoginActivity instead of opening its panel.
        for (int id : new int[] {R.id.btnMenuProfile_Mobile, R.id.btnMenuHistory_Mobile, R.id.btnMenuFav_Mobile}) {
            click(id);
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        // Music needs no sign-in and opens the archive with its single item.
        click(R.id.btnMenuMusic_Mobile);
        waitForArchive();
        assertEquals(Arrays.asList(301), ids(main.getArchiveItems()));
        // The first back press closes the archive panel and shows the home list again.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, main.archiveLayout.getVisibility());
        assertEquals(View.VISIBLE, main.homeRecyclerView.getVisibility());
        // On home, back asks before leaving.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // The exit question is only shown, so the activity keeps running.
        assertFalse(main.isFinishing());
    }

    /**
     * Collects texts depth-first, each view before its children, including TextView subclasses
     * such as buttons.
     */
    private static List<String> textsOf(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts.addAll(textsOf(group.getChildAt(i)));
        }
        return texts;
    }
}
