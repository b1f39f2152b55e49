/*
 * Turns a post, in either its NewPostModel or PostModel form, into the image and video view models
 * and the tag items the gallery grid shows. Both forms use the same logic, so a change to one
 * should be made in the other.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.gallerygrid.kotlin

import com.fenbelio.mobile.common.model.TagItem
import com.fenbelio.mobile.common.model.posts.NewPostModel
import com.fenbelio.mobile.gallery.inside.models.ImageViewModel
import com.fenbelio.mobile.gallery.inside.models.VideoViewModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostModel

/**
 * Keeps the order of the images. An animated image becomes a VideoViewModel only when it also has
 * a non-empty mp4; otherwise it falls back to a still ImageViewModel.
 */
fun NewPostModel.getImageViewModels(): List<ImageViewModel> {
    val legacy = toLegacyGalleryItem()

    return legacy.images.map { image ->
        if (image.isAnimated && !image.mp4.isNullOrEmpty()) {
            VideoViewModel(
                legacy.id,
                image,
                legacy.isAd && legacy.postType == 1
            )
        } else {
            ImageViewModel(image)
        }
    }
}

/**
 * Wraps each tag in a TagItem in the same order, and gives an empty list when there are no tags.
 */
val NewPostModel.legacyTags: List<TagItem>
    get() {
        return tags.map { TagItem(it) }
    }

fun PostModel.getImageViewModels(): List<ImageViewModel> {
    val legacy = toLegacyGalleryItem()

    return legacy.images.map { image ->
        if (image.isAnimated && !image.mp4.isNullOrEmpty()) {
            VideoViewModel(
                legacy.id,
                image,
                legacy.isAd && legacy.postType == 1
            )
        } else {
            ImageViewModel(image)
        }
    }
}

val PostModel.legacyTags: List<TagItem>
    get() {
        return tags.map { TagItem(it) }
    }
