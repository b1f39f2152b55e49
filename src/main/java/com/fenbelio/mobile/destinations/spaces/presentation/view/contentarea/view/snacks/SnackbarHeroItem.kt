/*
 * Full-width hero cell for one snackbar data model.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.snacks

import com.fenbelio.mobile.destinations.spaces.data.model.SnackbarDataModel

data class SnackbarHeroItem(val data: SnackbarDataModel) : SnacksContent(Type.SNACKBAR_HERO) {
    override val isFullWidth: Boolean = true
}
