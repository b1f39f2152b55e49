/*
 * Passes a tag name straight to the repository's addMutedTag as a suspend call, with no checks of
 * its own.
 */
package com.fenbelio.mobile.gallery.contentcontrols.domain

import com.fenbelio.mobile.gallery.contentcontrols.data.ContentControlsRepository

class AddMutedTagUseCase(
    private val contentControlsRepository: ContentControlsRepository,
) {
    suspend operator fun invoke(tagName: String) {
        contentControlsRepository.addMutedTag(tagName)
    }
}
