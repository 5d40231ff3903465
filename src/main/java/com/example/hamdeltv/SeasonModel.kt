/*
 * Describes one season with its episodes; when omitted, id defaults to 0, seasonNumber to 1 and
 * episodes to an empty list.
 */
package com.example.hamdeltv

import json.JsonName

data class SeasonModel(
    @field:JsonName("id") val id: Int? = 0,
    @field:JsonName("season_number") val seasonNumber: Int? = 1,
    @field:JsonName("name") val name: String?,
    @field:JsonName("episodes") val episodes: List<EpisodeModel>? = emptyList()
)
