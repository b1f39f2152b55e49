/*
 * Defines the sealed base for every tag grid item, together with the integer view-type ids the
 * adapter uses. Each subclass passes a fixed Type to the constructor, Type.adapterTypeId supplies
 * the view type, and getTypeFromAdapterTypeId turns an id back into a Type. The ids must stay
 * distinct, or the reverse lookup returns whichever branch comes first.
 */
package com.fenbelio.mobile.destinations.tag.view.presentation.view.content

import com.fenbelio.mobile.common.ui.view.newgrid.BaseGridContent

/**
 * Ids run from 0 to 7, with -1 reserved for UNKNOWN.
 */
private const val TAG_INFO_ADAPTER_TYPE_ID = 0

private const val SORT_TAG_ADAPTER_TYPE_ID = 1

private const val TAG_POST_ADAPTER_TYPE_ID = 2

private const val TAG_LOADING_PAGE_ADAPTER_TYPE_ID = 3

private const val TAG_LOADING_POST_PLACEHOLDER_ADAPTER_TYPE_ID = 4

private const val TAG_HEADLINER_TYPE_ID = 5

private const val TAG_LOADING_SORT_PLACEHOLDER_ADAPTER_TYPE_ID = 6

private const val TAG_LOADING_INFO_PLACEHOLDER_ADAPTER_TYPE_ID = 7

private const val UNKNOWN_ADAPTER_TYPE_ID = -1

sealed class TagContent(val type: Type) : BaseGridContent<Any>() {

    enum class Type(val adapterTypeId: Int) {
        TAG_INFO(TAG_INFO_ADAPTER_TYPE_ID),
        TAG_POSTS_SORT(SORT_TAG_ADAPTER_TYPE_ID),
        POST(TAG_POST_ADAPTER_TYPE_ID),
        LOADING_PAGE(TAG_LOADING_PAGE_ADAPTER_TYPE_ID),
        POST_PLACEHOLDER(TAG_LOADING_POST_PLACEHOLDER_ADAPTER_TYPE_ID),
        SORT_PLACEHOLDER(TAG_LOADING_SORT_PLACEHOLDER_ADAPTER_TYPE_ID),
        INFO_PLACEHOLDER(TAG_LOADING_INFO_PLACEHOLDER_ADAPTER_TYPE_ID),
        TAG_HEADLINER(TAG_HEADLINER_TYPE_ID),
        UNKNOWN(UNKNOWN_ADAPTER_TYPE_ID);
    }

    companion object {
        /**
         * Example: 5 gives TAG_HEADLINER, while -1 and any unlisted id, such as 8, give UNKNOWN,
         * so the lookup never throws.
         */
        fun getTypeFromAdapterTypeId(adapterTypeId: Int): Type {
            return when (adapterTypeId) {
                TAG_INFO_ADAPTER_TYPE_ID -> Type.TAG_INFO
                SORT_TAG_ADAPTER_TYPE_ID -> Type.TAG_POSTS_SORT
                TAG_POST_ADAPTER_TYPE_ID -> Type.POST
                TAG_LOADING_PAGE_ADAPTER_TYPE_ID -> Type.LOADING_PAGE
                TAG_LOADING_POST_PLACEHOLDER_ADAPTER_TYPE_ID -> Type.POST_PLACEHOLDER
                TAG_LOADING_SORT_PLACEHOLDER_ADAPTER_TYPE_ID -> Type.SORT_PLACEHOLDER
                TAG_LOADING_INFO_PLACEHOLDER_ADAPTER_TYPE_ID -> Type.INFO_PLACEHOLDER
                TAG_HEADLINER_TYPE_ID -> Type.TAG_HEADLINER
                UNKNOWN_ADAPTER_TYPE_ID -> Type.UNKNOWN
                else -> Type.UNKNOWN
            }
        }
    }
}
