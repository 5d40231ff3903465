/*
 * Fetches one kind of media data chosen by type code; cases 1 and 3 let exceptions propagate,
 * while the others turn a failure into null or an empty list.
 */
package app.ui

internal suspend fun MediaFetchCoroutine(type: Int, repository: ApiService, id: Int): Any? =
    when (type) {
        0 -> try { repository.getCast(id) } catch (e: Exception) { null }
        1 -> repository.getComments(id)
        2 -> try { repository.getEpisodes(id, 1) } catch (e: Exception) { null }
        3 -> repository.getPost(id)
        4 -> try { repository.getOverview(id) } catch (e: Exception) { null }
        else -> try { repository.getSimilarPosts(id) } catch (e: Exception) { emptyList<Any>() }
    }
