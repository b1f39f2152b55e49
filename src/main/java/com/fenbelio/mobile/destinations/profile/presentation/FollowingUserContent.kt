/*
 * Sealed base for following-list items: each has a kind and a string key, and kinds map to and
 * from integer adapter type ids.
 */
package com.fenbelio.mobile.destinations.profile.presentation

private const val USER_ADAPTER_TYPE_ID = 0

private const val UNKNOWN_ADAPTER_TYPE_ID = -1

sealed class FollowingUserContent(
    val type: Type,
    val key: String
) {
    enum class Type(val adapterTypeId: Int) {
        USER(USER_ADAPTER_TYPE_ID),
        UNKNOWN(UNKNOWN_ADAPTER_TYPE_ID)
    }

    companion object {
        /**
         * Any id other than USER's 0, including -1, maps back to UNKNOWN.
         */
        fun getTypeFromAdapterTypeId(adapterTypeId: Int): Type {
            return when (adapterTypeId) {
                USER_ADAPTER_TYPE_ID -> Type.USER
                else -> Type.UNKNOWN
            }
        }
    }
}
