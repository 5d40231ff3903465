package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;

import com.example.hamdeltv.BlockedSupportActivity;

/**
 * App code under a library name: the blocked/support screen's back handling (kind 1). There is no
 * screen to go back to, so Back closes the app.
 */
public final class b0_2 extends OnBackPressedCallback {
    private final BlockedSupportActivity activity;

    public b0_2(BlockedSupportActivity activity, int kind) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        activity.finishAffinity();
    }
}
