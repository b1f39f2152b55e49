/*
 * Tag entries for a post's tag section, each with a Type that maps to and from an adapter
 * view-type id.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.tags.content

private const val TAG_ADAPTER_TYPE_ID = 0

private const val UNKNOWN_ADAPTER_TYPE_ID = -1

/**
 * Represents a single tag in the tag section of a PostDetail
 */
sealed class PostTagContent(val type: Type) {

    enum class Type(val adapterTypeId: Int) {
        TAG(TAG_ADAPTER_TYPE_ID),
        UNKNOWN(UNKNOWN_ADAPTER_TYPE_ID),
    }

    companion object {
        /**
         * Any id other than 0, including -1, maps to UNKNOWN, so an unexpected view type never
         * throws.
         */
        fun getTypeFromAdapterTypeId(adapterTypeId: Int): Type =
            when (adapterTypeId) {
                TAG_ADAPTER_TYPE_ID -> Type.TAG
                else -> Type.UNKNOWN
            }
    }
}
