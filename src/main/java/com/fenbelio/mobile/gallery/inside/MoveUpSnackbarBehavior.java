/*
 * Moves a view up with a Snackbar in the same CoordinatorLayout so the Snackbar does not cover it.
 */
package com.fenbelio.mobile.gallery.inside;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public class MoveUpSnackbarBehavior extends CoordinatorLayout.Behavior<View> {

    public MoveUpSnackbarBehavior() {
        super();
    }

    public MoveUpSnackbarBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Snackbar top offset capped at zero: a fully shown 120-pixel Snackbar gives -120, one
        // slid fully down by its height gives 0, so the child never moves down.
        float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
        child.setTranslationY(translationY);
        return true;
    }
}
