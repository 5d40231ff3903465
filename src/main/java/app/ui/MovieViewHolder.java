/*
 * Holds the six views of a movie card (poster, title, badge, IMDb badge and score, progress bar),
 * each found by id once so that every bind in MovieAdapter reuses them.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hamdeltv.R;

public final class MovieViewHolder extends RecyclerView.ViewHolder {
    public final ImageView poster;
    public final TextView title;
    public final TextView badge;
    /**
     * Kept as a plain View because MovieAdapter only toggles its visibility; the score text is set
     * through imdbScore.
     */
    public final View imdbBadge;
    public final TextView imdbScore;
    /**
     * MovieAdapter shows it only for non-series items that have a positive position and duration.
     */
    public final ProgressBar progress;

    public MovieViewHolder(View view) {
        super(view);
        View firstChild = view.findViewById(R.id.imgPoster);
        f6.i_2.d(firstChild, "findViewById(...)");
        this.poster = (ImageView) firstChild;
        View secondChild = view.findViewById(R.id.txtTitle);
        f6.i_2.d(secondChild, "findViewById(...)");
        this.title = (TextView) secondChild;
        View thirdChild = view.findViewById(R.id.txtBadge);
        f6.i_2.d(thirdChild, "findViewById(...)");
        this.badge = (TextView) thirdChild;
        View fourthChild = view.findViewById(R.id.badgeImdb);
        f6.i_2.d(fourthChild, "findViewById(...)");
        this.imdbBadge = fourthChild;
        View fifthChild = view.findViewById(R.id.txtImdbScore);
        f6.i_2.d(fifthChild, "findViewById(...)");
        this.imdbScore = (TextView) fifthChild;
        View sixthChild = view.findViewById(R.id.progressItem);
        f6.i_2.d(sixthChild, "findViewById(...)");
        this.progress = (ProgressBar) sixthChild;
    }
}
