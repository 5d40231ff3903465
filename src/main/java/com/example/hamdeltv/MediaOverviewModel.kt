package com.example.hamdeltv

import j5.b_2

// ─── مشخصات کلی یک اثر ──────────────────────────────────────────────────────

data class MediaOverviewModel(
    @b_2("id") val id: Int,
    @b_2("title_fa") val titleFa: String? = null,
    @b_2("title_en") val titleEn: String? = null,
    @b_2("content_type") val contentType: String? = null,
    @b_2("poster") val poster: String? = null,
    @b_2("backdrop") val backdrop: String? = null,
    @b_2("imdb_rating") val imdbRating: String? = null,
    @b_2("year") val year: String? = null,
    @b_2("duration") val duration: String? = null,
    @b_2("is_dubbed") val isDubbed: Boolean = false,
    @b_2("is_subbed") val isSubbed: Boolean = false,
    @b_2("online_link") val onlineLink: String? = null,
    @b_2("story") val story: String? = null,
    @b_2("genres") val genres: List<GenreModel>? = null,
    @b_2("categories") val categories: List<CategoryModel>? = null,
    @b_2("directors") val directors: List<ActorModel>? = null,
)
