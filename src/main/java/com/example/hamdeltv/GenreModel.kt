/*
 * Holds one genre; slug defaults to null and count to zero when not passed.
 */
package com.example.hamdeltv

import j5.b_2

data class GenreModel(
    @b_2("id") val id: Int,
    @b_2("name") val name: String,
    @b_2("slug") val slug: String? = null,
    @b_2("count") val count: Int? = 0
)
