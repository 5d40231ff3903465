/*
 * Deferred retry that checks the row list by identity, so a row that was replaced, moved or filled
 * in the meantime is skipped.
 */
package app.ui

import com.example.hamdeltv.HomeRowModel
import com.example.hamdeltv.MainActivity

/**
 * The delayed retry of a home row that failed while empty. It asks
 * again only if the row is still at that position and still empty.
 */
class HomeRowRetryTask(private val position: Int, private val activity: MainActivity, private val model: HomeRowModel) : Runnable {
    override fun run() {
        // getOrNull gives null past the end, so a list that has shrunk simply skips the retry.
        if (activity.homeRows.getOrNull(position) === model && model.movies.isEmpty()) {
            activity.loadRowIfNeeded(model, position)
        }
    }
}
