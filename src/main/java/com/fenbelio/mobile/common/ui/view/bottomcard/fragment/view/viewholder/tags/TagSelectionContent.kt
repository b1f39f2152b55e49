/*
 * Defines the three kinds of row in the tag list plus an UNKNOWN fallback. Each kind is tied to a
 * distinct integer that serves as the adapter view type.
 */
package com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.viewholder.tags

import androidx.compose.runtime.internal.StabilityInferred

/**
 * These ids must stay distinct, because getTypeFromAdapterTypeId maps them back to a Type; for
 * example, 2 gives EMPTY_TAG.
 */
private const val ADD_TAG_ADAPTER_TYPE_ID = 0
private const val TAG_ADAPTER_TYPE_ID = 1
private const val EMPTY_TAG_ADAPTER_TYPE_ID = 2
private const val UNKNOWN_ADAPTER_TYPE_ID = -1

@StabilityInferred(parameters = 0)
sealed class TagSelectionContent(val type: Type) {
    enum class Type(val adapterTypeId: Int) {
        ADD_TAG(ADD_TAG_ADAPTER_TYPE_ID),
        TAG(TAG_ADAPTER_TYPE_ID),
        EMPTY_TAG(EMPTY_TAG_ADAPTER_TYPE_ID),
        UNKNOWN(UNKNOWN_ADAPTER_TYPE_ID)
    }

    companion object {
        /**
         * Any other id, such as 7 or -1, yields UNKNOWN.
         */
        fun getTypeFromAdapterTypeId(adapterTypeId: Int): Type {
            return when (adapterTypeId) {
                ADD_TAG_ADAPTER_TYPE_ID -> Type.ADD_TAG
                TAG_ADAPTER_TYPE_ID -> Type.TAG
                EMPTY_TAG_ADAPTER_TYPE_ID -> Type.EMPTY_TAG
                else -> Type.UNKNOWN
            }
        }
    }
}
