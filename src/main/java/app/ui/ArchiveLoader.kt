/*
 * Loads one page of archive items for a type and id into MainActivity's shared list and adapter. A
 * non-empty page is appended and only the inserted range is notified. An empty first page or a
 * failed first page shows the empty text. The loading flag and progress bar are reset in every
 * case.
 */
package app.ui

import android.view.View
import com.example.hamdeltv.MainActivity

internal class ArchiveLoader(
    private val activity: MainActivity,
    private val type: String,
    private val id: Int,
    private val pageNumber: Int
) {
    suspend operator fun invoke() {
        val limit = 50

        try {
            // Pages hold 50 items, so skip is (pageNumber - 1) * 50, and page 3 requests items
            // from offset 100.
            val page = MainActivity.fetchFilteredPage(activity, type, id, limit, (pageNumber - 1) * limit)
            if (page.isNotEmpty()) {
                // The size is read before addAll so that the notified range starts at the first
                // new item.
                val startPos = activity.archiveItems.size
                activity.archiveItems.addAll(page)
                activity.archiveAdapter.notifyItemRangeInserted(startPos, page.size)
                activity.archiveIsUserList = false
            } else {
                activity.archiveIsUserList = true
                // The empty message appears only on the first page.
                if (pageNumber == 1) {
                    activity.archiveEmptyText.setVisibility(View.VISIBLE)
                }
            }
        } catch (_: Exception) {
            if (pageNumber == 1) {
                activity.archiveEmptyText.setVisibility(View.VISIBLE)
            }
        } finally {
            activity.archiveLoading = false
            activity.archiveProgressBar.setVisibility(View.GONE)
        }
    }
}
