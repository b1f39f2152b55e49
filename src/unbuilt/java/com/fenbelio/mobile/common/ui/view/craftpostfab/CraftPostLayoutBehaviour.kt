package com.fenbelio.mobile.common.ui.view.craftpostfab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * Main purpose of this behaviour is to determine when the partial display of [CraftPostAnimatedButton]'s child view, will be.
 */
class CraftPostLayoutBehaviour(
    context: Context?,
    attrs: AttributeSet?
) : CoordinatorLayout.Behavior<CraftPostAnimatedButton>(context, attrs) {
    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: CraftPostAnimatedButton,
        dependency: View
    ): Boolean {
        // Only AppBarLayout dependencies cause onDependentViewChanged to be called for this child.
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: CraftPostAnimatedButton,
        dependency: View
    ): Boolean {
        // Worked example: height 300, minimum 100, no top margin gives a range of 200. With bottom
        // 300 (fully expanded) the percentage is (200 - 200) / 200 = 0, so there is no shift. With
        // bottom 100 (collapsed) it is 200 / 200 = 1, so the child moves down by its full height.
        return if (dependency is AppBarLayout) {
            // Collapsible range of the dependency (AppBarLayout)
            val dependencyHeightMinusMinimum: Int =
                dependency.height - dependency.minimumHeight
            // Minimum height of the dependency plus its top margin, if any
            val minHeight: Int = (
                dependency.getMinimumHeight() +
                    (
                        (dependency.getLayoutParams() as? ViewGroup.MarginLayoutParams)
                            ?.topMargin ?: 0
                        )
                )
            // Get the percentage of location (height) of the dependency layout from min height to max height
            val percentage =
                (dependencyHeightMinusMinimum - (dependency.bottom - minHeight)) / dependencyHeightMinusMinimum.toFloat()

            // Translate the child in proportion to how far the dependency has collapsed
            val childPartialDiff = child.height * percentage
            // Returning true tells CoordinatorLayout that the child's position changed.
            child.setTranslationY(childPartialDiff)
            true
        } else {
            false
        }
    }
}
