package app.ui;

import androidx.lifecycle.ViewModel;

import data.StateView;
import scheduling.SharedScheduler;
import scopes.DetailLogger;
import scopes.MainDispatcherHolder;
import state.MutableState;
import tasks.DispatcherRegistry;
import tasks.ParentJob;
import tasks.Scopes;

/**
 * State holder for the detail screen. selectedIndex starts at -1, before any index is set.
 */
public final class MainViewModel extends ViewModel {
    public final MutableState repository;
    public final StateView pager;
    public final DetailLogger scope;
    public int selectedIndex;

    {
        ParentJob job = Scopes.newJob();
        SharedScheduler defaultDispatcher = DispatcherRegistry.defaultDispatcher;
        // The scope combines a fresh job with the main immediate dispatcher, and onCleared cancels
        // it.
        this.scope = Scopes.create(ServerUrls.plus(job, MainDispatcherHolder.instance.immediate));
        // The first state has every value null and both flags false.
        DetailUiState detailUiState = new DetailUiState(null, null, null, null, null, null, false, false);
        this.repository = new MutableState(detailUiState);
        this.pager = new StateView(this.repository);
        this.selectedIndex = -1;
    }

    @Override
    public final void onCleared() {
        Scopes.cancel(this.scope);
    }
}
