/*
 * One click listener class shared by several screens. kind picks the action, and owner is the
 * activity or adapter that action works on, cast on each click.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.hamdeltv.SplashActivity;

/**
 * Button clicks chosen by kind.
 * 1, 3, 4: the back buttons of the archive, device and genre screens close that screen.
 * 2: the blocked/support screen's retry starts the splash (the server config check) again.
 * 6: a row's "view more" item runs the adapter's view-more callback.
 */
public final class ScreenButtonListener implements View.OnClickListener {
    private final int kind;
    private final Object owner;

    public ScreenButtonListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2: {
                Activity activity = (Activity) owner;
                // The splash is started first and this screen finishes afterwards, so the blocked
                // screen is not left beneath the splash.
                activity.startActivity(new Intent(activity, SplashActivity.class));
                activity.finish();
                return;
            }
            case 6: {
                MovieAdapter adapter = (MovieAdapter) owner;
                // With no callback set, the click does nothing.
                if (adapter.onMovieClick != null) {
                    adapter.onMovieClick.invoke();
                }
                return;
            }
            // Every kind other than 2 and 6 ends here, so for those kinds owner has to be an
            // Activity.
            default:
                ((Activity) owner).finish();
        }
    }
}
