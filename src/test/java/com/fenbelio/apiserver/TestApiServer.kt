package com.fenbelio.apiserver

/**
 * Starts the API replacement for a test, on the same port for every test of the run: the app's
 * ImgurApis keeps the base URL of its first use for the whole process.
 */
object TestApiServer {
    private var port = 0

    fun start(): ApiServer = ApiServer.startServer(port).also {
        port = it.url().substringAfterLast(':').toInt()
    }

    /** The reports that the server holds for a post, by reporter (for tests outside this package). */
    fun postReports(server: ApiServer, postId: String): Map<String, Int> = server.store().posts[postId]!!.reports
}
