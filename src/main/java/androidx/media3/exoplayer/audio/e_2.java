package androidx.media3.exoplayer.audio;

import android.view.View;
import android.view.ViewGroup;

import app.ui.EpisodeViewHolder;

/**
 * App code under a library name (kind 3): sizes an episode's watch-progress fill to percent of its
 * container's width, once the row is laid out.
 */
public final class e_2 implements Runnable {
    private final int percent;
    private final EpisodeViewHolder holder;

    public e_2(int percent, int kind, EpisodeViewHolder holder) {
        this.percent = percent;
        this.holder = holder;
    }

    @Override
    public void run() {
        View fill = holder.progressView;
        ViewGroup.LayoutParams params = fill.getLayoutParams();
        params.width = ((View) fill.getParent()).getWidth() * percent / 100;
        fill.setLayoutParams(params);
    }
}
