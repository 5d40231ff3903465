// Stands for androidx.room.RoomDatabase.Builder; the class and name arguments were folded in (the only build is
// Room.databaseBuilder(context, CacheDatabase.class, "hamdel_cache.db")). n_3 = requireMigration,
// o = allow destructive migration on downgrade, p = drop all tables; a = build.
package m1;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.example.hamdeltv.data.CacheDatabase;

public final class q_2 {
    private final Context context;
    public boolean n_3 = true;
    public boolean o;
    public boolean p;

    public q_2(Context context) {
        this.context = context;
    }

    public t_2 a() {
        RoomDatabase.Builder<CacheDatabase> builder = Room.databaseBuilder(context, CacheDatabase.class, "hamdel_cache.db");
        if (!n_3) {
            builder.fallbackToDestructiveMigration(p);
        } else if (o) {
            builder.fallbackToDestructiveMigrationOnDowngrade(p);
        }
        return builder.build();
    }
}
