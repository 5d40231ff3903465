/*
 * Runnable that performs one deferred view action chosen by kind. owner is the object that action
 * needs, and it is cast only when the task runs.
 */
package app.ui;

import com.bumptech.glide.Glide;
import com.example.hamdeltv.ProfileActivity;

/**
 * Small Runnables the app posts to a view, chosen by kind.
 * 13: a poster whose first load failed is loaded once more (without the listener, so only once).
 * 14: the profile screen puts the D-pad focus on "manage devices".
 */
public final class PostedViewTask implements Runnable {
    private final int kind;
    private final Object owner;

    public PostedViewTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        // Every kind other than 13 takes the profile branch, so for those kinds owner has to be a
        // ProfileActivity.
        if (kind == 13) {
            PosterLoadListener listener = (PosterLoadListener) owner;
            // Glide.with on the image view ties this request to that view's lifecycle.
            Glide.with(listener.imageView).load(listener.url).into(listener.imageView);
        } else {
            ((ProfileActivity) owner).manageDevicesButton.requestFocus();
        }
    }
}
