package com.example.hamdeltv

import com.google.gson.annotations.SerializedName

/**
 * The user's saved watch position and the media duration, under the keys HistoryItem uses.
 */
data class UserProgress(
    @SerializedName("progress") val position: Long = 0L,
    @SerializedName("duration") val duration: Long = 0L
)
