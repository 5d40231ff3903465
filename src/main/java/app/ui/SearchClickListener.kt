/*
 * Handles two kinds of click on the search screen: action 0 closes the activity, and any other
 * value searches with the trimmed text of searchInput and then hides the soft keyboard from the
 * focused view.
 */
package app.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.example.hamdeltv.SearchActivity

class SearchClickListener(private val activity: SearchActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> activity.finish()
            else -> {
                val query = activity.searchInput.text.toString().trim()
                // Blank or whitespace-only input does nothing.
                if (query.isNotEmpty()) {
                    activity.search(query)
                    // Hide keyboard
                    val focusedView = activity.currentFocus
                    if (focusedView != null) {
                        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
                    }
                }
            }
        }
    }
}
