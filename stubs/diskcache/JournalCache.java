// Stands for okhttp3.internal.cache.DiskLruCache (library branch only: DeviceCallback's default kind).
package diskcache;

public class JournalCache {
    public boolean hasErrors;
}
