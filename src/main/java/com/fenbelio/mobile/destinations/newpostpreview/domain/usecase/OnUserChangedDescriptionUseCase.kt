package com.fenbelio.mobile.destinations.newpostpreview.domain.usecase

/**
 * The hashtags written in a media description that are not yet among the post's tags.
 */
class OnUserChangedDescriptionUseCase {
    operator fun invoke(description: String, postTagsList: List<String>): List<String> =
        Regex("#(\\w+)").findAll(description).map { it.groupValues[1] }
            .filter { tag -> postTagsList.none { it.equals(tag, ignoreCase = true) } }
            .distinctBy { it.lowercase() }.toList()
}
