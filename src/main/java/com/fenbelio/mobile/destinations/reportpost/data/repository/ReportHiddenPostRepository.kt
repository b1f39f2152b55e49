package com.fenbelio.mobile.destinations.reportpost.data.repository

interface ReportHiddenPostRepository {

    /**
     * Sends the report; the result is whether the API took it and a message (the HTTP status on
     * success, the reason it failed otherwise).
     */
    suspend fun reportHiddenPost(reportReason: String, url: String): Pair<Boolean, String>
}
