/*
 * Image-load callback for one poster URL and its ImageView. When its flag is true, a posts a
 * PostedViewTask built from this listener onto the view; b only checks its arguments.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class PosterLoadListener implements b3.e_2 {
    public final String url;
    public final ImageView imageView;

    public PosterLoadListener(String url, ImageView imageView) {
        f6.i_2.e(url, "url");
        f6.i_2.e(imageView, "imageView");
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    public final void a(com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        f6.i_2.e(target, "target");
        // On a first-resource failure, post follow-up work to the image view
        if (isFirstResource) {
            PostedViewTask runnable = new PostedViewTask(13, this);
            // Posting runs the task later on the view's UI thread rather than inside the callback
            // itself.
            imageView.post(runnable);
        }
    }

    @Override
    public final void b(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource) {
        Drawable drawable = (Drawable) resource;
        f6.i_2.e(model, "model");
        f6.i_2.e(target, "target");
        f6.i_2.e(dataSource, "dataSource");
    }
}
