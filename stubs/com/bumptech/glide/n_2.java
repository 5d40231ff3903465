// Stands for com.bumptech.glide.RequestBuilder<Drawable>: D = listener, a = apply, B = into.
package com.bumptech.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ViewTarget;

public final class n_2 {
    public final RequestBuilder<Drawable> builder;

    public n_2(RequestBuilder<Drawable> builder) {
        this.builder = builder;
    }

    public n_2 D(RequestListener<Drawable> listener) {
        return new n_2(builder.listener(listener));
    }

    public n_2 a(BaseRequestOptions<?> options) {
        return new n_2(builder.apply(options));
    }

    public ViewTarget<ImageView, Drawable> B(ImageView view) {
        return builder.into(view);
    }
}
