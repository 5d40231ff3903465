// Stands for okhttp3.Cache: wraps the real disk cache.
package http;

import java.io.File;
import okhttp3.Cache;

public class DiskCache {
    /** The caller passes no size; 10 MiB is assumed. */
    public static final long MAX_SIZE = 10L * 1024 * 1024;

    public final Cache r;

    public DiskCache(File directory) {
        r = new Cache(directory, MAX_SIZE);
    }
}
