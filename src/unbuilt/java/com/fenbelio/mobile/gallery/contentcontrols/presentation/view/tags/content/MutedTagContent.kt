/*
 * Models the two kinds of rows in the muted-tags list and maps each kind to the integer view type
 * the adapter uses, and back again.
 */
package com.fenbelio.mobile.gallery.contentcontrols.presentation.view.tags.content

private const val UNKNOWN_ADAPTER_TYPE_ID = -1
private const val TAG_ADAPTER_TYPE_ID = 0
private const val ADD_TAG_ADAPTER_TYPE_ID = 1

sealed class MutedTagContent(val type: Type) {
	enum class Type(val adapterTypeId: Int) {
		TAG(TAG_ADAPTER_TYPE_ID),
		ADD_TAG(ADD_TAG_ADAPTER_TYPE_ID),
		UNKNOWN(UNKNOWN_ADAPTER_TYPE_ID)
	}

	companion object {
		/**
		 * Reverses Type.adapterTypeId: 0 gives TAG, 1 gives ADD_TAG, and any other id, including
		 * -1, gives UNKNOWN.
		 */
		fun getTypeFromAdapterTypeId(adapterTypeId: Int): Type {
			return when (adapterTypeId) {
				TAG_ADAPTER_TYPE_ID -> Type.TAG
				ADD_TAG_ADAPTER_TYPE_ID -> Type.ADD_TAG
				else -> Type.UNKNOWN
			}
		}
	}
}
