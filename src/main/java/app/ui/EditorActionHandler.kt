package app.ui

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.example.hamdeltv.LoginActivity
import com.example.hamdeltv.SearchActivity

/**
 * Editor action listener shared by the login and search screens. The [mode]
 * constant selects which activity-specific logic this instance runs.
 *
 * Modes:
 *   0 = LoginActivity: IME_ACTION_NEXT -> focus the password field
 *   1 = LoginActivity: IME_ACTION_DONE -> click the login button
 *   other = SearchActivity: IME_ACTION_SEARCH -> search + hide keyboard
 *
 * [host] is the owning activity, cast back to its concrete type in
 * onEditorAction() before any work is done.
 */
class EditorActionHandler(
    val host: g.j_2,
    val mode: Int
) : TextView.OnEditorActionListener {

    override fun onEditorAction(
        view: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // The mode decides which activity type the host is cast to. A host that doesn't match its
        // mode throws ClassCastException before the action ID is checked.
        return when (mode) {
            0 -> {
                val activity = host as LoginActivity
                // Returning false for any other action leaves it to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    activity.passwordInput.requestFocus()
                    true
                } else false
            }
            1 -> {
                val activity = host as LoginActivity
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    activity.loginButton.performClick()
                    true
                } else false
            }
            else -> {
                val activity = host as SearchActivity
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val query = activity.searchInput.text.toString().trim()
                    if (query.isNotEmpty()) {
                        activity.search(query)
                        // The keyboard is hidden only when some view has focus, because its window
                        // token is needed.
                        val focus = activity.currentFocus
                        if (focus != null) {
                            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                                as InputMethodManager
                            imm.hideSoftInputFromWindow(focus.windowToken, 0)
                        }
                    }
                    // A search action is consumed even when the trimmed query is blank. A blank
                    // query neither searches nor hides the keyboard.
                    true
                } else false
            }
        }
    }
}
