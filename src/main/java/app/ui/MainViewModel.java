/*
 * ViewModel that owns a coroutine scope on the immediate main dispatcher and a state flow of
 * DetailUiState, which pager publishes read-only. The scope lives until the ViewModel is cleared.
 */
package app.ui;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import scopes.DetailLogger;
import tasks.Scopes;

public final class MainViewModel extends ViewModel {
    public final MutableStateFlow<DetailUiState> repository;
    public final StateFlow<DetailUiState> pager;
    public final DetailLogger scope;
    public int selectedIndex;

    {
        CompletableJob job = Scopes.newJob();
        this.scope = Scopes.create(job.plus(Dispatchers.getMain().getImmediate()));
        DetailUiState detailUiState = new DetailUiState(null, null, null, null, null, null, false, false);
        this.repository = StateFlowKt.MutableStateFlow(detailUiState);
        // pager is a read-only view of repository, so every update must go through repository.
        this.pager = FlowKt.asStateFlow(this.repository);
        this.selectedIndex = -1;
    }

    @Override
    public final void onCleared() {
        // Cancelling the scope stops the coroutines started in it once the ViewModel is cleared.
        Scopes.cancel(this.scope);
    }
}
