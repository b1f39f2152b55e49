/*
 * Describes a picked video for the preview. pauseFrame is the only mutable field, but as a
 * constructor property it still counts toward equals and hashCode.
 */
package com.fenbelio.mobile.destinations.newpostpreview.presentation.view

import android.graphics.Bitmap

data class Video(
  val pathString: String,
  val width: Int,
  val height: Int,
  /**
   * Video duration in milliseconds
   */
  val durationMillis: Long,
  val size: Long,
  val hasAudioTrack: Boolean,
  var pauseFrame: Bitmap? = null,
  val errorOverlayType: ErrorOverlayComposeView.ErrorType? = null
) : PostPreviewContent(Type.VIDEO)
