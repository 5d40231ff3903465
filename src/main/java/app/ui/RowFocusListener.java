/*
 * Listens to focus changes across the whole window. When focus lands on a view inside this
 * holder's row, it asks HomeRowAdapter.rowLoader for that row, unless the row is already loaded or
 * being fetched.
 */
package app.ui;

import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hamdeltv.HomeRowModel;

/** Triggers lazy load when any child inside this row gains focus. */
public final class RowFocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final HomeRowViewHolder holder;
    public final HomeRowAdapter adapter;

    public RowFocusListener(HomeRowViewHolder homeRowViewHolder, HomeRowAdapter homeRowAdapter) {
        this.holder = homeRowViewHolder;
        this.adapter = homeRowAdapter;
    }

    @Override
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        HomeRowViewHolder viewHolder = this.holder;
        int pos = viewHolder.getBindingAdapterPosition();
        // An unbound holder or cleared focus ends the check at once.
        if (pos == RecyclerView.NO_POSITION || newFocus == null) return;
        // Check the focused view belongs to this row
        View itemView = viewHolder.itemView;
        f6.i_2.d(itemView, "itemView");
        View v = newFocus;
        Object any = null;
        // Walks up from the focused view through its parents; reaching this row's itemView marks a
        // match, and leaving the view tree ends the walk without one.
        while (v != null) {
            if (v == itemView) {
                any = Boolean.TRUE;
                break;
            }
            ViewParent parent = v.getParent();
            v = parent instanceof View ? (View) parent : null;
        }
        if (any == null) return;

        HomeRowModel row = (HomeRowModel) s5.j_2.T(pos, adapter.rows);
        if (row == null || row.isLoaded() || row.getInFlight()) return;
        adapter.rowLoader.g(row, pos);
    }
}
