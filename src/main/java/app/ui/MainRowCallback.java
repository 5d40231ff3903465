/*
 * Handles home row callbacks for MainActivity: mode 0 asks the activity to load a row at its
 * index, and every other mode pages in more items for a row.
 */
package app.ui;

import com.example.hamdeltv.HomeRowModel;
import com.example.hamdeltv.MainActivity;

/**
 * Row callback of the home screen: mode 0 loads a row, other modes page in more items.
 */
public final class MainRowCallback implements e6.p_2 {
    public final int mode;
    public final MainActivity activity;

    public MainRowCallback(MainActivity mainActivity, int i) {
        this.mode = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                HomeRowModel row = (HomeRowModel) obj;
                int rowIndex = ((Integer) obj2).intValue();
                MainActivity mainActivity = this.activity;
                f6.i_2.e(row, "row");
                mainActivity.loadRowIfNeeded(row, rowIndex);
                return r5.k_2.a;
            default:
                HomeRowModel row2 = (HomeRowModel) obj;
                int rowIndex2 = ((Integer) obj2).intValue();
                MainActivity mainActivity2 = this.activity;
                f6.i_2.e(row2, "row");
                // A row already marked as ended is left alone; a row holding as many movies as its
                // count, such as 20 of 20, is marked ended without a request.
                if (!row2.getReachedEnd()) {
                    if (row2.getMovies().size() >= row2.getCount()) {
                        row2.setReachedEnd(true);
                    } else if (row2.getLoadingMore().compareAndSet(false, true)) {
                        n6.x_2.k(androidx.lifecycle.g0_2.b(mainActivity2), null, new HomeRowLoadLambda(row2, mainActivity2, rowIndex2, null), 3);
                    }
                }
                return r5.k_2.a;
        }
    }
}
