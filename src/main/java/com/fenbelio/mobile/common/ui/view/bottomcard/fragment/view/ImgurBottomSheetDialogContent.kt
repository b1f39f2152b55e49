/*
 * Sealed, parcelable base for bottom-sheet contents. Callers use BottomSheetContentView, which
 * stores the fragment in dialog before the subclass's ContentView composes, so subclasses can
 * reach their host.
 */
package com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view

import android.os.Parcelable
import android.view.ViewGroup

import androidx.compose.runtime.Composable

import com.fenbelio.mobile.common.ui.view.bottomcard.fragment.ImgurBottomSheetDialogFragment
import com.fenbelio.mobile.common.ui.view.recyclerview.content.BaseContent

/*
 * Base class used by fragment dialog contents
 */
sealed class ImgurBottomSheetDialogContent
    : BaseContent<Any>(), Parcelable {

    /**
     * The dialog fragment associated with this content.
     */
    var dialog: ImgurBottomSheetDialogFragment? = null

    @Composable
    fun BottomSheetContentView(
        dialog: ImgurBottomSheetDialogFragment,
        parent: ViewGroup,
    ) {
        // Set on every composition and never cleared here, so dialog is null before the first call
        // and afterwards holds the last fragment passed in.
        this.dialog = dialog
        ContentView(parent)
    }

    @Composable
    protected abstract fun ContentView(parent: ViewGroup)
}
