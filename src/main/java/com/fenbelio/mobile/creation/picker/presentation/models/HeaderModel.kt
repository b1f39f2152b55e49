/*
 * Immutable value pairing the header's selected folder name with whether its next button is
 * enabled.
 */
package com.fenbelio.mobile.creation.picker.presentation.models

data class HeaderModel(val selectedFolderName: String, val isNextButtonEnabled: Boolean)
