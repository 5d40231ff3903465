/*
 * Gson-mapped record for a movie, series or music item, with computed properties for display and
 * playback. The `genres` field goes through a custom adapter. `downloadLinks` is untyped and is
 * read as a list of maps, each holding a string "link". Image getters fall back between poster and
 * backdrop and make relative paths absolute using ServerUrls. Play getters pass the chosen
 * download link to ServerUrls.
 */
package com.example.hamdeltv

import app.ui.ServerUrls
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class MovieModel(
    @SerializedName("id") val id: Int,
    @SerializedName("title_fa") val titleFa: String?,
    @SerializedName("title_en") val titleEn: String?,
    @SerializedName("content_type") val contentType: String?,
    @SerializedName("poster") val poster: String?,
    @SerializedName("backdrop") val backdrop: String?,
    @SerializedName("imdb_rating") val imdbRating: String?,
    @SerializedName("year") val year: String?,
    @SerializedName("duration") val duration: String?,
    @SerializedName("is_dubbed") val isDubbed: Boolean = false,
    @SerializedName("is_subbed") val isSubbed: Boolean = false,
    
    @JsonAdapter(FlexibleGenreListDeserializer::class)
    @SerializedName("genres") val genres: List<GenreModel>? = emptyList(),
    
    @SerializedName("story") val story: String? = null,
    @SerializedName("imdb_id") val imdbId: String? = null,
    @SerializedName("online_link") val onlineLink: String? = null,
    @SerializedName("download_links") val downloadLinks: Any? = null,
    @SerializedName("categories") val categories: List<CategoryModel>? = emptyList(),
    @SerializedName("directors") val directors: List<ActorModel>? = emptyList(),
    @SerializedName("actors") val actors: List<ActorModel>? = emptyList(),
    @SerializedName("seasons") val seasons: List<SeasonModel>? = emptyList(),
    @SerializedName("user_progress") val userProgress: UserProgress? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null
) {
    // A blank Persian title falls through to the English one, and if both are null the result is
    // "".
    val displayTitle: String
        get() = if (!titleFa.isNullOrBlank()) titleFa else (titleEn ?: "")

    // A non-empty seasons list marks the item as a series even when contentType says otherwise.
    val isSeries: Boolean
        get() = contentType == "series" || !seasons.isNullOrEmpty()

    val isMusic: Boolean
        get() = contentType == "music"

    // Poster comes first with backdrop as the fallback, and if both are blank buildImageUrl
    // returns "".
    val safePoster: String
        get() = buildImageUrl(poster?.takeIf { it.isNotBlank() } ?: backdrop?.takeIf { it.isNotBlank() } ?: "")

    // Same as safePoster with the order reversed.
    val safeBackdrop: String
        get() = buildImageUrl(backdrop?.takeIf { it.isNotBlank() } ?: poster?.takeIf { it.isNotBlank() } ?: "")

    // Turns a relative image path into an absolute URL on the configured base
    private fun buildImageUrl(url: String): String {
        if (url.isBlank()) return ""
        var fixedUrl = url
        // Absolute http or https URLs are returned unchanged.
        if (!fixedUrl.startsWith("http://") && !fixedUrl.startsWith("https://")) {
            // The ServerUrls.mediaHostUrl base applies only when it is https and the path starts with
            // "/media/"; every other relative path is joined to ServerUrls.apiBaseUrl instead.
            var base = if (ServerUrls.mediaHostUrl.startsWith("https://") && fixedUrl.startsWith("/media/")) {
                ServerUrls.mediaHostUrl
            } else {
                ServerUrls.apiBaseUrl
            }
            if (base.endsWith("/")) {
                base = base.dropLast(1)
            }
            if (!fixedUrl.startsWith("/")) {
                fixedUrl = "/$fixedUrl"
            }
            fixedUrl = "$base$fixedUrl"
        }
        return fixedUrl
    }

    // Uses only the chosen download link and ignores onlineLink.
    val rawPlayUrl: String
        get() {
            return ServerUrls.resolvePlayUrl(firstDownloadLink())
        }

    // ServerUrls.playUrl receives both onlineLink and the download link and decides between them.
    val safePlayUrl: String
        get() = ServerUrls.playUrl(onlineLink, firstDownloadLink())

    // Returns the first trimmed link containing ".m3u8", or "" when downloadLinks is not a list or
    // nothing matches. Entries that are not maps, or have no string "link", are skipped.
    fun firstHlsLink(): String {
        val list = downloadLinks as? List<*> ?: return ""
        return list.mapNotNull {
            val map = it as? Map<*, *>
            (map?.get("link") as? String)?.trim()?.takeIf { link -> link.contains(".m3u8", ignoreCase = true) }
        }.firstOrNull() ?: ""
    }

    // Prefers a master playlist, then any HLS playlist, then the first link
    fun firstDownloadLink(): String {
        // Blank links are dropped first. For ["a.mp4", "b.m3u8", "c/master.m3u8"] the result is
        // "c/master.m3u8". Without the master entry it is "b.m3u8", and with no playlist at all it
        // is "a.mp4".
        val list = downloadLinks as? List<*> ?: return ""
        val links = list.mapNotNull {
            val map = it as? Map<*, *>
            (map?.get("link") as? String)?.trim()?.takeIf { link -> link.isNotEmpty() }
        }
        if (links.isEmpty()) return ""
        return links.firstOrNull { item ->
            item.contains("master.m3u8", ignoreCase = true)
        } ?: links.firstOrNull { item ->
            item.contains(".m3u8", ignoreCase = true)
        } ?: links.first()
    }
}
