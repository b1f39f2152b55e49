package com.fenbelio.mobile.common.ui.view.bottombar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.fenbelio.mobile.common.kotlin.fromDpToPx
import com.fenbelio.mobile.common.ui.view.BottomBarLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar

/**
 * Vertical gap kept between a snackbar and the bottom bar, in dp.
 */
private const val SPACE_BETWEEN_SNACKBAR_AND_BOTTOM_BAR_DP = 8f

/**
 * Moves the bottom bar out of sight as the app bar scrolls away, by the same fraction of its own
 * height, and keeps snackbars shown above the visible part of the bar.
 */
class BottomBarScrollAwayBehavior(context: Context?, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<BottomBarLayout>(context, attrs) {

    override fun layoutDependsOn(parent: CoordinatorLayout, child: BottomBarLayout, dependency: View): Boolean =
        dependency is AppBarLayout || dependency is Snackbar.SnackbarLayout

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: BottomBarLayout, dependency: View): Boolean {
        if (dependency is AppBarLayout) {
            // 0 while the app bar is fully shown, 1 once it has scrolled away.
            val scrolledAway = (dependency.height - dependency.bottom).toFloat() / dependency.height
            child.translationY = child.height * scrolledAway
            return true
        }
        // A snackbar sits above the part of the bar still on screen.
        dependency.translationY = -(child.height - child.translationY + SPACE_BETWEEN_SNACKBAR_AND_BOTTOM_BAR_DP.fromDpToPx())
        return false
    }
}
