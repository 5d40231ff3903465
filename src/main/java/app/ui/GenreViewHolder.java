/*
 * Keeps the genre-name TextView of one row, found once in the constructor through findViewById and
 * passed to f6.i_2.d before the cast.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hamdeltv.R;

public final class GenreViewHolder extends RecyclerView.ViewHolder {

    public final TextView genreName;

    public GenreViewHolder(View view) {
        super(view);

        View nameView = view.findViewById(R.id.txtGenreName);
        f6.i_2.d(nameView, "findViewById(...)");
        this.genreName = (TextView) nameView;
    }

}
