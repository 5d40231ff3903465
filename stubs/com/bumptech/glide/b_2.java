// Stands for com.bumptech.glide.Glide: a = get (c = its context, c.a() = getRegistry), b = getRetriever (c = get(activity), m = load).
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

public final class b_2 {
    public final Ctx c;

    private b_2(Glide glide) {
        this.c = new Ctx(glide);
    }

    public static b_2 a(Context context) {
        return new b_2(Glide.get(context));
    }

    public static Retriever b(Context context) {
        return new Retriever(Glide.get(context).getRequestManagerRetriever());
    }

    /** Stands for com.bumptech.glide.GlideContext: a() = getRegistry. */
    public static final class Ctx {
        private final Glide glide;

        Ctx(Glide glide) {
            this.glide = glide;
        }

        public l_2 a() {
            return new l_2(glide.getRegistry());
        }
    }

    /** Stands for com.bumptech.glide.manager.RequestManagerRetriever: c = get(activity). */
    public static final class Retriever {
        private final com.bumptech.glide.manager.RequestManagerRetriever retriever;

        Retriever(com.bumptech.glide.manager.RequestManagerRetriever retriever) {
            this.retriever = retriever;
        }

        public Manager c(Activity activity) {
            return new Manager(activity instanceof androidx.fragment.app.FragmentActivity
                    ? retriever.get((androidx.fragment.app.FragmentActivity) activity)
                    : retriever.get(activity));
        }
    }

    /** Stands for com.bumptech.glide.RequestManager: m = load(String). */
    public static final class Manager {
        private final RequestManager manager;

        Manager(RequestManager manager) {
            this.manager = manager;
        }

        public n_2 m(String url) {
            return new n_2(manager.load(url));
        }
    }
}
