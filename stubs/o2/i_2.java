// Stands for com.bumptech.glide.load.engine.cache.SafeKeyGenerator.PoolableDigestContainer (package-private in Glide): a pooled SHA-256 digest.
package o2;

import java.security.MessageDigest;

public final class i_2 {
    public final MessageDigest a;

    public i_2(MessageDigest messageDigest) {
        this.a = messageDigest;
    }
}
