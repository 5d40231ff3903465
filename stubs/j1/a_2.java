// Stands for androidx.loader.app.LoaderManagerImpl.LoaderViewModel (package-private): a ViewModel with no state of its own.
package j1;

import androidx.lifecycle.ViewModel;

public class a_2 extends ViewModel {
}
