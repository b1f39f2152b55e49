package com.fenbelio.mobile.destinations.spaces.presentation.view.header.content

import com.fenbelio.mobile.common.ui.view.recyclerview.content.BaseContent
import com.fenbelio.mobile.destinations.spaces.presentation.view.header.view.SpacesHeaderStreamPayload

private const val SPACE_ADAPTER_TYPE_ID: Int = 0
private const val UNKNOWN_ADAPTER_TYPE_ID: Int = -1

/**
 * The base class for Spaces stream content for the header.
 * This allows different type of spaces to be put into the stream.
 */
sealed class HeaderSpacesStreamContent(val type: Type) : BaseContent<SpacesHeaderStreamPayload>() {

    /**
     * Each adapterTypeId must be unique so getTypeFromAdapterTypeId maps it back to one type.
     */
    enum class Type(val adapterTypeId: Int) {
        SPACE(SPACE_ADAPTER_TYPE_ID),
        UNKNOWN(UNKNOWN_ADAPTER_TYPE_ID)
    }

    companion object {
        /**
         * Any id other than 0, including -1, gives UNKNOWN.
         */
        fun getTypeFromAdapterTypeId(adapterTypeId: Int): Type {
            return when (adapterTypeId) {
                SPACE_ADAPTER_TYPE_ID -> Type.SPACE
                else -> Type.UNKNOWN
            }
        }
    }

    /**
     * Each subclass returns a new instance of its own type.
     */
    abstract fun copyContent(): HeaderSpacesStreamContent
}
