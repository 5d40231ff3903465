// Stands for okhttp3.Cache: wraps the real disk cache.
package http;

import java.io.File;
import okhttp3.Cache;

public class DiskCache {
    public final Cache r;

    /** The caller passes no size; 10 MiB is assumed. */
    public DiskCache(File directory) {
        r = new Cache(directory, 10L * 1024 * 1024);
    }
}
