/*
 * Loading placeholder item; data-class equality over folder and page drives diff matching.
 */
package com.fenbelio.mobile.destinations.assetpicker.presentation.model

data class LoadingContent(val folder: String, val page: Int) : AssetPickerContent(Type.LOADING)
