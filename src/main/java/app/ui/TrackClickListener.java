/*
 * Routes a click on an episode row to the owning adapter's clickListener through its g method,
 * passing the episode and the index stored at construction.
 */
package app.ui;

import android.view.View;

import com.example.hamdeltv.EpisodeModel;

/**
 * کلیک روی یک قسمت را به شنونده‌ی کلیک آداپتر ارسال می‌کند.
 */
public final class TrackClickListener implements View.OnClickListener {
    public final MusicTrackAdapter owner;
    public final EpisodeModel episode;
    public final int position;

    public TrackClickListener(MusicTrackAdapter owner, EpisodeModel episode, int position) {
        this.owner = owner;
        this.episode = episode;
        this.position = position;
    }

    /**
     * The position is the one captured when the listener was created, not re-read at click time.
     */
    @Override
    public final void onClick(View view) {
        // The int position is boxed with Integer.valueOf for the call.
        owner.clickListener.g(episode, Integer.valueOf(position));
    }
}
