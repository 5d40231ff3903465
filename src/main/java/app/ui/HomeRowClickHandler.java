/*
 * Turns a tap on a home row or a genre into a call to MainActivity.showArchive; the mode fixed at
 * construction decides which model invoke expects.
 */
package app.ui;

import com.example.hamdeltv.GenreModel;
import com.example.hamdeltv.HomeRowModel;
import com.example.hamdeltv.MainActivity;

/**
 * Opens the archive for a home row (mode 0) or a genre (other modes).
 */
public final class HomeRowClickHandler implements kotlin.jvm.functions.Function1, RowCallback {
    public final int mode;
    public final MainActivity activity;

    public HomeRowClickHandler(MainActivity mainActivity, int i) {
        this.mode = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Mode 0 expects a HomeRowModel and passes its own type, id and title; every other mode
        // expects a GenreModel and uses the fixed type "GENRE" with the genre's id and name.
        switch (this.mode) {
            case 0:
                HomeRowModel row = (HomeRowModel) obj;
                MainActivity mainActivity = this.activity;
                f6.i_2.e(row, "row");
                mainActivity.showArchive(row.getType(), row.getId(), row.getTitle());
                return r5.k_2.a;
            default:
                GenreModel it = (GenreModel) obj;
                int id2 = it.getId();
                String name = it.getName();
                this.activity.showArchive("GENRE", id2, name);
                return r5.k_2.a;
        }
    }
}
