/*
 * Bridges a Kotlin flow to the detail screen. Each emitted value is cast to DetailUiState and
 * passed to the activity's showState, so a value of any other type throws ClassCastException.
 */
package app.ui

import android.widget.TextView
import com.example.hamdeltv.DetailActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the detail screen's state and renders each snapshot on
 * the activity (DetailActivity.showState also fills the overview text view passed here). The last
 * two arguments are unused.
 */
class DetailStateCollector(
    private val activity: DetailActivity,
    textView: TextView,
    kind: Int,
    flag: Boolean
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        activity.showState(value as DetailUiState)
    }
}
