/*
 * Sends the hidden-post report and turns either the response or a thrown exception into an
 * accepted flag and a message.
 */
package com.fenbelio.mobile.destinations.reportpost.data.repository

import com.fenbelio.mobile.destinations.reportpost.data.api.gateway.ReportHiddenPostApi
import kotlin.coroutines.cancellation.CancellationException

class ReportHiddenPostRepositoryImpl(
    private val reportHiddenPostApi: ReportHiddenPostApi
) : ReportHiddenPostRepository {

    override suspend fun reportHiddenPost(reportReason: String, url: String): Pair<Boolean, String> = try {
        val response = reportHiddenPostApi.reportHiddenPost(url, reportReason)
        // An empty reason phrase, as HTTP/2 responses have, becomes a status text such as "HTTP
        // 204".
        Pair(response.isSuccessful, response.message().ifEmpty { "HTTP ${response.code()}" })
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that a cancelled coroutine stops instead of reporting a
        // failed report.
        throw e
    } catch (e: Exception) {
        Pair(false, e.message ?: e.toString())
    }
}
