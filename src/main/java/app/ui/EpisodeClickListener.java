/*
 * Forwards a tap on one episode row to its adapter's click callback. It passes the link, a
 * combined title, the history key and the boxed episode id, in the order that ActionDispatcher's
 * episode branch reads them.
 */
package app.ui;

import android.view.View;

public final class EpisodeClickListener implements View.OnClickListener {

    public final SeasonEpisodeAdapter adapter;
    public final String link;
    public final int episodeId;
    public final String episodeTitle;
    public final String historyKey;

    public EpisodeClickListener(String link, SeasonEpisodeAdapter adapter, String episodeTitle, String historyKey, int episodeId) {
        this.link = link;
        this.adapter = adapter;
        this.episodeTitle = episodeTitle;
        this.historyKey = historyKey;
        this.episodeId = episodeId;
    }

    @Override
    public final void onClick(View view) {
        String link = this.link;
        // An empty link makes the tap do nothing. For example, season "Season 2" and episode "Ep
        // 5" give the title "Season 2 - Ep 5".
        if (link.length() > 0) {
            SeasonEpisodeAdapter episodeAdapter = this.adapter;
            ActionDispatcher actionDispatcher = episodeAdapter.clickListener;
            String fullTitle = episodeAdapter.seasonName + " - " + this.episodeTitle;
            Integer episodeId = Integer.valueOf(this.episodeId);
            actionDispatcher.invoke(link, fullTitle, this.historyKey, episodeId);
        }
    }
}
