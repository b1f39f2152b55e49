/*
 * Builds a tag-feed post from a gallery API item: it picks a cover image id, then reads the
 * thumbnail's size and animation flag from the image with that id. The tag name and sort are not
 * read from the item; they come from the caller.
 */
package com.fenbelio.mobile.destinations.tag.view.data.model

import com.fenbelio.mobile.common.model.GalleryItemApiModel
import com.fenbelio.mobile.search.SearchSortType

/**
 * A post in a tag feed.
 */
data class TagPostDataModel(
  val id: String,
  val tagName: String,
  val sort: SearchSortType,
  val title: String,
  val numPoints: Int,
  val isThumbAnimated: Boolean,
  val thumbImageId: String?,
  val thumbWidth: Int,
  val thumbHeight: Int,
  val numImages: Int,
  val upvoted: Boolean,
  val downvoted: Boolean
) {
  companion object{
    fun fromGalleryItem(galleryItemApiModel: GalleryItemApiModel, tagName: String, sort: SearchSortType): TagPostDataModel {
        // Fall back to the first image when the post has no cover id
        val coverImageId: String = if (galleryItemApiModel.cover.isNullOrEmpty()) {
            // Example: with an empty cover and images [a, b], the cover id becomes a.
            galleryItemApiModel.images.firstOrNull()?.id ?: galleryItemApiModel.cover!!
        } else {
            galleryItemApiModel.cover
        }
        // If no image has the chosen cover id, the post is marked not animated and its width and
        // height are 0.
        val coverImage = galleryItemApiModel.images.firstOrNull { it.id == coverImageId }
        return TagPostDataModel(
            galleryItemApiModel.id,
            tagName,
            sort,
            galleryItemApiModel.title,
            galleryItemApiModel.points,
            coverImage?.isAnimated ?: false,
            coverImageId,
            coverImage?.width ?: 0,
            coverImage?.height ?: 0,
            galleryItemApiModel.imagesCount,
            galleryItemApiModel.isUpvoted,
            galleryItemApiModel.isDownvoted
        )
    }
  }
}
