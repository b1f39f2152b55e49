/*
 * Passes a tag name straight to the repository's removeMutedTag as a suspend call, with no checks
 * of its own.
 */
package com.fenbelio.mobile.gallery.contentcontrols.domain

import com.fenbelio.mobile.gallery.contentcontrols.data.ContentControlsRepository

class RemoveMutedTagUseCase(
    private val contentControlsRepository: ContentControlsRepository,
) {
    suspend operator fun invoke(tagName: String) {
        contentControlsRepository.removeMutedTag(tagName)
    }
}
