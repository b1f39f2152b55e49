/*
 * Gives a view an outline with all corners rounded by rectRadiusPx. A single Rect is reused and
 * reset only when the view's width or height differs from the previous outline.
 */
package com.fenbelio.mobile.common.ui.view.outlineprovider

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class RoundedRectViewOutlineProvider(
    private val rectRadiusPx: Float
) : ViewOutlineProvider() {

    private val outlineRect: Rect = Rect()

    override fun getOutline(view: View, outline: Outline) {
        if (view.width != outlineRect.width() || view.height != outlineRect.height()) {
            outlineRect.set(0, 0, view.width, view.height)
        }

        outline.setRoundRect(outlineRect, rectRadiusPx)
    }

}
