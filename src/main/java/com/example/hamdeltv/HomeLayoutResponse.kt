/*
 * Carries the home section list; nullable, defaulting to empty.
 */
package com.example.hamdeltv

import j5.b_2

data class HomeLayoutResponse(
    @b_2("sections")
    val sections: List<HomeSectionModel>? = emptyList(),
)
