/*
 * Holds a nullable RoomDatabase handle on top of Glide's cross-fade factory. Both constructors run
 * the same parent setup and differ only in whether db is set.
 */
package app.cache;

import androidx.room.RoomDatabase;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

/**
 * The cache DAO: db is the database its queries (BodyQuery, DeviceCallback kind 2, DeleteOlderThan) run on.
 * The same merged class, built with id 13 (MusicTrackAdapter), is Glide's cross-fade transition factory,
 * so every instance is a DrawableCrossFadeFactory with Glide's default 300 ms fade.
 */
public final class CacheDatabaseAccess extends DrawableCrossFadeFactory {
    public final RoomDatabase db;

    public CacheDatabaseAccess(RoomDatabase db) {
        super(300, false);
        this.db = db;
    }

    public CacheDatabaseAccess(int id) {
        super(300, false);
        // Instances built from an id have no database, so db is null for them.
        this.db = null;
    }
}
