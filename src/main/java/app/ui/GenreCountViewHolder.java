/*
 * Row holder for a genre list. It keeps the row's name and count text views, found once when the
 * holder is built and reused for every bind afterwards.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hamdeltv.R;

/**
 * Looks up the name and count TextViews once per holder, so binding does not repeat findViewById.
 * Both ids must refer to TextViews, or the casts throw.
 */
public final class GenreCountViewHolder extends RecyclerView.ViewHolder {

    public final TextView genreName;

    public final TextView genreCount;

    public GenreCountViewHolder(View view) {

        super(view);

        // Both lookups search the inflated row view. If an id is missing from that layout, the
        // field ends up null here, because casting null does not throw.
        View findViewById =
                view.findViewById(R.id.txtGenreName);

        this.genreName =

                (TextView) findViewById;

        View findViewById2 =
                view.findViewById(R.id.txtGenreCount);

        this.genreCount =

                (TextView) findViewById2;

    }

}
