/*
 * Grid cell content that exposes a snackbar data model through the BindableSnackBar properties a
 * view holder binds.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.snacks

import com.fenbelio.mobile.common.ui.view.newgrid.BindableSnackBar
import com.fenbelio.mobile.destinations.spaces.data.model.SnackbarDataModel
import org.koin.core.component.KoinComponent

data class SnackbarGridItem(val data: SnackbarDataModel) : SnacksContent(Type.SNACKBAR_GRID), BindableSnackBar, KoinComponent {
    /**
     * Each property is read from data once, when the item is built, and equality and hashCode
     * depend only on data.
     */
    override val title: String = data.title
    override val subTitle: String = data.subtitle
    override val thumbImageId: String = data.thumbImageId
    override val gradientStartColor: Int = data.gradientStartColor
    override val gradientEndColor: Int = data.gradientEndColor
}
