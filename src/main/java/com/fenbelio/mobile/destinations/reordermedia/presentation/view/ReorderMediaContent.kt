/*
 * Defines the sealed row type for the reorder list. Each subclass carries a Type whose integer id
 * serves as the RecyclerView view type, and getTypeFromAdapterTypeId maps an id back to its Type.
 */
package com.fenbelio.mobile.destinations.reordermedia.presentation.view

import androidx.compose.runtime.internal.StabilityInferred

// NOTE - these must be unique amongst all subclasses of ReorderMediaContent
private const val TITLE_ADAPTER_TYPE_ID = 0
private const val MEDIA_ADAPTER_TYPE_ID = 1
private const val UNKNOWN_ADAPTER_TYPE_ID = -1

@StabilityInferred(parameters = 0)
sealed class ReorderMediaContent(val type: Type) {

    enum class Type(val adapterTypeId: Int) {
        TITLE(adapterTypeId = TITLE_ADAPTER_TYPE_ID),
        MEDIA(adapterTypeId = MEDIA_ADAPTER_TYPE_ID),
        UNKNOWN(adapterTypeId = UNKNOWN_ADAPTER_TYPE_ID);
    }

    companion object {
        fun getTypeFromAdapterTypeId(adapterTypeId: Int): Type {
            // Unmatched ids, including -1, return UNKNOWN rather than throwing, leaving the
            // failure to the caller.
            return when (adapterTypeId) {
                TITLE_ADAPTER_TYPE_ID -> Type.TITLE
                MEDIA_ADAPTER_TYPE_ID -> Type.MEDIA
                else -> Type.UNKNOWN
            }
        }
    }
}
