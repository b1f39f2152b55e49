/*
 * Wraps a media model as a VIDEO grid item, reading id, url, width and height from it on each
 * access.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.gallerygrid

import com.fenbelio.mobile.newpostdetail.detail.data.model.post.MediaModel

data class VideoContent(
  val videoData: MediaModel,
  override val postId: String,
  override val overriddenAspectRatio: Float,
  override val containerAspectRatio: Float = UNDEFINED_ASPECT_RATIO,
  override val hasTextDescription: Boolean = false
) : CardContent(Type.VIDEO) {

  /**
   * These are getters, not stored fields, so they follow videoData and stay out of the generated
   * equals and copy.
   */
  override val id: String get() = videoData.id
  override val url: String get() = videoData.url
  override val width: Int get() = videoData.width
  override val height: Int get() = videoData.height
}
