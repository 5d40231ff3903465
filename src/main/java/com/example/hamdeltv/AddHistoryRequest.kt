package com.example.hamdeltv

import com.google.gson.annotations.SerializedName

/**
 * Request body of a watch-history entry, the counterpart of HistoryItem: the media, the episode
 * (null for a film), the position and duration, and the entry's unique key.
 */
data class AddHistoryRequest(
    @SerializedName("media_id") val mediaId: Int,
    @SerializedName("episode_id") val episodeId: Int?,
    @SerializedName("progress") val progress: String?,
    @SerializedName("duration") val duration: String?,
    @SerializedName("unique_key") val uniqueKey: String?
)
