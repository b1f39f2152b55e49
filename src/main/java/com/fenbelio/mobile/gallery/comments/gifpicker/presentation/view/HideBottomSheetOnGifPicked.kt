/*
 * Hides a Material 3 bottom sheet by suspending on SheetState.hide until the call returns, so it
 * must be invoked from a coroutine.
 */
package com.fenbelio.mobile.gallery.comments.gifpicker.presentation.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class HideBottomSheetOnGifPicked(private val bottomSheetState: SheetState) {
    suspend operator fun invoke(scope: CoroutineScope) {
        bottomSheetState.hide()
    }
}
