package com.fenbelio.mobile.common.ui.view.newgrid

/**
 * A snack bar as a grid tile shows it: its title and subtitle over its thumbnail, tinted with its
 * gradient.
 */
interface BindableSnackBar {
    val title: String
    val subTitle: String
    val thumbImageId: String
    val gradientStartColor: Int
    val gradientEndColor: Int
}
