package com.example.hamdeltv.data;

import android.content.Context;

import app.cache.CacheDatabaseAccess;
import app.ui.AppFactory;

/** The response cache database (hamdel_cache.db, table api_cache); Room builds CacheDatabase_Impl. */
public abstract class CacheDatabase extends m1.t_2 {
    public static volatile CacheDatabase instance;

    // getDatabase builds the instance once; the variant plays no part in it
    private static final AppFactory COMPANION = new AppFactory(0);

    public static CacheDatabase getInstance(Context context) {
        return COMPANION.getDatabase(context);
    }

    public abstract CacheDatabaseAccess cacheDao();
}
