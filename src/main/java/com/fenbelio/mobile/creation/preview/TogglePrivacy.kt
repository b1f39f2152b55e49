/*
 * Lets a caller ask a view to show a privacy chooser and receive a Boolean choice.
 */
package com.fenbelio.mobile.creation.preview

interface TogglePrivacy {

    fun showDialog(onPrivacySelected: (Boolean) -> Unit)
}
