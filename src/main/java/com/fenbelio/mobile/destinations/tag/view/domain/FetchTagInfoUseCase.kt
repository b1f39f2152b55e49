package com.fenbelio.mobile.destinations.tag.view.domain

import com.fenbelio.mobile.destinations.tag.view.presentation.view.content.TagInfoContent

/**
 * Fetches tag screen info.
 * Returns a UI-ready content model for Composables.
 */
interface FetchTagInfoUseCase {
    /**
     * A failed Result is returned in place of UI content.
     */
    suspend fun execute(tagName: String): Result<TagInfoContent>
}
