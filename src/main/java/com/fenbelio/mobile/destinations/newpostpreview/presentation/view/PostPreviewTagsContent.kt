package com.fenbelio.mobile.destinations.newpostpreview.presentation.view

import com.fenbelio.mobile.common.kotlin.getSafely

/**
 * All tag content elements within PostPreview screen will extend [PostPreviewTagsContent] and be used to request a
 * ViewHolder for them using their [Type] to determine which ViewHolder is needed
 */
sealed class PostPreviewTagsContent(val type: Type) {

  /**
   * The ordinal of each value is its index into [ADAPTER_TYPE_IDS_BY_TYPE].
   */
  enum class Type {
    UNKNOWN,
    TAG;

    /**
     * Ids come from the list by ordinal: TAG, ordinal 1, gets 0.
     */
    val adapterTypeId = getAdapterTypeIdForType(this)
  }

  companion object {
    /**
     * Unmatched ids, such as 5, resolve to UNKNOWN.
     */
    fun getTypeFromAdapterTypeId(adapterId: Int): Type =
      Type.values().firstOrNull { it.adapterTypeId == adapterId } ?: Type.UNKNOWN

    /**
     * A Type with no list entry gets -1, so it maps back to UNKNOWN.
     */
    private fun getAdapterTypeIdForType(type: Type): Int =
      ADAPTER_TYPE_IDS_BY_TYPE.getSafely(type.ordinal) ?: UNKNOWN_ADAPTER_TYPE_ID

    // Ordinal positions here must match the ordinal positions in [Type]
    private val ADAPTER_TYPE_IDS_BY_TYPE = listOf(
      UNKNOWN_ADAPTER_TYPE_ID,
      TAG_ADAPTER_TYPE_ID
    )
  }
}

private const val UNKNOWN_ADAPTER_TYPE_ID = -1
private const val TAG_ADAPTER_TYPE_ID = 0
