package com.fenbelio.apiserver

/**
 * Starts the API replacement for a test, on the same port for every test of the run: the app's
 * ImgurApis keeps the base URL of its first use for the whole process. The API's host name is
 * pointed at it too (ApiHostResolver), for the app's calls to fixed https://api.fenbelio.com addresses.
 */
object TestApiServer {
    private var port = 0

    fun start(): ApiServer = ApiServer.startServer(port).also {
        port = it.url().substringAfterLast(':').toInt()
        ApiHostResolver.pointAt(it.url())
    }

    /** A new private message on the server, as the older message check finds it: its notification id. */
    fun newMessage(server: ApiServer, to: String, from: String, text: String): Long = server.store().message(to, from, text)

    /** A session that the server opens for the user: its access and refresh token. */
    fun session(server: ApiServer, username: String, password: String): Array<String> = server.store().login(username, password)

    /** The user whose access token this is, or null. */
    fun tokenOwner(server: ApiServer, accessToken: String?): String? = server.store().accessTokens[accessToken]

    /** Whether the server still holds the notification. */
    fun holdsNotification(server: ApiServer, id: Long): Boolean = server.store().notifications.any { it.id == id }

    /** The reports that the server holds for a post, by reporter (for tests outside this package). */
    fun postReports(server: ApiServer, postId: String): Map<String, Int> = server.store().posts[postId]!!.reports

    /** Whether the user follows the other user on the server. */
    fun follows(server: ApiServer, username: String, other: String): Boolean = server.store().user(username).following.contains(other)
}
