/*
 * Slides a bottom bar down by the same fraction that an AppBarLayout has scrolled off the top, so
 * both bars hide together. CoordinatorLayout picks the app bar through layoutDependsOn and calls
 * onDependentViewChanged each time it moves.
 */
package com.fenbelio.mobile.view.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.fenbelio.mobile.view.BottomBarLayout;

public class BottomBarScrollAwayBehavior extends CoordinatorLayout.Behavior<BottomBarLayout> {

    public BottomBarScrollAwayBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, BottomBarLayout child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, BottomBarLayout child, View dependency) {
        // Height minus bottom is how far the app bar has moved up. For example, height 200 and
        // bottom 150 give 0.25, so a bar 120 px tall shifts 30 px down.
        float translationRatio = (float) (dependency.getHeight() - dependency.getBottom()) / (float) dependency.getHeight();
        child.setTranslationY((float) child.getHeight() * translationRatio);
        return true;
    }
}
