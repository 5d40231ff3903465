/*
 * Shows a list of episodes as music tracks. onCreateViewHolder inflates the track row into a
 * TrackViewHolder, and onBindViewHolder fills it from the list entry at that position: a title, a
 * poster loaded through Glide, and click and focus listeners. Those listener objects receive this
 * adapter, and the fields are public, so they can read the episode list, the fallback poster and
 * both callbacks from it.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.CacheDatabaseAccess;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.hamdeltv.EpisodeModel;
import com.example.hamdeltv.R;

import java.util.List;

/**
 * The list is held by reference and getItemCount reads it live. Changes to it need an adapter
 * notify call.
 */
public final class MusicTrackAdapter extends RecyclerView.Adapter {
    public final List episodes;
    public final String fallbackPoster;
    public final EpisodePlaybackCallback clickListener;
    public final DetailClickHandler focusListener;

    public MusicTrackAdapter(List episodes, String fallbackPoster, EpisodePlaybackCallback clickListener, DetailClickHandler focusListener) {
        this.episodes = episodes;
        this.fallbackPoster = fallbackPoster;
        this.clickListener = clickListener;
        this.focusListener = focusListener;
    }

    @Override
    public final int getItemCount() {
        return this.episodes.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // This cast relies on onCreateViewHolder always returning a TrackViewHolder.
        TrackViewHolder holder = (TrackViewHolder) viewHolder;
        f6.i_2.e(holder, "holder");
        // The raw list is cast one item at a time, so an element that is not an EpisodeModel fails
        // only when its row is bound.
        EpisodeModel episodeModel = (EpisodeModel) this.episodes.get(i);
        TextView textView = holder.trackName;
        // The numbered label is built only for a null title. A non-null title is shown unchanged,
        // whatever its text.
        String title = episodeModel.getTitle();
        if (title == null) {
            // Untitled episodes get a label from the one-based position, so position 0 gives 1.
            title = ModelHelpers.numberedLabel(i + 1, "\u0642\u0637\u0639\u0647 ");
        }
        textView.setText(title);
        // Missing or blank poster URLs fall back to the shared poster
        String posterUrl = episodeModel.getPosterUrl();
        if (posterUrl != null) {
            if (l6.h.I0(posterUrl)) {
                posterUrl = null;
            }
            // The fallback poster may itself be null.
            if (posterUrl == null) {
                posterUrl = this.fallbackPoster;
            }
        } else {
            posterUrl = this.fallbackPoster;
        }
        // RESOURCE stores the decoded, transformed image on disk rather than the original
        // download. centerCrop fills the poster view and crops whatever overflows it.
        RequestBuilder requestBuilder = Glide.with(holder.itemView.getContext())
                .load(posterUrl).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).centerCrop();
        com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions transitionOptions = new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions();
        // One placeholder serves both while loading and on error. Because no separate fallback is
        // set, Glide shows that error image when the URL is null.
        transitionOptions.crossFade(new CacheDatabaseAccess(13));
        ((RequestBuilder) ((RequestBuilder) requestBuilder.transition(transitionOptions).placeholder(R.drawable.placeholder_movie))
                .error(R.drawable.placeholder_movie)).into(holder.poster);
        // Both listeners are set again on every bind, so a recycled holder never keeps the
        // previous episode or position.
        holder.itemView.setOnClickListener(new TrackClickListener(this, episodeModel, i));
        holder.itemView.setOnFocusChangeListener(new TrackFocusListener(holder, this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        f6.i_2.e(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_track, parent, false);
        f6.i_2.b(inflate);
        // RecyclerView reuses each holder for other positions later, which is why onBindViewHolder
        // resets the text, the image and both listeners every time.
        return new TrackViewHolder(inflate);
    }
}
