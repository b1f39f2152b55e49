package com.fenbelio.mobile.destinations.memegen.presentation.view

/**
 * [MemegenSelectionContent] type for choosing to pick an image from the camera roll.
 */
class CameraRollOptionContent : MemegenSelectionContent(Type.CAMERA_ROLL)
