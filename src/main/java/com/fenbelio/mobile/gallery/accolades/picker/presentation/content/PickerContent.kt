/*
 * Tags each picker row with a Type whose adapterTypeId is the adapter's view type, and maps a view
 * type id back to its Type.
 */
package com.fenbelio.mobile.gallery.accolades.picker.presentation.content

/**
 * One row of the accolades picker; its type picks the view holder.
 */
sealed class PickerContent(val type: Type) {
    enum class Type(val adapterTypeId: Int) {
        ACCOLADE(PICKER_ADAPTER_TYPE_ID_ACCOLADE),
        UNKNOWN(PICKER_ADAPTER_TYPE_ID_UNKNOWN);

        companion object {
            /**
             * Any id but the ACCOLADE one, -1 included, maps to UNKNOWN.
             */
            fun getTypeFromAdapterTypeId(adapterTypeId: Int): Type {
                return when (adapterTypeId) {
                    PICKER_ADAPTER_TYPE_ID_ACCOLADE -> ACCOLADE
                    else -> UNKNOWN
                }
            }
        }
    }
}

private const val PICKER_ADAPTER_TYPE_ID_ACCOLADE = 0
private const val PICKER_ADAPTER_TYPE_ID_UNKNOWN = -1
