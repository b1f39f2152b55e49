/*
 * Fetches the muted tags from the repository and maps each one to a view-layer MutedTagContent.
 */
package com.fenbelio.mobile.gallery.contentcontrols.domain

import com.fenbelio.mobile.gallery.contentcontrols.data.ContentControlsRepository
import com.fenbelio.mobile.gallery.contentcontrols.view.MutedTagContent

class GetMutedTagsUseCase(
    private val contentControlsRepository: ContentControlsRepository,
) {
    suspend operator fun invoke(): List<MutedTagContent> =
        contentControlsRepository.getMutedTags().map {
            // Only the name is carried over into the view model.
            MutedTagContent(name = it.name)
        }
}
