/*
 * Carries only the media id, as a single non-nullable Int.
 */
package com.example.hamdeltv

import j5.b_2

data class FavoriteRequest(
    @b_2("media_id") val mediaId: Int
)
