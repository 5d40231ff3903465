/*
 * Robolectric tests of the launch path: the splash screen reads the server configuration named in
 * the app_config preferences and then starts either the main screen or the support screen, and
 * each test follows that started activity. peekNextStartedActivity only checks that a start
 * happened without consuming it, so followNextStarted can then launch the screen for the remaining
 * checks.
 */
package com.example.hamdeltv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;

import app.ui.ServerUrls;

import java.util.Arrays;

import org.junit.Test;

/** Process start, the splash routing and the blocked/support screen. */
public class StartTest extends AppTestBase {

    /**
     * The README's start command runs this: a first run, with only the config address set, prints
     * the screen reached and its texts.
     */
    @Test
    public void firstRunFetchesTheServerConfigAndReachesMain() throws Exception {
        SharedPreferences prefs = app.getSharedPreferences("app_config", 0);
        // Clearing app_config leaves only the config address, so the splash has to fetch the
        // configuration; the server's config is expected to name the server itself as both base
        // and storage address.
        prefs.edit().clear().putString("server_config_url", server.url() + "server_config").commit();
        launch(SplashActivity.class);
        waitFor("the next screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        Activity reached = followNextStarted();
        assertTrue(reached instanceof MainActivity);
        assertEquals(server.url(), prefs.getString("dynamic_base_url", ""));
        assertEquals(server.url(), prefs.getString("dynamic_storage_url", ""));
        // getHomeLoaded turns true once the home rows are in; the printed lines are the run's
        // visible output.
        waitFor("the home rows", () -> ((MainActivity) reached).getHomeLoaded());
        System.out.println("Screen reached: " + reached.getClass().getSimpleName());
        System.out.println("Visible texts: " + visibleTexts(reached));
    }

    @Test
    public void storedUrlsLeadFromSplashToMain() throws Exception {
        // No preferences are cleared here, so the splash starts from the addresses already stored.
        launch(SplashActivity.class);
        waitFor("the main screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        Activity reached = followNextStarted();
        assertTrue(reached instanceof MainActivity);
        waitFor("the home rows", () -> ((MainActivity) reached).getHomeLoaded());
    }

    @Test
    public void withoutAConfigTheSupportScreenShowsTheQrAndOpensTelegram() throws Exception {
        // The config address points at a path that serves no configuration and the QR service at
        // the server root, which must route the splash to the support screen.
        app.getSharedPreferences("app_config", 0).edit().clear()
                .putString("server_config_url", server.url() + "no_config")
                .putString("qr_service_url", server.url()).commit();
        launch(SplashActivity.class);
        waitFor("the support screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        BlockedSupportActivity support = (BlockedSupportActivity) followNextStarted();
        waitFor("the QR code", () -> support.progressBar.getVisibility() == View.GONE);
        // The stand-in's QR code: a white margin, then black modules (Robolectric's canvas crops the
        // 500x500 image to the 200dp view rather than scaling it).
        Bitmap qr = ((BitmapDrawable) support.qrImageView.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals(Color.WHITE, pixels[0]);
        assertTrue(Arrays.stream(pixels).anyMatch(pixel -> pixel == Color.BLACK));
        ((Button) support.findViewById(R.id.btnOpenTelegram)).performClick();
        // The support button must hand the support link to another app through an ACTION_VIEW
        // intent.
        Intent view = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(ServerUrls.supportUrl, view.getData().toString());
    }
}
