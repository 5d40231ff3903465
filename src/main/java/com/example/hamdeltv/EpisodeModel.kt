package com.example.hamdeltv

import app.ui.ServerUrls

import j5.b_2

data class EpisodeModel(
    @b_2("id") val id: Int? = 0,
    @b_2("episode_number") val episodeNumber: Int? = 1,
    @b_2("title") val title: String?,
    @b_2("poster") val posterUrl: String? = null,
    @b_2("online_link") val onlineLink: String?,
    @b_2("download_links") val downloadLinks: Any? = null,
    @b_2("user_progress") val userProgress: UserProgress? = null
) {
    /**
     * Never null: a missing or blank link yields an empty string.
     */
    val safeLink: String get() {
        val link = onlineLink?.trim() ?: ""
        if (link.isBlank()) return ""
        
        // Absolute http or https links are returned trimmed but otherwise unchanged.
        if (link.startsWith("http://") || link.startsWith("https://")) {
            return link
        }
        
        // إذا كان رابطاً نسبياً، قم بتجميعه مع العنوان الأساسي
        val base = ServerUrls.storageUrl.removeSuffix("/")
        // Avoids a missing slash at the join: "ep/1" and "/ep/1" both give storageUrl + "/ep/1".
        val cleanPath = if (link.startsWith("/")) link else "/$link"
        return "$base$cleanPath"
    }
}
