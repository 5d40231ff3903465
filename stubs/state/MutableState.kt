// Stands for kotlinx.coroutines.flow.MutableStateFlow (StateFlowImpl), handing on to a real one.
package state

import app.ui.DetailUiState
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class MutableState(initial: DetailUiState) : MutableStateFlow<DetailUiState> by MutableStateFlow(initial)
