/*
 * Logs the end of post creation to analytics. A cancelled flow logs only the discard event;
 * otherwise the counts passed in are logged.
 */
package com.fenbelio.mobile.destinations.newpostpreview.domain.usecase

import com.fenbelio.mobile.engine.analytics.CreationAnalytics

/**
 * Reports the end of the creation flow: a discard when it was cancelled, else what was uploaded.
 */
class OnUserEndedUploadingUseCase {
    operator fun invoke(
        wasCancelled: Boolean,
        isPostPublic: Boolean,
        isPostMature: Boolean,
        isSoundEnabled: Boolean,
        mediaList: List<String>,
        tagsCount: Int,
        videoCount: Int,
        memeCount: Int
    ) {
        if (wasCancelled) {
            CreationAnalytics.logCanceledEndedEvent()
            return
        }
        // Example: 3 media items, 2 of them videos, with sound on, give countTotal 3, countVideo 2
        // and countSoundVideo 2. The average duration is always logged as 0, and the completion
        // type as UPLOADED.
        CreationAnalytics.logEndedEvent(
            countTotal = mediaList.size,
            countVideo = videoCount,
            countSoundVideo = if (isSoundEnabled) videoCount else 0,
            isPrivate = !isPostPublic,
            tagsAddedCount = tagsCount,
            wasMature = isPostMature,
            completionType = CreationAnalytics.CompletionType.UPLOADED,
            averageDurationInSeconds = 0L,
            memesAddedCount = memeCount
        )
    }
}
