/*
 * Holds the three child views of a home screen row: the title text, the nested RecyclerView that
 * lists the row's movies, and a shimmer container; each is found by id once at creation.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hamdeltv.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class HomeRowViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final RecyclerView rvMoviesRow;
    public final ShimmerFrameLayout shimmerContainer;

    /**
     * PagingScrollListener and RowFocusListener read this holder's binding adapter position to
     * look up its row in HomeRowAdapter.rows.
     */
    public HomeRowViewHolder(View view) {
        super(view);
        View firstChild = view.findViewById(R.id.txtRowTitle);
        f6.i_2.d(firstChild, "findViewById(...)");
        this.title = (TextView) firstChild;
        View secondChild = view.findViewById(R.id.rvRowList);
        f6.i_2.d(secondChild, "findViewById(...)");
        this.rvMoviesRow = (RecyclerView) secondChild;
        View thirdChild = view.findViewById(R.id.rowShimmer);
        f6.i_2.d(thirdChild, "findViewById(...)");
        this.shimmerContainer = (ShimmerFrameLayout) thirdChild;
    }
}
