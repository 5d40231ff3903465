// Stands for com.bumptech.glide.load.model.MultiModelLoaderFactory.Entry: model class, data class and loader factory.
package q2;

import com.bumptech.glide.load.model.ModelLoaderFactory;

/**
 * Holds only the three values; Glide's Entry also has handles checks.
 */
public final class y_2 {
    public final Class<?> modelClass;
    public final Class<?> dataClass;
    @SuppressWarnings("rawtypes")
    public final ModelLoaderFactory factory;

    public <M, D> y_2(Class<M> modelClass, Class<D> dataClass, ModelLoaderFactory<? extends M, ? extends D> factory) {
        this.modelClass = modelClass;
        this.dataClass = dataClass;
        this.factory = factory;
    }
}
