// Stands for com.bumptech.glide.request.RequestListener<Drawable>: a = onLoadFailed, b = onResourceReady; both let Glide go on.
package b3;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public interface e_2 extends RequestListener<Drawable> {
    void a(Target<Drawable> target, boolean isFirstResource);

    void b(Object resource, Object model, Target<Drawable> target, DataSource dataSource);

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // a never gets the GlideException or the model, unlike Glide's onLoadFailed, which
        // receives both.
        a(target, isFirstResource);
        return false;
    }

    @Override
    default boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        b(resource, model, target, dataSource);
        return false;
    }
}
