/*
 * Defines the sealed base for every gallery grid item, tagging each with a Type whose integer
 * adapter id identifies its kind. The ids are private constants, so Type.adapterTypeId and
 * getTypeFromAdapterTypeId are the only way to convert between an id and a Type. Both mappings
 * must be updated together when a kind is added. The author extension reads the username from
 * whichever post subtype it is given.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view.content

import com.fenbelio.mobile.common.ui.view.newgrid.BaseGridContent

/**
 * Sentinel outside the 0 to 11 range used by real kinds; it maps to UNKNOWN in both directions.
 */
private const val UNKNOWN_ADAPTER_TYPE_ID = -1

private const val GRID_CONTROL_ADAPTER_TYPE_ID = 0

private const val GRID_POST_ADAPTER_TYPE_ID = 1

private const val GRID_LOADING_PAGE_ADAPTER_TYPE_ID = 2

private const val GRID_LOADING_POST_PLACEHOLDER_ADAPTER_TYPE_ID = 3
private const val POST_CARD_ADAPTER_TYPE_ID = 4

private const val SEEN_STATE_TIP_ADAPTER_TYPE_ID = 5

private const val ERROR_VIEW_ADAPTER_TYPE_ID = 6

private const val HEADLINER_ADAPTER_TYPE_ID = 7

private const val EMPTY_VIEW_ADAPTER_TYPE_ID = 8
private const val PROMOTED_POST_ADAPTER_TYPE_ID = 9
private const val FEEDBACK_ADAPTER_TYPE_ID = 10
private const val FEED_BANNER_AD_ADAPTER_TYPE_ID = 11

sealed class GalleryGridContent(val type: Type) : BaseGridContent<Any>() {

    /**
     * Declaration order does not follow id order: POST_CARD has id 4 but is declared ninth. Use
     * adapterTypeId as the id, never ordinal.
     */
    enum class Type(val adapterTypeId: Int) {
        CONTROL(GRID_CONTROL_ADAPTER_TYPE_ID),
        POST(GRID_POST_ADAPTER_TYPE_ID),
        LOADING_PAGE(GRID_LOADING_PAGE_ADAPTER_TYPE_ID),
        POST_PLACEHOLDER(GRID_LOADING_POST_PLACEHOLDER_ADAPTER_TYPE_ID),
        SEEN_STATE_TIP(SEEN_STATE_TIP_ADAPTER_TYPE_ID),
        ERROR_VIEW(ERROR_VIEW_ADAPTER_TYPE_ID),
        HEADLINER(HEADLINER_ADAPTER_TYPE_ID),
        EMPTY_VIEW(EMPTY_VIEW_ADAPTER_TYPE_ID),
        POST_CARD(POST_CARD_ADAPTER_TYPE_ID),
        PROMOTED_POST(PROMOTED_POST_ADAPTER_TYPE_ID),
        FEEDBACK(FEEDBACK_ADAPTER_TYPE_ID),
        FEED_BANNER_AD(FEED_BANNER_AD_ADAPTER_TYPE_ID),
        UNKNOWN(UNKNOWN_ADAPTER_TYPE_ID)
    }

    companion object{
        /**
         * Reverses adapterTypeId, so 4 yields POST_CARD. Any id that is not listed, such as 12 or
         * -5, falls to UNKNOWN instead of throwing.
         */
        fun getTypeFromAdapterTypeId(adapterTypeId: Int): Type {
            return when(adapterTypeId) {
                GRID_CONTROL_ADAPTER_TYPE_ID                    -> Type.CONTROL
                GRID_POST_ADAPTER_TYPE_ID                       -> Type.POST
                GRID_LOADING_PAGE_ADAPTER_TYPE_ID               -> Type.LOADING_PAGE
                GRID_LOADING_POST_PLACEHOLDER_ADAPTER_TYPE_ID   -> Type.POST_PLACEHOLDER
                SEEN_STATE_TIP_ADAPTER_TYPE_ID                  -> Type.SEEN_STATE_TIP
                ERROR_VIEW_ADAPTER_TYPE_ID                      -> Type.ERROR_VIEW
                HEADLINER_ADAPTER_TYPE_ID                       -> Type.HEADLINER
                EMPTY_VIEW_ADAPTER_TYPE_ID                      -> Type.EMPTY_VIEW
                POST_CARD_ADAPTER_TYPE_ID                       -> Type.POST_CARD
                PROMOTED_POST_ADAPTER_TYPE_ID                   -> Type.PROMOTED_POST
                FEEDBACK_ADAPTER_TYPE_ID                        -> Type.FEEDBACK
                FEED_BANNER_AD_ADAPTER_TYPE_ID                  -> Type.FEED_BANNER_AD
                UNKNOWN_ADAPTER_TYPE_ID                         -> Type.UNKNOWN
                else                                            -> Type.UNKNOWN
            }
        }
    }
}

/**
 * Returns null when a grid or card post has no account. The when needs no else because
 * GalleryPostContent is sealed, so adding a subclass forces a new branch here.
 */
internal val GalleryPostContent.author
    get() = when (this) {
        is GalleryGridPostContent -> data.account?.username
        is GalleryCardPostContent -> data.account?.username
        is GalleryCardPromotedPostContent -> data.account.username
    }
