// Stands for com.bumptech.glide.load.Option.CacheKeyUpdater: a = update.
package k2;

import com.bumptech.glide.load.Option;

import java.security.MessageDigest;

public interface h extends Option.CacheKeyUpdater<Object> {
    void a(byte[] keyBytes, Object value, MessageDigest messageDigest);

    @Override
    default void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        a(keyBytes, value, messageDigest);
    }
}
