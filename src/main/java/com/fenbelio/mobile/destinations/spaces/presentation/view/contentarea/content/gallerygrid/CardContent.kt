/*
 * The sealed base for gallery-grid items: each exposes an id, url, size and aspect-ratio values,
 * and a Type whose adapterTypeId the companion maps back to a Type.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.gallerygrid

private const val IMAGE_ADAPTER_TYPE_ID = 0
private const val VIDEO_ADAPTER_TYPE_ID = 1
private const val UNKNOWN_ADAPTER_TYPE_ID = -1

/**
 * Both aspect-ratio constants use -1F, and ImageContent and VideoContent default
 * containerAspectRatio to UNDEFINED_ASPECT_RATIO.
 */
const val UNDEFINED_ASPECT_RATIO = -1F
const val SINGLE_IMAGE_ASPECT_RATIO = -1F

sealed class CardContent(val type: Type) {

  abstract val id: String
  abstract val postId: String
  abstract val url: String
  abstract val width: Int
  abstract val height: Int
  abstract val containerAspectRatio: Float
  abstract val overriddenAspectRatio: Float
  abstract val hasTextDescription: Boolean

  enum class Type(val adapterTypeId: Int) {
    IMAGE(IMAGE_ADAPTER_TYPE_ID),
    VIDEO(VIDEO_ADAPTER_TYPE_ID),
    UNKNOWN(UNKNOWN_ADAPTER_TYPE_ID)
  }

  companion object {
    /**
     * Ids 0 and 1 give IMAGE and VIDEO; any other id, for example 2, gives UNKNOWN.
     */
    fun getTypeFromAdapterTypeId(adapterTypeId: Int): Type {
      return when (adapterTypeId) {
        IMAGE_ADAPTER_TYPE_ID -> {
          Type.IMAGE
        }
        VIDEO_ADAPTER_TYPE_ID -> {
          Type.VIDEO
        }
        else -> {
          Type.UNKNOWN
        }
      }
    }
  }
}
