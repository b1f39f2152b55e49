/*
 * Defines the base of every item of content shown for a post, with each item tagged by a Type.
 * Every Type carries an integer adapterTypeId taken from the constants at the bottom of the file,
 * and getTypeFromAdapterTypeId maps such an integer back to its Type. The forward mapping lives in
 * the enum and the reverse one in a hand-written when, so the two must be kept in step. Ids must
 * stay distinct, because the when returns the first branch that matches.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content

/**
 * Base class for content that gets shown for a post.
 */
sealed class PostContent(val type: Type) {

    companion object {
        /**
         * Reverses adapterTypeId. For example, 15 gives POST_RECIRCULATION_WATERFALL_ITEM and -1
         * gives UNKNOWN, and any id with no branch, such as 99, also gives UNKNOWN. A new Type
         * left out of this when is read back as UNKNOWN, not as itself.
         */
        fun getTypeFromAdapterTypeId(adapterTypeId: Int): Type {
            return when (adapterTypeId) {
                Type.IMAGE.adapterTypeId -> Type.IMAGE
                Type.VIDEO.adapterTypeId -> Type.VIDEO
                Type.PROMOTED_VIDEO.adapterTypeId -> Type.PROMOTED_VIDEO
                Type.META.adapterTypeId -> Type.META
                Type.COMMENTS_HEADER.adapterTypeId -> Type.COMMENTS_HEADER
                Type.COMMENTS_TREE_SWITCH.adapterTypeId -> Type.COMMENTS_TREE_SWITCH
                Type.COMMENT.adapterTypeId -> Type.COMMENT
                Type.SEE_ALL_COMMENTS.adapterTypeId -> Type.SEE_ALL_COMMENTS
                Type.SPACER.adapterTypeId -> Type.SPACER
                Type.SPACER_LARGE.adapterTypeId -> Type.SPACER_LARGE
                Type.COMMENTS_EMPTY.adapterTypeId -> Type.COMMENTS_EMPTY
                Type.COMMENTS_ERROR.adapterTypeId -> Type.COMMENTS_ERROR
                Type.COMMENTS_LOADING_NEXT_PAGE.adapterTypeId -> Type.COMMENTS_LOADING_NEXT_PAGE
                Type.COMMENTS_LOADING_FULL_SCREEN.adapterTypeId -> Type.COMMENTS_LOADING_FULL_SCREEN
                Type.POST_RECIRCULATION_HEADER.adapterTypeId -> Type.POST_RECIRCULATION_HEADER
                Type.POST_RECIRCULATION_EMPTY.adapterTypeId -> Type.POST_RECIRCULATION_EMPTY
                Type.POST_RECIRCULATION_WATERFALL_ITEM.adapterTypeId ->
                    Type.POST_RECIRCULATION_WATERFALL_ITEM
                Type.POST_RECIRCULATION_FULL_WIDTH_ITEM.adapterTypeId ->
                    Type.POST_RECIRCULATION_FULL_WIDTH_ITEM
                Type.POST_RECIRCULATION_LOADING.adapterTypeId -> Type.POST_RECIRCULATION_LOADING
                Type.POST_RECIRCULATION_ERROR.adapterTypeId -> Type.POST_RECIRCULATION_ERROR
                Type.POST_RECIRCULATION_EMPTY_ITEM.adapterTypeId ->
                    Type.POST_RECIRCULATION_EMPTY_ITEM
                Type.POST_RECIRCULATION_CAROUSEL_ITEM.adapterTypeId ->
                    Type.POST_RECIRCULATION_CAROUSEL_ITEM
                Type.POST_RECIRCULATION_CAROUSEL_HEADER.adapterTypeId ->
                    Type.POST_RECIRCULATION_CAROUSEL_HEADER
                Type.UNKNOWN.adapterTypeId -> Type.UNKNOWN
                Type.FEED_BANNER_AD.adapterTypeId -> Type.FEED_BANNER_AD
                else -> Type.UNKNOWN
            }
        }
    }

    /**
     * Each entry's adapterTypeId is the integer key for that kind of item. The values in use are
     * -1, every integer from 0 through 22, and 56.
     */
    enum class Type(val adapterTypeId: Int) {
        IMAGE(IMAGE_ADAPTER_TYPE_ID),
        VIDEO(VIDEO_ADAPTER_TYPE_ID),
        PROMOTED_VIDEO(PROMOTED_VIDEO_ADAPTER_TYPE_ID),
        META(META_ADAPTER_TYPE_ID),
        COMMENTS_HEADER(COMMENTS_HEADER_ADAPTER_TYPE_ID),
        COMMENTS_TREE_SWITCH(COMMENTS_TREE_SWITCH_ADAPTER_TYPE_ID),
        COMMENT(COMMENT_ADAPTER_TYPE_ID),
        SEE_ALL_COMMENTS(SEE_ALL_COMMENTS_ADAPTER_TYPE_ID),
        SPACER(SPACER_ADAPTER_TYPE_ID),
        SPACER_LARGE(SPACER_LARGE_ADAPTER_TYPE_ID),
        COMMENTS_EMPTY(COMMENTS_EMPTY_ADAPTER_TYPE_ID),
        COMMENTS_ERROR(COMMENTS_ERROR_ADAPTER_TYPE_ID),
        COMMENTS_LOADING_NEXT_PAGE(COMMENTS_LOADING_NEXT_PAGE_ADAPTER_TYPE_ID),
        COMMENTS_LOADING_FULL_SCREEN(COMMENTS_LOADING_FULL_SCREEN_ADAPTER_TYPE_ID),
        POST_RECIRCULATION_HEADER(POST_RECIRCULATION_HEADER_ADAPTER_TYPE_ID),
        POST_RECIRCULATION_EMPTY(POST_RECIRCULATION_EMPTY_ADAPTER_TYPE_ID),
        POST_RECIRCULATION_WATERFALL_ITEM(POST_RECIRCULATION_ITEM_WATERFALL_ADAPTER_TYPE_ID),
        POST_RECIRCULATION_FULL_WIDTH_ITEM(POST_RECIRCULATION_ITEM_FULL_WIDTH_ADAPTER_TYPE_ID),
        POST_RECIRCULATION_LOADING(POST_RECIRCULATION_LOADING_ADAPTER_TYPE_ID),
        POST_RECIRCULATION_ERROR(POST_RECIRCULATION_ERROR_ADAPTER_TYPE_ID),
        POST_RECIRCULATION_EMPTY_ITEM(POST_RECIRCULATION_EMPTY_ITEM_ADAPTER_TYPE_ID),
        POST_RECIRCULATION_CAROUSEL_ITEM(POST_RECIRCULATION_CAROUSEL_ITEM_ADAPTER_TYPE_ID),
        POST_RECIRCULATION_CAROUSEL_HEADER(POST_RECIRCULATION_CAROUSEL_HEADER_ADAPTER_TYPE_ID),
        /**
         * This is the only entry given a literal id instead of a named constant, so searching the
         * constants below will not find it.
         */
        FEED_BANNER_AD(56),
        /**
         * UNKNOWN is also what getTypeFromAdapterTypeId returns for any id it does not match.
         */
        UNKNOWN(UNKNOWN_ADAPTER_TYPE_ID)
    }
}

private const val IMAGE_ADAPTER_TYPE_ID = 0

private const val VIDEO_ADAPTER_TYPE_ID = 1

/**
 * This constant is declared out of numeric order, so check the whole list before picking a value
 * for a new id.
 */
private const val PROMOTED_VIDEO_ADAPTER_TYPE_ID = 12

private const val META_ADAPTER_TYPE_ID = 2

private const val COMMENTS_HEADER_ADAPTER_TYPE_ID = 3

private const val COMMENT_ADAPTER_TYPE_ID = 4

private const val SEE_ALL_COMMENTS_ADAPTER_TYPE_ID = 5

private const val SPACER_ADAPTER_TYPE_ID = 6

private const val SPACER_LARGE_ADAPTER_TYPE_ID = 7

private const val COMMENTS_EMPTY_ADAPTER_TYPE_ID = 8

private const val COMMENTS_ERROR_ADAPTER_TYPE_ID = 9

private const val COMMENTS_LOADING_NEXT_PAGE_ADAPTER_TYPE_ID = 10

private const val COMMENTS_LOADING_FULL_SCREEN_ADAPTER_TYPE_ID = 11

private const val UNKNOWN_ADAPTER_TYPE_ID = -1

private const val POST_RECIRCULATION_HEADER_ADAPTER_TYPE_ID = 13

private const val POST_RECIRCULATION_EMPTY_ADAPTER_TYPE_ID = 14

/**
 * This id is left public, unlike most here, so code outside this file can refer to it; the same
 * holds for the ids 19, 20 and 21 below.
 */
const val POST_RECIRCULATION_ITEM_WATERFALL_ADAPTER_TYPE_ID = 15

private const val POST_RECIRCULATION_ITEM_FULL_WIDTH_ADAPTER_TYPE_ID = 16

private const val POST_RECIRCULATION_LOADING_ADAPTER_TYPE_ID = 17

private const val POST_RECIRCULATION_ERROR_ADAPTER_TYPE_ID = 18

const val POST_RECIRCULATION_EMPTY_ITEM_ADAPTER_TYPE_ID = 19

const val POST_RECIRCULATION_CAROUSEL_ITEM_ADAPTER_TYPE_ID = 20

const val POST_RECIRCULATION_CAROUSEL_HEADER_ADAPTER_TYPE_ID = 21

/**
 * This is the highest named id, so a new constant must avoid every value already used, including
 * the 56 given inline to FEED_BANNER_AD.
 */
private const val COMMENTS_TREE_SWITCH_ADAPTER_TYPE_ID = 22
