/*
 * Wraps a media model as an IMAGE grid item, reading id, url, width and height from it on each
 * access.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.gallerygrid

import com.fenbelio.mobile.newpostdetail.detail.data.model.post.MediaModel

data class ImageContent(
  val imageData: MediaModel,
  override val postId: String,
  override val overriddenAspectRatio: Float,
  override val containerAspectRatio: Float = UNDEFINED_ASPECT_RATIO,
  override val hasTextDescription: Boolean = false
) : CardContent(Type.IMAGE) {

  /**
   * These are getters, not stored fields, so they follow imageData and stay out of the generated
   * equals and copy.
   */
  override val id: String get() = imageData.id
  override val url: String get() = imageData.url
  override val width: Int get() = imageData.width
  override val height: Int get() = imageData.height
}
