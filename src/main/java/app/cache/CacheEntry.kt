package app.cache

/** One api_cache row: updatedAt is the write time in milliseconds. */
class CacheEntry(
    @JvmField val updatedAt: Long,
    @JvmField val key: String,
    @JvmField val body: String
)
