/*
 * Callback for the detail screen that runs one of two actions, chosen by kind. Kind 0 opens
 * ArchiveActivity for a clicked genre. Any other kind scrolls the activity's seasons list toward
 * the row holding a given view. Both branches return VoidResult.INSTANCE.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hamdeltv.ArchiveActivity;
import com.example.hamdeltv.DetailActivity;
import com.example.hamdeltv.GenreModel;

import kotlin.jvm.functions.Function1;

import core.VoidResult;

public final class DetailClickHandler implements Function1<Object, Object> {
    /**
     * Selects the branch in invoke: 0 handles genre clicks, and any other value scrolls the
     * seasons list.
     */
    public final int kind;
    public final DetailActivity activity;

    public DetailClickHandler(DetailActivity detailActivity, int i) {
        this.kind = i;
        this.activity = detailActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        VoidResult result = VoidResult.INSTANCE;
        DetailActivity detailActivity = this.activity;
        switch (i) {
            case 0:
                GenreModel genreModel = (GenreModel) obj;
                Intent intent = new Intent(detailActivity, ArchiveActivity.class);
                // The archive screen receives the genre id and a title made of a fixed prefix
                // followed by the genre name.
                intent.putExtra("EXTRA_GENRE_ID", genreModel.getId());
                intent.putExtra("EXTRA_TITLE", "\u0698\u0627\u0646\u0631: " + genreModel.getName());
                detailActivity.startActivity(intent);
                return result;
            default:
                // Scrolls the seasons list to the row that holds the focused view.
                View view = (View) obj;
                RecyclerView recyclerView = detailActivity.rvSeasons;
                RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(view);
                // If the view is not inside a row of rvSeasons, -1 is passed in place of a
                // position.
                recyclerView.smoothScrollToPosition(holder != null ? holder.getAbsoluteAdapterPosition() : -1);
                return result;
        }
    }
}
