/*
 * Forwards a report reason and post URL to the repository's hidden-post report call and returns
 * its result unchanged.
 */
package com.fenbelio.mobile.destinations.reportpost.domain

import com.fenbelio.mobile.destinations.reportpost.data.repository.ReportHiddenPostRepository

class ReportHiddenPostUseCase(private val repo: ReportHiddenPostRepository) {
    suspend operator fun invoke(reportReason: String, url: String) = repo.reportHiddenPost(reportReason, url)
}
