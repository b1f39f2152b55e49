package com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content

/**
 * These ids must stay distinct, or two content types would map to the same Type.
 */
private const val POST_ADAPTER_TYPE_ID = 0
private const val LOADING_POSTS_SCREEN_ADAPTER_TYPE_ID = 1
private const val APPLOVIN_AD_POST_ADAPTER_TYPE_ID = 2
private const val UNKNOWN_ADAPTER_TYPE_ID = -1
private const val MINIMUM_COMMENTS_NUMBER_TO_SHOW_AD = 10

/**
 * Represents individual data items that can be represented/found inside of the [PostStreamAdapter].
 */
sealed class PostStreamContent(val type: Type) {

  companion object {
    /**
     * Get the [Type] associated with the given list item type id.
     */
    fun getTypeFromAdapterTypeId(adapterTypeId: Int): Type {
      // Unrecognized ids map to UNKNOWN instead of throwing. Each branch must stay the exact
      // inverse of the ids given to Type below.
      return when (adapterTypeId) {
        POST_ADAPTER_TYPE_ID -> Type.POST
        LOADING_POSTS_SCREEN_ADAPTER_TYPE_ID -> Type.LOADING_POSTS_SCREEN
        APPLOVIN_AD_POST_ADAPTER_TYPE_ID -> Type.APPLOVIN_AD_POST
        else -> Type.UNKNOWN
      }
    }
  }

  /**
   * The types of available content in the [PostStreamAdapter].
   */
  enum class Type(val adapterTypeId: Int) {
    POST(POST_ADAPTER_TYPE_ID),
    LOADING_POSTS_SCREEN(LOADING_POSTS_SCREEN_ADAPTER_TYPE_ID),
    APPLOVIN_AD_POST(APPLOVIN_AD_POST_ADAPTER_TYPE_ID),
    UNKNOWN(UNKNOWN_ADAPTER_TYPE_ID);
  }
}
