/*
 * Holds one notification record; each property is bound to the JSON key in its annotation, so
 * message reads "body" and date reads "created_at".
 */
package com.example.hamdeltv

import json.JsonName

data class NotificationItem(
    @field:JsonName("id") val id: Int,
    @field:JsonName("title") val title: String,
    @field:JsonName("body") val message: String,
    @field:JsonName("link") val link: String?,
    @field:JsonName("image_url") val imageUrl: String?,
    @field:JsonName("created_at") val date: String,
    @field:JsonName("is_read") val isRead: Boolean = false
)
