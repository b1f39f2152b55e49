package com.fenbelio.mobile.destinations.memegen.presentation.view

/**
 * The ids must stay distinct, because getTypeFromAdapterTypeId maps them back to a Type.
 */
private const val UNKNOWN_ADAPTER_TYPE_ID = -1
private const val CAMERA_ROLL_ADAPTER_TYPE_ID = 0
private const val MEME_ADAPTER_TYPE_ID = 1

/**
 * Base class for Memegen meme selection related content.
 *
 * @property type    [Type]
 */
sealed class MemegenSelectionContent(val type: Type) {

    /**
     * Types of content that can be supplied to a [MemegenSelectionAdapter].
     *
     * @property adapterTypeId    adapter related id for UI type creation.
     */
    enum class Type(val adapterTypeId: Int) {
        CAMERA_ROLL(CAMERA_ROLL_ADAPTER_TYPE_ID),
        MEME(MEME_ADAPTER_TYPE_ID),
        UNKNOWN(UNKNOWN_ADAPTER_TYPE_ID);

        companion object {
            /**
             * This is the inverse of adapterTypeId. Unmatched ids, including -1, give UNKNOWN
             * rather than throwing.
             */
            fun getTypeFromAdapterTypeId(adapterTypeId: Int): Type {
                return when(adapterTypeId) {
                    CAMERA_ROLL_ADAPTER_TYPE_ID -> CAMERA_ROLL
                    MEME_ADAPTER_TYPE_ID -> MEME
                    else -> UNKNOWN
                }
            }
        }
    }
}
