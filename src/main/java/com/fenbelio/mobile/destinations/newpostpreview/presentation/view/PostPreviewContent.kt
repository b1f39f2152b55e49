/*
 * Base type for the rows of the post preview list. Each row carries a Type whose adapterTypeId is
 * used as the RecyclerView view type. getTypeFromAdapterTypeId turns that integer back into the
 * Type, so the adapter can pick a view holder.
 */
package com.fenbelio.mobile.destinations.newpostpreview.presentation.view

private const val UNKNOWN_ADAPTER_TYPE_ID = -1
private const val TITLE_ADAPTER_TYPE_ID = 0
private const val VISIBILITY_ADAPTER_TYPE_ID = 1
private const val TITLE_HINT_ADAPTER_TYPE_ID = 2
private const val IMAGE_ADAPTER_TYPE_ID = 3
private const val VIDEO_ADAPTER_TYPE_ID = 4
private const val ADD_MEDIA_OR_TAGS_ADAPTER_TYPE_ID = 5
private const val TAGS_ADAPTER_TYPE_ID = 6
private const val TERMS_OF_SERVICE_ADAPTER_TYPE_ID = 7

sealed class PostPreviewContent(
    val type: Type
) {
    companion object {
        /**
         * Reverse of Type.adapterTypeId. Any id without a branch, including -1, maps to UNKNOWN,
         * so a new Type needs a branch here as well or its rows come back as UNKNOWN.
         */
        fun getTypeFromAdapterTypeId(adapterTypeId: Int) = when (adapterTypeId) {
            TITLE_ADAPTER_TYPE_ID -> Type.TITLE
            VISIBILITY_ADAPTER_TYPE_ID -> Type.VISIBILITY
            ADD_MEDIA_OR_TAGS_ADAPTER_TYPE_ID -> Type.ADD_MEDIA_OR_TAGS
            TAGS_ADAPTER_TYPE_ID -> Type.TAGS
            TERMS_OF_SERVICE_ADAPTER_TYPE_ID -> Type.TERMS_OF_SERVICE
            TITLE_HINT_ADAPTER_TYPE_ID -> Type.TITLE_HINT
            IMAGE_ADAPTER_TYPE_ID -> Type.IMAGE
            VIDEO_ADAPTER_TYPE_ID -> Type.VIDEO
            else -> Type.UNKNOWN
        }
    }

    /**
     * Ids must stay distinct, because RecyclerView pools its holders by these view types.
     */
    enum class Type(val adapterTypeId: Int) {
        TITLE(TITLE_ADAPTER_TYPE_ID),
        VISIBILITY(VISIBILITY_ADAPTER_TYPE_ID),
        TITLE_HINT(TITLE_HINT_ADAPTER_TYPE_ID),
        IMAGE(IMAGE_ADAPTER_TYPE_ID),
        VIDEO(VIDEO_ADAPTER_TYPE_ID),
        ADD_MEDIA_OR_TAGS(ADD_MEDIA_OR_TAGS_ADAPTER_TYPE_ID),
        TAGS(TAGS_ADAPTER_TYPE_ID),
        TERMS_OF_SERVICE(TERMS_OF_SERVICE_ADAPTER_TYPE_ID),
        UNKNOWN(UNKNOWN_ADAPTER_TYPE_ID)
    }
}
