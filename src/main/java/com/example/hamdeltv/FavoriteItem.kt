/*
 * Pairs a favorite's id with its nullable movie media and creation time.
 */
package com.example.hamdeltv

import j5.b_2

data class FavoriteItem(
    @b_2("id") val id: Int,
    @b_2("media") val media: MovieModel?,
    @b_2("created_at") val createdAt: String?
)
