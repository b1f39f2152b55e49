/*
 * Sealed base for rows in a tag suggestion list. Each row is tied to a Type whose integer id
 * serves as an adapter view type and maps back through getTypeFromAdapterTypeId.
 */
package com.fenbelio.mobile.creation.tags.presentation.view.content

sealed class TagsSuggestionContent(
    val type: Type
) {
    enum class Type(val adapterTypeId: Int) {
        TAG_SUGGESTION(
            adapterTypeId = TAG_SUGGESTION_ADAPTER_TYPE_ID
        ),
        TAG_SUGGESTION_HEADER(
            adapterTypeId = TAG_SUGGESTION_HEADER_ADAPTER_TYPE_ID
        ),
        UNKNOWN(
            adapterTypeId = UNKNOWN_ADAPTER_TYPE_ID
        ),
    }
    companion object {
        fun getTypeFromAdapterTypeId(
            adapterTypeId: Int
        ): Type {
            // Inverse of adapterTypeId: 0 gives TAG_SUGGESTION, 1 gives TAG_SUGGESTION_HEADER, and
            // any other value, including -1, falls back to UNKNOWN.
            return when(adapterTypeId) {
                TAG_SUGGESTION_ADAPTER_TYPE_ID -> Type.TAG_SUGGESTION
                TAG_SUGGESTION_HEADER_ADAPTER_TYPE_ID -> Type.TAG_SUGGESTION_HEADER
                else -> Type.UNKNOWN
            }
        }
    }
}

private const val TAG_SUGGESTION_ADAPTER_TYPE_ID = 0

private const val TAG_SUGGESTION_HEADER_ADAPTER_TYPE_ID = 1

const val UNKNOWN_ADAPTER_TYPE_ID = -1
