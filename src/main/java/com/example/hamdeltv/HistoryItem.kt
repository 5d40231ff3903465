/*
 * Holds one watch-history entry: the media or episode watched, its poster, and how far playback
 * got.
 */
package com.example.hamdeltv

import j5.b_2

data class HistoryItem(
    @b_2("id") val id: Int,
    @b_2("media") val media: MovieModel?,
    @b_2("episode") val episode: EpisodeModel?,
    @b_2("poster") val poster: String?,
    @b_2("unique_key") val uniqueKey: String?,
    @b_2("progress") val position: Long,
    @b_2("duration") val duration: Long,
    @b_2("updated_at") val updatedAt: String?,
)
