package com.example.hamdeltv.data;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;

import app.cache.CacheDatabaseAccess;
import app.cache.CacheOpenDelegate;

import java.util.HashMap;

/** Room looks this class up by name; the schema is created, validated and opened by CacheOpenDelegate. */
public final class CacheDatabase_Impl extends CacheDatabase {
    private volatile CacheDatabaseAccess cacheDao;

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        return new CacheOpenDelegate(this);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "api_cache");
    }

    @Override
    public void clearAllTables() {
        performClear(false, "api_cache");
    }

    @Override
    public CacheDatabaseAccess cacheDao() {
        if (cacheDao != null) {
            return cacheDao;
        }
        synchronized (this) {
            if (cacheDao == null) {
                cacheDao = new CacheDatabaseAccess(this);
            }
            return cacheDao;
        }
    }
}
