/*
 * Feeds a RecyclerView with movie or series cards plus an optional trailing view-more card. Item
 * count, view type and stable id share one rule: with showViewMore set and a non-empty list,
 * position movies.size() is the extra card. Binding a card sets its title, badges, IMDb score and
 * watch progress, schedules a staggered poster load, and replaces the click and focus listeners,
 * since holders are recycled.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hamdeltv.MovieModel;
import com.example.hamdeltv.R;
import com.example.hamdeltv.UserProgress;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// ============================================================
// MOVIE / SERIES ADAPTER
// ============================================================
public final class MovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<MovieModel> movies;
    public final boolean showViewMore;
    public final boolean useGridLayout;
    public final Function0<Unit> onMovieClick;

    /**
     * Shorter form with no view-more card and no click callback; bit 4 of flags turns grid layout
     * off, so flags 0 gives the grid layout and flags 4 gives the list layout.
     */
    public MovieAdapter(ArrayList<MovieModel> list, int flags) {
        this(list, false, (flags & 4) == 0, null);
    }

    public MovieAdapter(List<MovieModel> movies, boolean showViewMore, boolean useGridLayout, Function0<Unit> onMovieClick) {
        super();
        f6.i_2.e(movies, "movies");
        this.movies = movies;
        this.showViewMore = showViewMore;
        this.useGridLayout = useGridLayout;
        this.onMovieClick = onMovieClick;
        this.setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        // With showViewMore and 10 movies this gives 11, the last being the view-more card; an
        // empty list gives 0, so a lone view-more card never appears.
        return this.showViewMore && !this.movies.isEmpty() ? this.movies.size() + 1 : this.movies.size();
    }

    @Override
    public final long getItemId(int position) {
        if (this.getItemViewType(position) == 1) {
            return -1L;
        }
        MovieModel movie = (MovieModel) s5.j_2.T(position, this.movies);
        // A movie's own id becomes the item id; when the lookup yields null the position is used
        // instead.
        return movie != null ? (long)movie.getId() : (long)position;
    }

    // Type 1 is the trailing "view more" item
    @Override
    public final int getItemViewType(int position) {
        // With 10 movies only position 10 is type 1; without showViewMore every position is type
        // 0.
        return !this.showViewMore || position != this.movies.size() ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        f6.i_2.e(holder, "holder");
        if (holder instanceof MovieViewHolder) {
            // Only positions below movies.size() reach here, since the trailing position is
            // created as a ViewMoreViewHolder.
            MovieModel model = movies.get(position);
            String displayTitle = model.getDisplayTitle();
            
            MovieViewHolder movieViewHolder = (MovieViewHolder)holder;
            ImageView imageView = movieViewHolder.poster;
            View imdbBadge = movieViewHolder.imdbBadge;
            ProgressBar progressBar = movieViewHolder.progress;
            TextView badge = movieViewHolder.badge;
            TextView title = movieViewHolder.title;
            

                title.setText(displayTitle);
                
                if (model.isMusic()) {
                    badge.setVisibility(View.GONE);
                    imdbBadge.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                } else {
                    
                    // Dubbing takes precedence over subtitles when both flags are set; each uses
                    // its own label and background.
                    if (model.isDubbed()) {
                        badge.setVisibility( View.VISIBLE);
                        badge.setText("دوبله فارسی");
                        badge.setBackgroundResource( R.drawable.bg_badge_dub);
                    } else if (model.isSubbed()) {
                        badge.setVisibility(View.VISIBLE);
                        badge.setText("زیرنویس فارسی");
                        badge.setBackgroundResource( R.drawable.bg_badge_subtitle);
                    } else {
                        badge.setVisibility(View.GONE);
                    }
                    
                    String imdbRating = model.getImdbRating();
                    // A missing, empty, "0" or "0.0" rating hides the IMDb badge; any other
                    // string, such as "7.5", is shown as it is.
                    if (imdbRating == null || imdbRating.length() == 0 || imdbRating.equals("0")  || imdbRating.equals("0.0")) {
                        imdbBadge.setVisibility(View.GONE);
                    } else {
                        imdbBadge.setVisibility(View.VISIBLE);
                        TextView imdbScore = movieViewHolder.imdbScore;
                    imdbScore.setText(imdbRating);
                    }
                        
                    UserProgress progress = model.getUserProgress();
                    Context ctx = holder.itemView.getContext();
                    f6.i_2.d(ctx, "getContext(...)");
                    SharedPreferences prefs = ctx.getSharedPreferences("USER_HISTORY", Context.MODE_PRIVATE);
                    f6.i_2.d(prefs, "getSharedPreferences(...)");
                    // Local history is read from the USER_HISTORY preferences under "<id>_dur" and
                    // "<id>_pos", for example "42_dur"; missing keys read as 0.
                    long duration = prefs.getLong(String.valueOf(model.getId()) + "_dur", 0L);
                    long watchedPosition = prefs.getLong(String.valueOf(model.getId()) + "_pos", 0L);
                    
                    // A non-null progress from the model replaces both stored values, so the
                    // model's progress wins over the local preferences.
                    if (progress != null) watchedPosition = progress.getPosition();
                    if (progress != null) duration = progress.getDuration();
                    
                    // Both values must be positive; a zero or missing duration also avoids a
                    // division by zero below.
                    if (duration > 0L && watchedPosition > 0L) {
                        if (!model.isSeries()) {
                            progressBar.setVisibility( View.VISIBLE);
                            // The percentage is truncated: a position of 1500 in a duration of
                            // 6000 gives 25.
                            progressBar.setProgress(com.bumptech.glide.e_2.k(
                                (int)(((double) watchedPosition / duration) * 100.0),
                                100
                            ));
                        } else {
                            // A series in progress gets the watching label instead of a bar,
                            // overwriting any dub or subtitle badge set above, so this step must
                            // stay after the badge choice.
                            progressBar.setVisibility(View.GONE);
                            badge.setVisibility(View.VISIBLE);
                            badge.setText("در حال تماشا");
                            badge.setBackgroundResource(R.drawable.bg_badge_watching);
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                }
                String safePoster = model.getSafePoster();
                StringBuilder sbVisualSignature = new StringBuilder();
                // The signature is "<id>_<updatedAt>", for example "42_" when updatedAt is null.
                sbVisualSignature.append(model.getId()).append("_");
                String updatedAt = model.getUpdatedAt();
                sbVisualSignature.append(updatedAt != null ? updatedAt : "");
                String visualSignature = sbVisualSignature.toString();
                if (safePoster.length() > 0) {
                    int id = model.getId();
                    int bindingAdapterPosition = holder.getBindingAdapterPosition();
                    // Loads are staggered by 70 ms per position, capped at 700 ms: position 3
                    // waits 210 ms, position 12 would wait 840 ms and is cut to 700, and an
                    // unbound holder (-1) waits 0.
                    long delay = (long)(bindingAdapterPosition >= 0 ? bindingAdapterPosition : 0) * 70L;
                    if (delay > 700L) {
                        delay = 700L;
                    }

                    // The poster is not set here; the delayed PosterLoadTask receives the adapter,
                    // the holder, the id, the URL and the signature.
                    imageView.postDelayed(new PosterLoadTask(this, holder, id , safePoster, visualSignature), delay);
                } else {
                    // Without a poster URL the placeholder is set at once, which also replaces any
                    // image left from an earlier bind of this recycled holder.
                    imageView.setImageResource(R.drawable.placeholder_movie);
                }
                
                View itemView = holder.itemView;
                // Listeners are set on every bind so a recycled holder never opens the movie it
                // showed before.
                itemView.setOnClickListener(new MovieClickListener(holder, model, displayTitle, safePoster));
                itemView.setOnFocusChangeListener(new FocusHighlighter(1, holder));
            } else if(holder instanceof ViewMoreViewHolder){
                View itemView2 = holder.itemView;
                itemView2.setOnClickListener(new ScreenButtonListener(6, this));
                itemView2.setOnFocusChangeListener(new FocusScaleListener(3));
            }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        f6.i_2.e(parent, "parent");
        switch(viewType) {
            case 0:
                {
                    // Type 0 inflates the grid or the list card layout depending on useGridLayout;
                    // every other type inflates the view-more card.
                    int i = this.useGridLayout ? R.layout.item_movie_grid : R.layout.item_movie;
                    View view = LayoutInflater.from(parent.getContext()).inflate(i, parent, false);
                    f6.i_2.b(view);
                    return new MovieViewHolder(view);
                }
            default:
                {
                    View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_more, parent, false);
                    f6.i_2.b(view2);
                    return new ViewMoreViewHolder(view2);
                }
        }
    }
}
