/*
 * Builds one season's episode rows. onBindViewHolder picks a title and derives a history key for
 * the episode. It reads the saved watch position and duration for that key from the USER_HISTORY
 * preferences, falling back to the server's progress. If there is progress, it shows a fill that
 * EpisodeProgressSizer sizes after layout. The same key goes into the click listener, so the
 * playback entry and the progress shown here refer to one record.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hamdeltv.EpisodeModel;
import com.example.hamdeltv.R;

import java.util.List;

/**
 * Lists one season's episodes with title and watched progress, and hands clicks to clickListener.
 */
public final class SeasonEpisodeAdapter extends RecyclerView.Adapter {

    public final ActionDispatcher clickListener;
    public final List episodes;
    public final int contentId;
    public final String seasonName;

    /**
     * The list is kept rather than copied, so later changes to it need an adapter notify call.
     */
    public SeasonEpisodeAdapter(List list, int contentId, String seasonName, ActionDispatcher actionDispatcher) {
        this.episodes = list;
        this.contentId = contentId;
        this.seasonName = seasonName;
        this.clickListener = actionDispatcher;
    }

    @Override
    public final int getItemCount() {
        return this.episodes.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        EpisodeViewHolder episodeViewHolder = (EpisodeViewHolder) holder;
        f6.i_2.e(episodeViewHolder, "holder");
        // Fetched up front because both progress branches below change this view's visibility or
        // width.
        View view = episodeViewHolder.progressView;
        EpisodeModel episodeModel = (EpisodeModel) this.episodes.get(index);
        String title = episodeModel.getTitle();
        // A blank or missing title falls back to a label built from "قسمت " and the episode
        // number. Without a number it uses the 1-based position, e.g. position 2 gives 3.
        if (title != null) {
            if (l6.h.I0(title)) {
                title = null;
            }
            if (title == null) {
                Integer episodeNumber = episodeModel.getEpisodeNumber();
                int intValue = episodeNumber != null ? episodeNumber.intValue() : index + 1;
                title = ModelHelpers.numberedLabel(intValue, "قسمت ");
            }
        } else {
            // A null title builds the same numbered label as the branch above.
            Integer episodeNumber2 = episodeModel.getEpisodeNumber();
            int intValue2 = episodeNumber2 != null ? episodeNumber2.intValue() : index + 1;
            title = ModelHelpers.numberedLabel(intValue2, "قسمت ");
        }
        episodeViewHolder.titleView.setText(title);
        Context context = episodeViewHolder.itemView.getContext();
        f6.i_2.b(context);
        // MODE_PRIVATE keeps the file to this app. Android returns the same SharedPreferences
        // instance for a given name, so binding a row does not reread the file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("USER_HISTORY", Context.MODE_PRIVATE);
        f6.i_2.d(sharedPreferences, "getSharedPreferences(...)");
        String safeLink = episodeModel.getSafeLink();
        Integer id = episodeModel.getId();
        // A missing id becomes 0, which the key choice below treats like any non-positive id.
        int episodeId = id != null ? id.intValue() : 0;
        // history key: the episode id, or content id and episode number when there is no id
        String key;
        // This fallback uses the raw position, not position + 1, e.g. content 7, position 0 gives
        // "7_0". Changing it orphans saved history.
        if (episodeId > 0) {
            key = String.valueOf(episodeId);
        } else {
            Integer episodeNumber3 = episodeModel.getEpisodeNumber();
            int episodeNumberValue = episodeNumber3 != null ? episodeNumber3.intValue() : index;
            key = this.contentId + "_" + episodeNumberValue;
        }
        f6.i_2.e(key, "key");
        // Progress lives under the key plus "_pos" and "_dur", e.g. "42_pos" and "42_dur".
        long savedPosition = sharedPreferences.getLong(key.concat("_pos"), 0L);
        long savedDuration = sharedPreferences.getLong(key.concat("_dur"), 0L);
        // fall back to the server-side progress when nothing is stored locally
        if (savedPosition == 0 && episodeModel.getUserProgress() != null && episodeModel.getUserProgress().getDuration() > 0) {
            savedPosition = episodeModel.getUserProgress().getPosition();
            savedDuration = episodeModel.getUserProgress().getDuration();
        }
        // Requiring both values to be positive also keeps the division below from dividing by
        // zero.
        if (savedPosition > 0 && savedDuration > 0) {
            // Computed in float, so 1799 of 3600 gives 49, where long division would give 0.
            int percent = com.bumptech.glide.e_2.k((int) (((float) savedPosition) / ((float) savedDuration) * 100), 100);
            view.setVisibility(View.VISIBLE);
            // The holder is passed rather than the view, so the sizer reads its progress view and
            // parent width when it runs after layout.
            episodeViewHolder.itemView.post(new EpisodeProgressSizer(percent, 3, episodeViewHolder));
        } else {
            // The width is reset as well as hidden, so a recycled row does not keep the previous
            // episode's fill.
            view.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = 0;
            view.setLayoutParams(layoutParams);
        }
        // The click carries the same history key read above, along with the safe link and shown
        // title.
        episodeViewHolder.itemView.setOnClickListener(new EpisodeClickListener(safeLink, this, title, key, episodeId));
        episodeViewHolder.itemView.setOnFocusChangeListener(new FocusScaleListener(this, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        f6.i_2.e(viewGroup, "parent");
        // Inflating with the parent gives the row its layout params, but it is not attached,
        // because RecyclerView attaches rows itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_episode, viewGroup, false);
        f6.i_2.b(inflate);
        return new EpisodeViewHolder(inflate);
    }
}
