package com.example.hamdeltv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;

/** Process start, the splash routing and the blocked/support screen (issue 9). */
public class StartTest extends AppTestBase {

    /** The README's start command runs this: it prints the screen reached and its texts. */
    @Test
    public void storedUrlsLeadFromSplashToMain() throws Exception {
        launch(SplashActivity.class);
        Activity reached = followNextStarted();
        assertTrue(reached instanceof MainActivity);
        waitFor("the home rows", () -> ((MainActivity) reached).getHomeLoaded());
        System.out.println("Screen reached: " + reached.getClass().getSimpleName());
        System.out.println("Visible texts: " + visibleTexts(reached));
    }

    @Test
    public void withoutStoredUrlsTheSupportScreenOpensTelegram() throws Exception {
        app.getSharedPreferences("app_config", 0).edit().clear().commit();
        launch(SplashActivity.class);
        waitFor("the support screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        BlockedSupportActivity support = (BlockedSupportActivity) followNextStarted();
        ((Button) support.findViewById(R.id.btnOpenTelegram)).performClick();
        Intent view = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(com.bumptech.glide.d.c, view.getData().toString());
    }
}
