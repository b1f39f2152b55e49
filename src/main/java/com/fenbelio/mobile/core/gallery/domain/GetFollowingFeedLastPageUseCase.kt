package com.fenbelio.mobile.core.gallery.domain

/**
 * Returns the repository's recorded page as-is; no range is enforced.
 */
interface GetFollowingFeedLastPageUseCase {
    /**
     * Returns the last page fetched for the following feed.
     */
    operator fun invoke(): Int
}
