/*
 * RecyclerView adapter with one row per season, each showing a title and a horizontal list of that
 * season's episodes. onCreateViewHolder inflates item_season into a SeasonViewHolder.
 * onBindViewHolder fills in the title and builds a SeasonEpisodeAdapter for the episodes, handing
 * on contentId and the shared episodeClickListener.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hamdeltv.EpisodeModel;
import com.example.hamdeltv.R;
import com.example.hamdeltv.SeasonModel;

import java.util.List;

import kotlin.collections.CollectionsKt;

import text.Strings;

public final class SeasonAdapter extends RecyclerView.Adapter {
    /**
     * May be null, in which case the list shows no rows.
     */
    public final List seasons;
    public final int contentId;
    public final ActionDispatcher episodeClickListener;

    public SeasonAdapter(List list, int contentId, String label, ActionDispatcher actionDispatcher) {
        this.seasons = list;
        this.contentId = contentId;
        this.episodeClickListener = actionDispatcher;
    }

    @Override
    public final int getItemCount() {
        List list = this.seasons;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SeasonViewHolder seasonViewHolder = (SeasonViewHolder) viewHolder;
        RecyclerView recyclerView = seasonViewHolder.episodeList;
        List list = this.seasons;
        if (list != null) {
            // getOrNull returns null for an index past the end, and a null season leaves the row
            // untouched.
            SeasonModel seasonModel = (SeasonModel) CollectionsKt.getOrNull(list, i);
            if (seasonModel != null) {
                // A missing or blank name falls back to "فصل <number>".
                String name = seasonModel.getName();
                String title = null;
                if (name != null) {
                    // A blank trimmed name falls back to the season number, or to position + 1
                    // when the number is null, so position 0 with no number passes 1.
                    String trimmed = Strings.trim(name).toString();
                    String nonBlank = !Strings.isBlank(trimmed) ? trimmed : null;
                    if (nonBlank == null) {
                        Integer seasonNumber = seasonModel.getSeasonNumber();
                        title = ModelHelpers.numberedLabel(seasonNumber != null ? seasonNumber.intValue() : i + 1, "فصل ");
                    } else {
                        title = nonBlank;
                    }
                }
                // A null name arrives here with title still null and takes the same numbered
                // fallback.
                if (title == null) {
                    Integer seasonNumber2 = seasonModel.getSeasonNumber();
                    title = ModelHelpers.numberedLabel(seasonNumber2 != null ? seasonNumber2.intValue() : i + 1, "فصل ");
                }
                seasonViewHolder.seasonName.setText(title);
                List<EpisodeModel> episodes = seasonModel.getEpisodes();
                if (episodes == null || episodes.isEmpty()) {
                    // Returning early only hides the nested list, and whatever adapter it had from
                    // an earlier bind stays set.
                    recyclerView.setVisibility(View.GONE);
                    return;
                }
                recyclerView.setVisibility(View.VISIBLE);
                // A new adapter is built on every bind. The season title travels with the shared
                // content id and click listener.
                SeasonEpisodeAdapter episodeAdapter = new SeasonEpisodeAdapter(episodes, this.contentId, title, this.episodeClickListener);
                seasonViewHolder.itemView.getContext();
                // Orientation 0 is horizontal and reverse layout is off, so episodes run in one
                // row in list order.
                recyclerView.setLayoutManager(new LinearLayoutManager(seasonViewHolder.itemView.getContext(), 0, false));
                recyclerView.setAdapter(episodeAdapter);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_season, viewGroup, false);
        return new SeasonViewHolder(inflate);
    }
}
