// Stands for androidx.lifecycle.ViewModelProvider.Factory: c = create(Class).
package androidx.lifecycle;

public interface l0 extends ViewModelProvider.Factory {
    ViewModel c(Class modelClass);

    @Override
    @SuppressWarnings("unchecked")
    default <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) c(modelClass);
    }
}
