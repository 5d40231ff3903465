/*
 * One abstract method, load; the default g forwards both arguments to it, so implementers only
 * write load.
 */
package app.ui;

import com.example.hamdeltv.HomeRowModel;

/**
 * HomeRowAdapter's per-row callback (row, adapter position): loading a row or paging it further.
 * Java callers use g, Kotlin callers load.
 */
public interface RowLoader {
    void load(HomeRowModel row, int index);

    default void g(HomeRowModel row, int index) {
        load(row, index);
    }
}
