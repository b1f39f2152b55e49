/*
 * Base type for badge items, each holding an Accolade and a Type. The Type's adapterTypeId gives
 * the adapter view type: 0 for RIBBON, 1 for GEM, -1 for UNKNOWN.
 */
package com.fenbelio.mobile.gallery.accolades.badging.presentation.content

import com.fenbelio.mobile.gallery.accolades.common.presentation.model.Accolade

sealed class BadgeContent(
    val accolade: Accolade,
    val type: Type
) {
    enum class Type(val adapterTypeId: Int) {
        RIBBON(ACCOLADES_ADAPTER_TYPE_ID_RIBBON),
        GEM(ACCOLADES_ADAPTER_TYPE_ID_GEM),
        UNKNOWN(ACCOLADES_ADAPTER_TYPE_ID_UNKNOWN);

        companion object {
            /**
             * Reverse lookup from an id to a Type; any id other than 0 or 1 maps to UNKNOWN.
             */
            fun getTypeFromAdapterTypeId(adapterTypeId: Int): Type {
                return when (adapterTypeId) {
                    ACCOLADES_ADAPTER_TYPE_ID_RIBBON -> RIBBON
                    ACCOLADES_ADAPTER_TYPE_ID_GEM -> GEM
                    else -> UNKNOWN
                }
            }
        }
    }
}

private const val ACCOLADES_ADAPTER_TYPE_ID_RIBBON = 0
private const val ACCOLADES_ADAPTER_TYPE_ID_GEM = 1
private const val ACCOLADES_ADAPTER_TYPE_ID_UNKNOWN = -1
