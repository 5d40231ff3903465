/*
 * Back-press handler that is enabled from the moment it is built, through super(true). It finishes
 * this activity and every activity below it in the same task, instead of returning to an earlier
 * screen.
 */
package app.ui;

import androidx.activity.OnBackPressedCallback;

import com.example.hamdeltv.BlockedSupportActivity;

/**
 * The blocked/support screen's back handling (kind 1). There is no
 * screen to go back to, so Back closes the app.
 */
public final class ExitOnBackCallback extends OnBackPressedCallback {
    private final BlockedSupportActivity activity;

    public ExitOnBackCallback(BlockedSupportActivity activity, int kind) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        activity.finishAffinity();
    }
}
