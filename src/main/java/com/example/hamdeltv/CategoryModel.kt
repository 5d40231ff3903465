package com.example.hamdeltv

import com.google.gson.annotations.SerializedName

/**
 * A catalogue category; a null showOnHome counts as shown on the home screen.
 */
data class CategoryModel(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("show_on_home") val showOnHome: Boolean? = null
)
