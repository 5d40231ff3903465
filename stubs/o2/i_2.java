// Stands for com.bumptech.glide.load.engine.cache.SafeKeyGenerator.PoolableDigestContainer (package-private in Glide); nothing reads its digest.
package o2;

import java.security.MessageDigest;

public final class i_2 {
    /**
     * The digest is dropped here, whereas Glide's container keeps it in a field.
     */
    public i_2(MessageDigest messageDigest) {
    }
}
