/*
 * Base for every notifications list row: each row has a Type, whose adapterTypeId serves as the
 * list view type, and a key string.
 */
package com.fenbelio.mobile.destinations.notification.presentation

sealed class NotificationsContent(val type: Type, val key: String) {

    enum class Type(val adapterTypeId: Int) {
        TITLE(TITLE_ADAPTER_TYPE_ID),
        LOADING(LOADING_ADAPTER_TYPE_ID),
        NOTIFICATION(NOTIFICATION_ADAPTER_TYPE_ID),
        PROMPT(PROMPT_ADAPTER_TYPE_ID),
        UNKNOWN(UNKNOWN_ADAPTER_TYPE_ID)
    }

    companion object {
        /**
         * Reverses adapterTypeId; for example 3 gives PROMPT, while any id outside -1 to 3, or -1
         * itself, gives UNKNOWN.
         */
        fun getTypeFromAdapterTypeId(adapterTypeId: Int): Type {
            return when (adapterTypeId) {
                TITLE_ADAPTER_TYPE_ID -> Type.TITLE
                LOADING_ADAPTER_TYPE_ID -> Type.LOADING
                NOTIFICATION_ADAPTER_TYPE_ID -> Type.NOTIFICATION
                PROMPT_ADAPTER_TYPE_ID -> Type.PROMPT
                else -> Type.UNKNOWN
            }
        }
    }
}

/**
 * Ids must stay distinct for the reverse mapping to work.
 */
private const val UNKNOWN_ADAPTER_TYPE_ID = -1
private const val TITLE_ADAPTER_TYPE_ID = 0
private const val LOADING_ADAPTER_TYPE_ID = 1
private const val NOTIFICATION_ADAPTER_TYPE_ID = 2
private const val PROMPT_ADAPTER_TYPE_ID = 3
