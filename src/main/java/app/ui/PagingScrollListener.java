/*
 * Requests more content as a list nears its end, with kind choosing the target. Kind 0 watches a
 * home row's horizontal list and hands the row model and its position to
 * HomeRowAdapter.retryLoader once the last visible item is within three of the end. Any other kind
 * watches MainActivity's archive grid and asks for the next page. source and state are cast by
 * kind: kind 0 needs a HomeRowViewHolder and a HomeRowAdapter, the others a MainActivity and a
 * GridLayoutManager.
 */
package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hamdeltv.HomeRowModel;
import com.example.hamdeltv.MainActivity;

public final class PagingScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object source;
    public final Object state;

    public PagingScrollListener(Object source, int kind, Object state) {
        this.kind = kind;
        this.source = source;
        this.state = state;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.kind) {
            case 0:
                HomeRowAdapter homeRowAdapter = (HomeRowAdapter) this.state;
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                LinearLayoutManager llm = lm instanceof LinearLayoutManager ? (LinearLayoutManager) lm : null;
                if (llm == null) return;
                RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
                if (adapter == null) return;
                int total = adapter.getItemCount();
                if (total == 0) return;
                int lastVisible = llm.findLastVisibleItemPosition();
                if (lastVisible == RecyclerView.NO_POSITION) return;
                // With 20 items this check passes once the last visible position reaches 17.
                if (lastVisible < total - 3) return;

                HomeRowViewHolder homeRowViewHolder = (HomeRowViewHolder) this.source;
                // The row is found through the outer row holder's position, not through the
                // scrolled list, and an unbound holder stops here.
                int pos = homeRowViewHolder.getBindingAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                HomeRowModel row = (HomeRowModel) s5.j_2.T(pos, homeRowAdapter.rows);
                if (row == null) return;
                homeRowAdapter.retryLoader.g(row, pos);
                break;
            default:
                GridLayoutManager gridLayoutManager = (GridLayoutManager) this.state;
                MainActivity mainActivity = (MainActivity) this.source;
                // No request is made while archiveLoading or archiveIsUserList is set.
                if (!mainActivity.archiveLoading && !mainActivity.archiveIsUserList) {
                    int visibleCount = gridLayoutManager.getChildCount();
                    int itemCount = gridLayoutManager.getItemCount();
                    int firstVisible = gridLayoutManager.findFirstVisibleItemPosition();
                    // Fires when visibleCount + firstVisible is within 4 of itemCount; for example, an itemCount
                    // of 40 fires at 36. A negative firstVisible blocks the request.
                    if (visibleCount + firstVisible >= itemCount - 4 && firstVisible >= 0) {
                        int nextPage = mainActivity.archivePage + 1;
                        // The page counter is advanced before the call, so loadArchivePage
                        // receives the new number, for example 2 after page 1.
                        mainActivity.archivePage = nextPage;
                        String archiveSource = mainActivity.archiveSource;
                        mainActivity.loadArchivePage(mainActivity.archiveCategoryId, nextPage, archiveSource);
                    }
                }
                break;
        }
    }
}
