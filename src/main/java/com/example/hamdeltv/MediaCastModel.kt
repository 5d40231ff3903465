package com.example.hamdeltv

import j5.b_2

// ─── بازیگران یک اثر ────────────────────────────────────────────────────────

data class MediaCastModel(
    @b_2("id") val id: Int,
    @b_2("actors") val actors: List<ActorModel>? = null
)
