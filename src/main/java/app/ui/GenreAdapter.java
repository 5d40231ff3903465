/*
 * Binds a list of GenreModel items to RecyclerView rows inflated from item_detail_genre, showing
 * each genre's name and attaching click and focus listeners to that text view.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hamdeltv.GenreModel;
import com.example.hamdeltv.R;

import java.util.List;

public final class GenreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List items;
    public final DetailClickHandler clickListener;
    public final InvokeDispatcher selectionCallback;

    public GenreAdapter(List items, DetailClickHandler clickListener, InvokeDispatcher selectionCallback) {
        this.items = items;
        this.clickListener = clickListener;
        this.selectionCallback = selectionCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        f6.i_2.e(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_genre, parent, false);
        f6.i_2.b(view);
        return new GenreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GenreViewHolder holder2 = (GenreViewHolder) holder;
        f6.i_2.e(holder2, "holder");
        final GenreModel item = (GenreModel) items.get(position);
        TextView genreName = holder2.genreName;
        genreName.setText(item.getName());
        // The listeners are set again on every bind, replacing those left on a recycled holder, so
        // a click reports the item now shown. Clicks go to ClickHandler kind 1 with the item, and
        // focus changes go to FocusHighlighter kind 0 with this adapter.
        genreName.setOnClickListener(new ClickHandler(this, 1, item));
        genreName.setOnFocusChangeListener(new FocusHighlighter(0, this));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
