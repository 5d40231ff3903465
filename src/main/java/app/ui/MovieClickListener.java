/*
 * Opens DetailActivity for one movie card. On a click it builds an intent from the captured model
 * plus the display title and poster URL the adapter already computed, then starts it from the item
 * view's context.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hamdeltv.DetailActivity;
import com.example.hamdeltv.MovieModel;

public final class MovieClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final MovieModel model;
    public final String title;
    public final String posterUrl;

    public MovieClickListener(RecyclerView.ViewHolder holder, MovieModel model, String title, String posterUrl) {
        this.holder = holder;
        this.model = model;
        this.title = title;
        this.posterUrl = posterUrl;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder viewHolder = this.holder;
        Intent intent = new Intent(viewHolder.itemView.getContext(), DetailActivity.class);
        MovieModel model = this.model;
        // Title and poster come from the adapter's values rather than from the model, so the
        // detail screen receives the same text and image source as the card; the other extras are
        // read from the model at click time.
        intent.putExtra("EXTRA_ID", model.getId());
        intent.putExtra("EXTRA_TITLE", this.title);
        intent.putExtra("EXTRA_POSTER_URL", this.posterUrl);
        intent.putExtra("EXTRA_BACKDROP_URL", model.getSafeBackdrop());
        intent.putExtra("EXTRA_RATING", model.getImdbRating());
        intent.putExtra("EXTRA_YEAR", model.getYear());
        intent.putExtra("EXTRA_DURATION", model.getDuration());
        intent.putExtra("EXTRA_TYPE", model.getContentType());
        intent.putExtra("EXTRA_DUBBED", model.isDubbed());
        intent.putExtra("EXTRA_SUBBED", model.isSubbed());
        viewHolder.itemView.getContext().startActivity(intent);
    }
}
