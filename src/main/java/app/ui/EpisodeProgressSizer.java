/*
 * Sets an episode row's progress fill to a share of its parent's width. The caller posts it to the
 * row as a task, because that width is only known once the row has been laid out.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

/**
 * Kind 3: sizes an episode's watch-progress fill to percent of its
 * container's width, once the row is laid out.
 */
public final class EpisodeProgressSizer implements Runnable {
    private final int percent;
    private final EpisodeViewHolder holder;

    public EpisodeProgressSizer(int percent, int kind, EpisodeViewHolder holder) {
        this.percent = percent;
        this.holder = holder;
    }

    @Override
    public void run() {
        View fill = holder.progressView;
        ViewGroup.LayoutParams params = fill.getLayoutParams();
        // The multiplication happens before the integer division, so a 480-pixel parent at 49
        // percent gives 235 rather than 0.
        params.width = ((View) fill.getParent()).getWidth() * percent / 100;
        fill.setLayoutParams(params);
    }
}
