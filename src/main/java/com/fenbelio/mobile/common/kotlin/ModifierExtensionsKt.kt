/*
 * Combines tap, double-tap and long-press detection into one modifier, each callback receiving the
 * position. The three callbacks are pointerInput keys, so passing new lambdas restarts detection.
 */
package com.fenbelio.mobile.common.kotlin

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput

fun Modifier.sharedGestures(
    onTap: (Offset) -> Unit = {},
    onDoubleTap: (Offset) -> Unit = {},
    onLongPress: (Offset) -> Unit = {}
): Modifier {
    return pointerInput(onTap, onDoubleTap, onLongPress) {
        detectTapGestures(
            onDoubleTap = { onDoubleTap(it) },
            onLongPress = { onLongPress(it) },
            onTap = {onTap(it)}
        )
    }
}
