/*
 * Holds one comment; every field except id is nullable and may be missing.
 */
package com.example.hamdeltv

import j5.b_2

data class CommentModel(
    @b_2("id") val id: Int,
    @b_2("author_name") val authorName: String?,
    @b_2("content") val content: String?,
    @b_2("avatar_url") val avatarUrl: String?,
    @b_2("created_at") val createdAt: String?
)
