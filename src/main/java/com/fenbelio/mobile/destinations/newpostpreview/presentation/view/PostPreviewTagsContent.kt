package com.fenbelio.mobile.destinations.newpostpreview.presentation.view

sealed class PostPreviewTagsContent(
    val type: Type
) {
    companion object {
        fun getTypeFromAdapterTypeId(adapterTypeId: Int) = when (adapterTypeId) {
            Type.TAG.adapterTypeId -> {
                Type.TAG
            }
            else -> {
                // This returns PostPreviewContent.Type.UNKNOWN, a different enum, so the inferred
                // return type is the common supertype rather than Type.
                PostPreviewContent.Type.UNKNOWN
            }
        }
    }

    enum class Type(val adapterTypeId: Int) {
        /**
         * These ids are independent of PostPreviewContent's; TAG's 0 equals TITLE's 0.
         */
        TAG(0),
        UNKNOWN(-1)
    }
}
