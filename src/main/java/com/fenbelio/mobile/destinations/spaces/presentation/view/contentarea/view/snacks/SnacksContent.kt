/*
 * Sealed set of snacks grid contents, each tagged with a Type that carries an integer id for the
 * adapter. The file-private constants supply those ids both to the enum entries and to the reverse
 * lookup, so the two directions stay in step as long as every id is distinct.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.snacks

import com.fenbelio.mobile.common.ui.view.newgrid.BaseGridContent
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.SpacesStreamContent
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.SpacesContentStreamPayload

sealed class SnacksContent(val type: Type) : BaseGridContent<SpacesContentStreamPayload>() {
    enum class Type(val adapterTypeId: Int) {
        SNACKBAR_HERO(SNACKBAR_HERO_ADAPTER_TYPE_ID),
        SNACKBAR_GRID(SNACKBAR_GRID_ADAPTER_TYPE_ID),
        SNACKBAR_PLACEHOLDER(SNACKBAR_PLACEHOLDER_ADAPTER_TYPE_ID),
        LOAD_PAGE_SNACKBAR_PLACEHOLDER(LOAD_PAGE_SNACKBAR_PLACEHOLDER_ADAPTER_TYPE_ID),
        SNACKBAR_HEADLINER(SNACKBAR_HEADLINER_ADAPTER_TYPE_ID),
        UNKNOWN(UNKNOWN_ADAPTER_TYPE_ID)
    }

    companion object {
        /**
         * The return type is Enum<*>, so callers compare the result by equality. For example, 3
         * gives LOAD_PAGE_SNACKBAR_PLACEHOLDER.
         */
        fun getTypeFromAdapterTypeId(adapterTypeId: Int): Enum<*> =
            when (adapterTypeId) {
                SNACKBAR_HERO_ADAPTER_TYPE_ID -> Type.SNACKBAR_HERO
                SNACKBAR_GRID_ADAPTER_TYPE_ID -> Type.SNACKBAR_GRID
                SNACKBAR_PLACEHOLDER_ADAPTER_TYPE_ID -> Type.SNACKBAR_PLACEHOLDER
                LOAD_PAGE_SNACKBAR_PLACEHOLDER_ADAPTER_TYPE_ID -> Type.LOAD_PAGE_SNACKBAR_PLACEHOLDER
                SNACKBAR_HEADLINER_ADAPTER_TYPE_ID -> Type.SNACKBAR_HEADLINER
                else -> SpacesStreamContent.Type.UNKNOWN
            }
    }
}

/**
 * Ids 0 to 4 belong to the real content types and must not repeat, because the lookup returns the
 * first matching branch.
 */
private const val SNACKBAR_HERO_ADAPTER_TYPE_ID = 0
private const val SNACKBAR_GRID_ADAPTER_TYPE_ID = 1
private const val SNACKBAR_PLACEHOLDER_ADAPTER_TYPE_ID = 2
private const val LOAD_PAGE_SNACKBAR_PLACEHOLDER_ADAPTER_TYPE_ID = 3
private const val SNACKBAR_HEADLINER_ADAPTER_TYPE_ID = 4
private const val UNKNOWN_ADAPTER_TYPE_ID = -1
