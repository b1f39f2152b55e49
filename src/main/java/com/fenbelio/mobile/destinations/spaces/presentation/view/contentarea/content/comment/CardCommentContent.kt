/*
 * The base type for comment-list items: each carries a Type holding an integer adapter id, and the
 * companion maps an id back to its Type.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.comment

private const val HEADER_ADAPTER_TYPE_ID = 0
private const val COMMENT_ADAPTER_TYPE_ID = 1
private const val EMPTY_ADAPTER_TYPE_ID = 2
private const val UNKNOWN_ADAPTER_TYPE_ID = -1

sealed class CardCommentContent(val type: Type) {

  enum class Type(val adapterTypeId: Int) {
    HEADER(HEADER_ADAPTER_TYPE_ID),
    COMMENT(COMMENT_ADAPTER_TYPE_ID),
    EMPTY(EMPTY_ADAPTER_TYPE_ID),
    UNKNOWN(UNKNOWN_ADAPTER_TYPE_ID)
  }

  companion object {
    /**
     * Only 0, 1 and 2 map to real types; any other id, for example 7 or -1, falls to UNKNOWN.
     */
    fun getTypeFromAdapterTypeId(adapterTypeId: Int): Type {
      return when (adapterTypeId) {
        HEADER_ADAPTER_TYPE_ID -> {
          Type.HEADER
        }
        COMMENT_ADAPTER_TYPE_ID -> {
          Type.COMMENT
        }
        EMPTY_ADAPTER_TYPE_ID -> {
          Type.EMPTY
        }
        else -> {
          Type.UNKNOWN
        }
      }
    }
  }
}
