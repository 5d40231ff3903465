// Stands for com.bumptech.glide.load.model.ModelLoaderRegistry: a = its MultiModelLoaderFactory, b = its loader cache.
package q2;

import com.bumptech.glide.Registry;

import java.util.HashMap;
import java.util.Map;

public final class w_2 {
    public final z_2 a;
    public final LoaderCache b = new LoaderCache();

    public w_2(Registry registry) {
        this.a = new z_2(registry);
    }

    /** Stands for ModelLoaderRegistry.ModelLoaderCache: a = the cached loaders (Registry.prepend clears the real one). */
    public static final class LoaderCache {
        public final Map<Class<?>, Object> a = new HashMap<>();
    }
}
