// Stands for com.bumptech.glide.load.engine.cache.DiskCache: j = get, l = put.
package o2;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

public interface a_2 extends DiskCache {
    File j(Key key);

    void l(Key key, DiskCache.Writer writer);

    @Override
    default File get(Key key) {
        return j(key);
    }

    @Override
    default void put(Key key, DiskCache.Writer writer) {
        l(key, writer);
    }

    @Override
    default void delete(Key key) {
    }

    @Override
    default void clear() {
    }
}
