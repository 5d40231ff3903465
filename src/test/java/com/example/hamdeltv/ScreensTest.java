/*
 * Robolectric tests that launch each secondary screen against the base class's test server, wait
 * for its progress bar or list to settle, then check the lists, texts, toasts and started
 * activities it shows. Server state that a test needs, such as a watch-history entry or the live
 * device count, is written or read straight through the REST API by call(), using whatever token
 * the app's SessionManager holds, so tests sign in before calling it. Tests that would change the
 * main account's server state use signInSara() instead, which frees a device slot before signing
 * in. QR images are decoded with ZXing to compare their text, and WebView behaviour is driven by
 * hand through Robolectric's shadow client.
 */
package com.example.hamdeltv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.MovieViewHolder;
import app.ui.SessionManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Archive, genres, history, notifications, search, profile, VIP page and player screens. */
public class ScreensTest extends AppTestBase {

    /**
     * The type and id pick which archive the screen asks the server for: CAT with 2 gives the two
     * category posts checked below, CAT with 6 gives none.
     */
    private static Intent archive(String type, int id) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ArchiveActivity.class);
        intent.putExtra("EXTRA_TYPE", type);
        intent.putExtra("EXTRA_ID", id);
        intent.putExtra("EXTRA_TITLE", "T");
        return intent;
    }

    /** The server's answer to an authorised call of the signed-in user. */
    private JsonObject call(String method, String path, JsonObject body) throws Exception {
        // With no token (signed out) the call goes out without an Authorization header.
        String token = new SessionManager(app).getAccessToken();
        Request.Builder request = new Request.Builder().url(server.url() + "api/v1/" + path);
        if (token != null) request.header("Authorization", "Bearer " + token);
        // The method is applied only with a body: with body null the builder keeps its default GET
        // whatever method is passed, so a bodyless POST would still be sent as GET.
        if (body != null) request.method(method, RequestBody.create(body.toString(), MediaType.get("application/json")));
        // The response is closed by try-with-resources; the whole body must be a JSON object or
        // parsing throws.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** sara's two devices fill her limit: one is removed first, as the device-limit screen does. */
    private void signInSara() throws Exception {
        // Removing one TV device frees a slot so the sign-in below is not refused at the device
        // limit; this call runs before sign-in, with whatever token the session already holds.
        JsonObject device = new JsonObject();
        device.addProperty("device_id", "sara-tv-1");
        device.addProperty("mobile", "09120000002");
        call("POST", "auth/devices/remove/", device);
        signIn("sara", "secret99");
    }

    /**
     * A list whose adapter is not set yet counts as 0, so waitFor can poll it before the screen
     * has loaded.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void archiveByCategoryListsTheServersPosts() {
        ArchiveActivity screen = launch(ArchiveActivity.class, archive("CAT", 2));
        // The progress bar turning GONE is the only signal the test waits on before reading the
        // items.
        waitFor("the archive", () -> screen.progressBar.getVisibility() == View.GONE);
        assertEquals(2, screen.items.size());
        assertTrue(visibleTexts(screen).contains("باغ انار"));
        assertTrue(visibleTexts(screen).contains("خنده در تهران"));
    }

    @Test
    public void anEmptyArchiveKeepsTheListAndSaysNothingWasFound() {
        ArchiveActivity screen = launch(ArchiveActivity.class, archive("CAT", 6));
        waitFor("the archive", () -> screen.progressBar.getVisibility() == View.GONE);
        // With no posts the item list stays empty and the message comes as a toast rather than an
        // empty-state view.
        assertEquals(0, screen.items.size());
        assertEquals("محتوایی یافت نشد.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void genreFromTheDetailScreenOpensItsArchive() {
        // DetailClickHandler passes EXTRA_GENRE_ID alone.
        Intent intent = new Intent(app, ArchiveActivity.class).putExtra("EXTRA_GENRE_ID", 5);
        ArchiveActivity screen = launch(ArchiveActivity.class, intent);
        waitFor("the archive", () -> screen.progressBar.getVisibility() == View.GONE);
        // With no EXTRA_TYPE the screen must choose GENRE from the genre id alone, and with no
        // EXTRA_TITLE it shows its default heading.
        assertEquals("GENRE", screen.contentType);
        assertEquals(1, screen.items.size());
        assertTrue(visibleTexts(screen).contains("آرشیو محتوا"));
    }

    @Test
    public void genresGridListsGenresAndATapOpensTheArchive() throws Exception {
        GenresActivity screen = launch(GenresActivity.class);
        // All five genres must be bound before a row holder is taken, since
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        waitFor("the genres", () -> count(screen.recyclerView) == 5);
        assertTrue(visibleTexts(screen).contains("درام"));
        // Position 1 is the second genre; the archive opened from it is expected to carry genreId
        // 2 and four posts.
        RecyclerView.ViewHolder row = screen.recyclerView.findViewHolderForAdapterPosition(1);
        row.itemView.performClick();
        ArchiveActivity archive = (ArchiveActivity) followNextStarted();
        assertEquals("GENRE", archive.contentType);
        assertEquals(2, archive.genreId);
        waitFor("the genre's posts", () -> archive.items.size() == 4);
    }

    @Test
    public void historyListsTheUsersWatchedPostsWithTheServersProgress() throws Exception {
        // Watched on another device: this one holds no USER_HISTORY position for the post.
        signIn("ali", "pass1234");
        // Progress 1800 out of a duration of 6000 for post 104, written to the server rather than
        // to this device.
        JsonObject entry = new JsonObject();
        entry.addProperty("media_id", 104);
        entry.addProperty("progress", 1800);
        entry.addProperty("duration", 6000);
        call("POST", "interactions/history/", entry);
        HistoryActivity screen = launch(HistoryActivity.class);
        waitFor("the history", () -> screen.progressBar.getVisibility() == View.GONE);
        assertTrue(visibleTexts(screen).contains("مدار آخر"));
        assertEquals(View.GONE, screen.emptyText.getVisibility());
        ProgressBar watched = ((MovieViewHolder) screen.recyclerView.findViewHolderForAdapterPosition(0)).progress;
        assertEquals(View.VISIBLE, watched.getVisibility());
        // 30 = 1800 * 100 / 6000: the row's bar shows the server entry as a percentage.
        assertEquals(30, watched.getProgress());
    }

    @Test
    public void anEmptyHistorySaysSo() throws Exception {
        // The second account has no history on the server, so the empty text must replace the
        // rows.
        signInSara();
        HistoryActivity screen = launch(HistoryActivity.class);
        waitFor("the history", () -> screen.progressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.emptyText.getVisibility());
        assertEquals("تاریخچه تماشای شما خالی است.", screen.emptyText.getText().toString());
    }

    @Test
    public void historySignedOutAsksForSignIn() {
        // The checks run straight after launch with no waitFor, so the signed-out state has to be
        // set during launch itself.
        new SessionManager(app).clearSession();
        HistoryActivity screen = launch(HistoryActivity.class);
        assertEquals(View.VISIBLE, screen.emptyText.getVisibility());
        assertEquals(0, screen.historyItems.size());
    }

    @Test
    public void notificationsListWithThePersianDate() throws Exception {
        // Listing marks them read: sara, so that ali's unread badge (MainScreenTest) stays.
        signInSara();
        NotificationActivity screen = launch(NotificationActivity.class);
        // Two notifications are expected; the test waits on the adapter count rather than a
        // spinner.
        waitFor("the notifications", () -> count(screen.recyclerView) == 2);
        // created_at 2026-12-01 and 2026-12-10 are 10 and 19 Azar 1405.
        List<String> texts = visibleTexts(screen);
        // Dates appear as year/month/day with no zero padding; the whole text list goes into the
        // failure message.
        assertTrue(texts.toString(), texts.contains("1405/9/10") && texts.contains("1405/9/19"));
        assertTrue(texts.contains("خوش آمدید"));
    }

    @Test
    public void persianCalendarTurnsAtNowruzAndInLeapYears() {
        // 1 Farvardin 1403 and the 30 Esfand of leap year 1403.
        assertEquals("1403/1/1", join(com.bumptech.glide.e_2.x(2024, 3, 20)));
        assertEquals("1403/12/30", join(com.bumptech.glide.e_2.x(2025, 3, 20)));
        assertEquals("1402/12/29", join(com.bumptech.glide.e_2.x(2024, 3, 19)));
    }

    private static String join(int[] date) {
        // Year, month and day in array order, joined by slashes with no zero padding, the same
        // form the notification rows show.
        return date[0] + "/" + date[1] + "/" + date[2];
    }

    @Test
    public void searchFindsATitleAndAnEmptyQueryShowsTheHint() {
        SearchActivity screen = launch(SearchActivity.class);
        EditText input = screen.findViewById(R.id.etSearch);
        // Tapping search with an empty box must start no search: searchGeneration stays 0 and the
        // hint is still shown.
        screen.findViewById(R.id.btnSearchAction).performClick();
        assertEquals(0, screen.searchGeneration);
        assertEquals("جستجو", input.getHint().toString());
        input.setText("orbit");
        // The keyboard's search action, not the button, runs this query.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the results", () -> screen.progressBar.getVisibility() == View.GONE);
        assertEquals(1, screen.results.size());
        assertTrue(visibleTexts(screen).contains("مدار آخر"));
    }

    @Test
    public void aNewerSearchDropsTheEarlierOnesResults() {
        SearchActivity screen = launch(SearchActivity.class);
        // Two searches back to back: only the later query's answer may fill the list, so the
        // earlier match must be dropped.
        screen.search("orbit");
        screen.search("zzzz");
        // The empty message belongs to the second query, so it is the signal that the later search
        // has landed.
        waitFor("the empty message", () -> screen.txtEmpty.getVisibility() == View.VISIBLE);
        assertEquals(0, screen.results.size());
        assertEquals("موردی یافت نشد.", screen.txtEmpty.getText().toString());
    }

    /** The text of the QR code an image view shows. */
    private static String qrText(ImageView view) throws Exception {
        // The view must hold a BitmapDrawable; any other drawable throws ClassCastException here.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // Pixels are read row by row with a stride equal to the width, the ARGB layout
        // RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // HybridBinarizer turns luminance into black and white; decode throws if no QR code is
        // found in the image.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, pixels)))).getText();
    }

    @Test
    public void profileShowsNotVipAndTheDeviceCount() throws Exception {
        signIn("ali", "pass1234");
        // The portal's QR code holds the session token, so it is made on the device: no QR service is asked.
        app.getSharedPreferences("app_config", 0).edit().putString("qr_service_url", server.url() + "no-qr-service/").commit();
        // The device count is read from the server first, so the assertion below follows whatever
        // the server holds rather than a fixed number.
        int devices = call("GET", "auth/me/", null).get("active_devices_count").getAsInt();
        ProfileActivity screen = launch(ProfileActivity.class);
        // The count text is taken as filled once it holds ': ', the separator before the number.
        waitFor("the profile", () -> screen.deviceCountView.getText().toString().contains(": "));
        waitFor("the status", () -> screen.statusView.getText().length() > 0);
        assertEquals("اشتراک غیرفعال", screen.statusView.getText().toString());
        assertEquals(View.VISIBLE, screen.noSubscriptionLayout.getVisibility());
        assertTrue(screen.deviceCountView.getText().toString().endsWith(": " + devices));
        // The default is true, so this passes only if the profile load stored false explicitly.
        assertFalse(new SessionManager(app).prefs.getBoolean("is_vip", true));
        assertEquals("https://portal.example/profile?app_token=" + new SessionManager(app).getAccessToken(),
                qrText(screen.qrImage));
    }

    @Test
    public void profileOfAVipShowsTheDaysLeft() throws Exception {
        signInSara();
        // VIP is granted on the server after sign-in, so the profile has to read it from the
        // server on launch.
        server.grantVip("sara");
        ProfileActivity screen = launch(ProfileActivity.class);
        waitFor("the status", () -> screen.statusView.getText().length() > 0);
        // Thirty days left are expected, shown in parentheses, right after the grant.
        assertTrue(screen.statusView.getText().toString().contains("(30 "));
        assertEquals(View.GONE, screen.noSubscriptionLayout.getVisibility());
    }

    @Test
    public void profileMenuOpensDeviceManagement() throws Exception {
        signIn("ali", "pass1234");
        ProfileActivity screen = launch(ProfileActivity.class);
        screen.manageDevicesButton.performClick();
        // The click starts the activity synchronously, so no wait is needed before reading the
        // next started intent.
        assertEquals(DeviceManagementActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileSignedOutCloses() {
        new SessionManager(app).clearSession();
        // Without a session the profile finishes during launch.
        assertTrue(launch(ProfileActivity.class).isFinishing());
    }

    @Test
    public void vipPageLoadsThePortalWithTheSessionToken() throws Exception {
        signIn("ali", "pass1234");
        String token = new SessionManager(app).getAccessToken();
        VipWebViewActivity screen = launch(VipWebViewActivity.class);
        // The token is read from the same session before launch, so the loaded URL must carry
        // exactly that token as app_token.
        assertEquals("https://app.videoportal.example/profile?app_token=" + token,
                shadowOf(screen.webView).getLastLoadedUrl());
    }

    @Test
    public void vipPageKeepsLinksInsideAndHidesTheSpinnerWhenLoaded() {
        VipWebViewActivity screen = launch(VipWebViewActivity.class);
        WebViewClient client = shadowOf(screen.webView).getWebViewClient();
        // The callbacks are called by hand, since Robolectric loads no page and would never fire
        // them.
        client.onPageStarted(screen.webView, "https://app.videoportal.example/profile", null);
        assertEquals(View.VISIBLE, screen.progressBar.getVisibility());
        client.onPageFinished(screen.webView, "https://app.videoportal.example/profile");
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        // Returning true means the app handled the link itself; it then loads it in the same
        // WebView, as the last loaded URL shows.
        assertTrue(client.shouldOverrideUrlLoading(screen.webView, new Link("https://app.videoportal.example/plans")));
        assertEquals("https://app.videoportal.example/plans", shadowOf(screen.webView).getLastLoadedUrl());
    }

    /**
     * A minimal WebResourceRequest, a main-frame GET with a user gesture and no headers, enough to
     * call shouldOverrideUrlLoading.
     */
    private record Link(String url) implements WebResourceRequest {
        public Uri getUrl() { return Uri.parse(url); }
        public boolean isForMainFrame() { return true; }
        public boolean isRedirect() { return false; }
        public boolean hasGesture() { return true; }
        public String getMethod() { return "GET"; }
        public java.util.Map<String, String> getRequestHeaders() { return java.util.Map.of(); }
    }

    @Test
    public void playerClosesAtOnce() {
        // Launched with no extras, the player finishes at once.
        assertTrue(launch(PlayerActivity.class).isFinishing());
    }
}
