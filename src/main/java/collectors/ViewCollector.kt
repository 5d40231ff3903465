package collectors

import android.widget.TextView
import app.ui.DetailUiState
import com.example.hamdeltv.DetailActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * App code under a renamed name: collects the detail screen's state and renders each snapshot on
 * the activity (DetailActivity.showState also fills the overview text view passed here). The last
 * two arguments are unused.
 */
class ViewCollector(
    private val activity: DetailActivity,
    textView: TextView,
    kind: Int,
    flag: Boolean
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        activity.showState(value as DetailUiState)
    }
}
