/*
 * Holds a season row's title text and its nested episode RecyclerView, both looked up once by id
 * from the inflated view.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hamdeltv.R;

public final class SeasonViewHolder extends RecyclerView.ViewHolder {
    public final TextView seasonName;
    public final RecyclerView episodeList;

    public SeasonViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.txtSeasonName);
        this.seasonName = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.rvEpisodes);
        this.episodeList = (RecyclerView) findViewById2;
    }
}
