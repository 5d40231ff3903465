package app.ui

import com.example.hamdeltv.AddHistoryRequest
import com.example.hamdeltv.DetailActivity
import kotlin.jvm.internal.Ref

suspend fun addHistoryCoroutine(
    activity: DetailActivity,
    sourceRef: Ref.ObjectRef<String?>,
    targetRef: Ref.ObjectRef<String?>,
    bearerToken: String
) {
    try {
        val request = AddHistoryRequest(
            activity.postId,
            activity.episodeId,
            sourceRef.element,
            targetRef.element,
            activity.historyKey
        )
        AuthStore.getApi(activity).addHistory("Bearer $bearerToken", request)
    } catch (_: Exception) {
    }
}
