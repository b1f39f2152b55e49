/*
 * Defines the kinds of carousel item and gives each an integer adapter view-type id, with a
 * reverse lookup that turns an adapter id back into a kind.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.recirculation

private const val POST_ITEM_ADAPTER_TYPE_ID = 0
private const val UNKNOWN_ADAPTER_TYPE_ID = -1
private const val VIEW_MORE_ITEM_ADAPTER_TYPE_ID = 1

sealed class PostRecirculationCarouselContent(val type: Type) {

    enum class Type(val adapterTypeId: Int) {
        POST(POST_ITEM_ADAPTER_TYPE_ID),
        VIEW_MORE(VIEW_MORE_ITEM_ADAPTER_TYPE_ID),
        UNKNOWN(UNKNOWN_ADAPTER_TYPE_ID)
    }

    companion object {
        /**
         * Any id other than 0 or 1, including -1, maps to UNKNOWN.
         */
        fun getTypeFromAdapterTypeId(adapterTypeId: Int): Type {
            return when (adapterTypeId) {
                POST_ITEM_ADAPTER_TYPE_ID -> Type.POST
                VIEW_MORE_ITEM_ADAPTER_TYPE_ID -> Type.VIEW_MORE
                else -> Type.UNKNOWN
            }
        }
    }
}
