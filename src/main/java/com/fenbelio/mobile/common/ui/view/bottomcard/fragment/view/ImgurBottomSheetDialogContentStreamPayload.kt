/*
 * Declares a sealed base class with no members, so subclasses are restricted at compile time.
 */
package com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view

sealed class ImgurBottomSheetDialogContentStreamPayload
