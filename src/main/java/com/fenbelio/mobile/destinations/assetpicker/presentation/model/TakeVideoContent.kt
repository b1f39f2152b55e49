/*
 * Take-video entry item with no data beyond its Type.
 */
package com.fenbelio.mobile.destinations.assetpicker.presentation.model

class TakeVideoContent : AssetPickerContent(Type.TAKE_VIDEO)
