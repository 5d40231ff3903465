package app.ui;

import android.view.View;

/**
 * Click handler for one episode row. It forwards the row's link, title, history key and id to the
 * adapter's dispatcher.
 */
public final class EpisodeClickListener implements View.OnClickListener {

    public final SeasonEpisodeAdapter adapter;
    public final String episodeId;
    public final int episodeSystemId;
    public final String episodeTitle;
    public final String historyKey;

    public EpisodeClickListener(String episodeId, SeasonEpisodeAdapter adapter, String episodeTitle, String historyKey, int episodeSystemId) {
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
            SeasonEpisodeAdapter episodeAdapter = this.adapter;
            ActionDispatcher actionDispatcher = episodeAdapter.clickListener;
            // For example, season "S1" and episode "E2" give "S1 - E2".
            String fullTitle = episodeAdapter.seasonName + " - " + this.episodeTitle;
            Integer valueOf = Integer.valueOf(this.episodeSystemId);
            actionDispatcher.b(str, fullTitle, this.historyKey, valueOf);
        }
    }
}
