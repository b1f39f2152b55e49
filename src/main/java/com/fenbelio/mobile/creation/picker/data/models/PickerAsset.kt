/*
 * Sealed base that gives each picker entry a Long id.
 */
package com.fenbelio.mobile.creation.picker.data.models

sealed class PickerAsset(val id: Long)
