// Stands for com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool: e = get, m = getDirty, f = put, n = trimMemory, o = clearMemory.
package n2;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public interface a_2 extends BitmapPool {
    Bitmap e(int width, int height, Bitmap.Config config);

    Bitmap m(int width, int height, Bitmap.Config config);

    void f(Bitmap bitmap);

    void n(int level);

    void o();

    @Override
    default Bitmap get(int width, int height, Bitmap.Config config) {
        return e(width, height, config);
    }

    @Override
    default Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return m(width, height, config);
    }

    @Override
    default void put(Bitmap bitmap) {
        f(bitmap);
    }

    @Override
    default void trimMemory(int level) {
        n(level);
    }

    @Override
    default void clearMemory() {
        o();
    }

    @Override
    default long getMaxSize() {
        return 0;
    }

    @Override
    default void setSizeMultiplier(float multiplier) {
    }
}
