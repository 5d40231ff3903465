/*
 * Gson model of one cast member with a trimmed image accessor.
 */
package com.example.hamdeltv

import com.google.gson.annotations.SerializedName

/**
 * An actor or director of a title. safeImage is never null: a missing photo gives "".
 */
data class ActorModel(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("image") val image: String? = null
) {
    /**
     * Recomputed on each read; surrounding spaces are stripped.
     */
    val safeImage: String
        get() = image?.trim() ?: ""
}
