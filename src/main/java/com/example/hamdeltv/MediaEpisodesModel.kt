/*
 * Holds a title's seasons, playable links and user progress, with fields bound to keys by b_2;
 * firstPlayableLink reduces the two link sources to one trimmed string.
 */
package com.example.hamdeltv

import app.ui.MediaDownloadLink
import j5.b_2

// ─── فصل‌ها و قسمت‌های یک اثر ────────────────────────────────────────────────

data class MediaEpisodesModel(
    @b_2("id") val id: Int,
    @b_2("content_type") val contentType: String? = null,
    @b_2("online_link") val onlineLink: String? = null,
    @b_2("download_links") val downloadLinks: List<MediaDownloadLink>? = null,
    @b_2("seasons") val seasons: List<SeasonModel>? = null,
    @b_2("user_progress") val userProgress: UserProgress? = null
) {

    // The online link wins; otherwise the first non-blank download link, else "".
    fun firstPlayableLink(): String {
        // Whitespace-only counts as missing, and the trimmed value is returned.
        onlineLink?.trim()?.takeIf { it.isNotEmpty() }?.let { return it }
        // Scans in list order and skips null or blank entries, so links null, " ", " u " give "u".
        return downloadLinks
            ?.firstNotNullOfOrNull { it.link?.trim()?.takeIf { link -> link.isNotEmpty() } }
            .orEmpty()
    }

}
