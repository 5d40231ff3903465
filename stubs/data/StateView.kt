// Stands for kotlinx.coroutines.flow.ReadonlyStateFlow (MutableStateFlow.asStateFlow()).
package data

import app.ui.DetailUiState
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import state.MutableState

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class StateView(state: MutableState) : StateFlow<DetailUiState> by state.asStateFlow() {
    // The state as a flow, as the detail screen collects it.
    val flow: StateFlow<DetailUiState> get() = this
}
