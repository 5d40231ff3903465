package app.ui;

import android.view.View;

/**
 * Click handler for one episode row. It forwards the row's link, title, history key and id to the
 * adapter's dispatcher.
 */
public final class EpisodeClickListener implements View.OnClickListener {

    public final EpisodeAdapter2 adapter;
    public final String episodeId;
    public final int episodeSystemId;
    public final String episodeTitle;
    public final String historyKey;

    public EpisodeClickListener(String episodeId, EpisodeAdapter2 adapter, String episodeTitle, String historyKey, int episodeSystemId) {
        this.episodeId = episodeId;
        this.adapter = adapter;
        this.episodeTitle = episodeTitle;
        this.historyKey = historyKey;
        this.episodeSystemId = episodeSystemId;
    }

    @Override
    public final void onClick(View view) {
        String str = this.episodeId;
        // An empty link makes the click do nothing.
        if (str.length() > 0) {
            EpisodeAdapter2 episodeAdapter2 = this.adapter;
            ActionDispatcher actionDispatcher = episodeAdapter2.clickListener;
            // For example, season "S1" and episode "E2" give "S1 - E2".
            String fullTitle = episodeAdapter2.seasonName + " - " + this.episodeTitle;
            Integer valueOf = Integer.valueOf(this.episodeSystemId);
            actionDispatcher.b(str, fullTitle, this.historyKey, valueOf);
        }
    }
}
