/*
 * Each invoke makes one getHistory call with the token as a Bearer header.
 */
package app.ui

class BearerFetchTask(
    private val api: ApiService,
    private val token: String,
    private val variant: Int
) {
    suspend operator fun invoke() = api.getHistory("Bearer $token")
}
