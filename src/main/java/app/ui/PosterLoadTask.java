/*
 * Posted Runnable that loads one poster into a movie row after a delay. It carries the row's
 * holder, the expected id, the URL and a cache signature. It checks the holder and the activity
 * before loading, because the row or the screen may be gone by the time it runs.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.example.hamdeltv.R;

/**
 * MovieAdapter's staggered poster load. It loads only if the holder
 * is still bound to the same id; the signature makes Glide reload when the post's updatedAt changes.
 */
public final class PosterLoadTask implements Runnable {
    private final RecyclerView.ViewHolder holder;
    private final int id;
    private final String posterUrl;
    private final String signature;

    public PosterLoadTask(MovieAdapter adapter, RecyclerView.ViewHolder holder, int id, String posterUrl, String signature) {
        this.holder = holder;
        this.id = id;
        this.posterUrl = posterUrl;
        this.signature = signature;
    }

    @Override
    public void run() {
        // Stable ids are on, so a holder rebound or recycled meanwhile has another id (or none).
        if (holder.getItemId() != id) {
            return;
        }
        Context context = holder.itemView.getContext();
        // Glide.with throws IllegalArgumentException for a destroyed activity, so the task stops
        // here instead.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // ObjectKey makes the signature part of Glide's cache key, so the same URL with a new
        // signature misses the cache and is downloaded again. The cast requires a MovieViewHolder.
        Glide.with(context).load(posterUrl).signature(new ObjectKey(signature))
                .placeholder(R.drawable.placeholder_movie).error(R.drawable.placeholder_movie)
                .into(((MovieViewHolder) holder).poster);
    }
}
