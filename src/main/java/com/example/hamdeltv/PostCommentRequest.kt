/*
 * Pairs a media id with comment text under the keys "media_id" and "content".
 */
package com.example.hamdeltv

import json.JsonName

data class PostCommentRequest(
    @field:JsonName("media_id") val mediaId: Int,
    @field:JsonName("content") val content: String
)
