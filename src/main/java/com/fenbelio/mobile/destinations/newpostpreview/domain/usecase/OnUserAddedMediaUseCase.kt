package com.fenbelio.mobile.destinations.newpostpreview.domain.usecase

/**
 * Appends newly picked media, with empty descriptions, after the post's media. A path already in
 * the post is not added twice; the third value tells whether the user picked such a duplicate.
 */
class OnUserAddedMediaUseCase {
    operator fun invoke(
        newMediaList: List<String>,
        mediaList: List<String>,
        descriptionList: List<String>
    ): Triple<List<String>, List<String>, Boolean> {
        val updatedMediaList = mediaList.toMutableList()
        val updatedDescriptionList = descriptionList.toMutableList()
        var addedDuplicates = false
        newMediaList.forEach {
            if (it in updatedMediaList) {
                addedDuplicates = true
            } else {
                updatedMediaList.add(it)
                updatedDescriptionList.add("")
            }
        }
        return Triple(updatedMediaList, updatedDescriptionList, addedDuplicates)
    }
}
