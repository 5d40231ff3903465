/*
 * Single-method callback that takes a row and returns any result; onPrefetch forwards to invoke
 * and drops the result.
 */
package app.ui;

import com.example.hamdeltv.HomeRowModel;

/**
 * HomeRowAdapter's "view more" callback for a row (HomeRowClickHandler mode 0 opens the row in the
 * archive panel).
 */
public interface RowCallback {
    Object invoke(Object row);

    default void onPrefetch(HomeRowModel row) {
        invoke(row);
    }
}
