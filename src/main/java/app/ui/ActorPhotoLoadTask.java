/*
 * When run, loads url into the holder's actorImage with Glide, unless the context is an activity
 * that has already been destroyed.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.example.hamdeltv.R;

/**
 * Kind 8: ItemAdapter's staggered load of an actor photo, circle
 * cropped like the actor overlay's, with the ic_profile placeholder.
 */
public final class ActorPhotoLoadTask implements Runnable {
    private final ActorViewHolder holder;
    private final Context context;
    private final String url;

    public ActorPhotoLoadTask(ActorViewHolder holder, Context context, String url, int kind) {
        this.holder = holder;
        this.context = context;
        this.url = url;
    }

    @Override
    public void run() {
        // The activity may have gone during the delay; Glide refuses a destroyed one.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // Glide.with(context) ties the request to that context's lifecycle, and into() replaces
        // any earlier request on the same view, so a recycled holder shows only its latest url.
        Glide.with(context).load(url).placeholder(R.drawable.ic_profile).error(R.drawable.ic_profile)
                .circleCrop().into(holder.actorImage);
    }
}
