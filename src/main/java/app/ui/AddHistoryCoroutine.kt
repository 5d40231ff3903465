/*
 * Sends the detail screen's post, episode and history key, with the progress and duration
 * currently held in the two refs, as one history record under a bearer header, ignoring any
 * exception.
 */
package app.ui

import com.example.hamdeltv.AddHistoryRequest
import com.example.hamdeltv.DetailActivity
import kotlin.jvm.internal.Ref

suspend fun addHistoryCoroutine(
    activity: DetailActivity,
    progressRef: Ref.ObjectRef<String?>,
    durationRef: Ref.ObjectRef<String?>,
    bearerToken: String
) {
    try {
        val request = AddHistoryRequest(
            activity.postId,
            activity.episodeId,
            progressRef.element,
            durationRef.element,
            activity.historyKey
        )
        ApiProvider.getApi(activity).addHistory("Bearer $bearerToken", request)
    } catch (_: Exception) {
    }
}
