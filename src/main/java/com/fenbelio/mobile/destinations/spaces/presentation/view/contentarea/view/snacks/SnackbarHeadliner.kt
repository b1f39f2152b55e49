/*
 * Full-width header row in the snacks grid.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.snacks

class SnackbarHeadliner : SnacksContent(Type.SNACKBAR_HEADLINER) {
    override val isFullWidth: Boolean = true
}
