/*
 * Bottom-sheet content that shows one row made of an optional icon and a text with an optional
 * url. ContentView passes the wrapped ImageTextModel unchanged to the BottomSheetImageTextRow
 * composable. Parcelize lets the model travel inside a Parcelable.
 */
package com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view

import android.os.Parcelable
import android.view.ViewGroup

import androidx.compose.runtime.Composable

import com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.compose.BottomSheetImageTextRow

import kotlinx.parcelize.Parcelize

import org.koin.core.component.KoinComponent

/*
 * Content that displays an icon (image) and text.
 * It's used by dialog fragments.
 */
@Parcelize
data class ImageTextRowContent(
    val imageTextModel: ImageTextModel
) : ImgurBottomSheetDialogContent(), KoinComponent {

    /**
     * Called through BottomSheetContentView, which sets dialog first; the parent argument is not
     * used here.
     */
    @Composable
    override fun ContentView(parent: ViewGroup) {
        BottomSheetImageTextRow(imageTextModel)
    }

    /**
     * Only text is required, since both icon fields default to null.
     */
    @Parcelize
    data class ImageTextModel(
        // icon
        val iconUrl: String? = null,
        val iconContentDescription: String? = null,
        // text
        val text: LinkifyText
    ) : Parcelable
}
