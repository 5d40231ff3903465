/*
 * Holds the poster image and track name text, found once in an item view, so binding code can set
 * them without repeating the lookups.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hamdeltv.R;

public final class TrackViewHolder extends RecyclerView.ViewHolder {
    public final ImageView poster;
    public final TextView trackName;

    public TrackViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.imgTrackPoster);
        // Each lookup result is passed to f6.i_2.d with a label before it is cast to its widget
        // type.
        f6.i_2.d(findViewById, "findViewById(...)");
        this.poster = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.txtTrackName);
        f6.i_2.d(findViewById2, "findViewById(...)");
        this.trackName = (TextView) findViewById2;
    }
}
