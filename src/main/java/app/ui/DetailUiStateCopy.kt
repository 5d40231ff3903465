package app.ui

import com.example.hamdeltv.MediaCastModel
import com.example.hamdeltv.MediaEpisodesModel
import com.example.hamdeltv.MediaOverviewModel
import com.example.hamdeltv.MovieModel

/**
 * Kotlin-style copy of the Java DetailUiState: each value not named keeps the receiver's, and both
 * flags stay as they are.
 */
fun DetailUiState.copy(
    overview: MediaOverviewModel? = this.overview,
    episodes: MediaEpisodesModel? = this.episodes,
    cast: MediaCastModel? = this.cast,
    similar: List<*>? = this.similar,
    comments: List<*>? = this.comments,
    fallbackDetail: MovieModel? = this.fallbackDetail
): DetailUiState = DetailUiState.copy(this, overview, episodes, cast, similar, comments, fallbackDetail, 64 or 128)
