/*
 * Configures one home section; count defaults to 20 and active to true, though both stay nullable.
 */
package com.example.hamdeltv

import j5.b_2

data class HomeSectionModel(
    @b_2("title") val title: String,
    @b_2("type") val type: String,
    @b_2("category") val category: Int? = null,
    @b_2("genre") val genre: Int? = null,
    @b_2("count") val count: Int? = 20,
    @b_2("active") val active: Boolean? = true,
)
