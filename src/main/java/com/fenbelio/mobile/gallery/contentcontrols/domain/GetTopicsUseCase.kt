/*
 * Loads either the preference topics or the muted topics from the repository, chosen by a flag,
 * and converts each one to a ContentControlsContent with its id, name and active state.
 */
package com.fenbelio.mobile.gallery.contentcontrols.domain

import com.fenbelio.mobile.gallery.contentcontrols.data.ContentControlsRepository
import com.fenbelio.mobile.gallery.contentcontrols.view.ContentControlsContent
import java.util.ArrayList

class GetTopicsUseCase(
    private val contentControlsRepository: ContentControlsRepository,
) {
    @Suppress("ComplexCondition")
    suspend operator fun invoke(isPreferenceTopic: Boolean): ArrayList<ContentControlsContent> = (
        if (isPreferenceTopic) {
            contentControlsRepository.getPreferenceTopics()
        } else {
            contentControlsRepository.getMutedTopics()
        }
        ).map {
        ContentControlsContent(
            id = it.id,
            name = it.name,
            isActive = it.isActive,
        )
    } as ArrayList<ContentControlsContent>
}
