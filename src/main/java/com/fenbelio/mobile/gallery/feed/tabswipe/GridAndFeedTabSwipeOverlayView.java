/*
 * Places a plain view inside a GridAndFeedHostView so that a GridAndFeedTabSwipeBehavior can be
 * attached to it. The constructor reads the TabLayout id from XML. The first layout pass checks
 * the setup, finds the host and its TabLayout, and installs the behavior once. Enabling or
 * disabling the view also shows it or removes it from layout.
 */
package com.fenbelio.mobile.gallery.feed.tabswipe;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.tabs.TabLayout;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.kotlin.ContextExtensionsKt;
import com.fenbelio.mobile.gallery.feed.GridAndFeedHostView;

/**
 * Views used as base to intercept gestures and attach {@link GridAndFeedTabSwipeBehavior}.
 */
public class GridAndFeedTabSwipeOverlayView extends View {

    private int tabLayoutId;
    private boolean isBehaviorSet;

    public GridAndFeedTabSwipeOverlayView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.GridAndFeedTabSwipeOverlayView,
                0, 0
        );

        try {
            // Index 0 is the first attribute of the styleable. The default of -1 marks a missing
            // id and makes onLayout throw.
            tabLayoutId = a.getResourceId(0, -1);
        } finally {
            // The TypedArray is recycled in finally so it is released even if reading the id
            // throws.
            a.recycle();
        }

        setSoundEffectsEnabled(false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // onLayout runs on every layout pass, and this flag keeps the behavior that was installed
        // first from being replaced.
        if (isBehaviorSet) return;

        final AppCompatActivity activity = ContextExtensionsKt.scanForActivity(getContext());
        final ViewGroup.LayoutParams lp = getLayoutParams();

        // Only CoordinatorLayout.LayoutParams can hold a Behavior, so other params are rejected.
        if (activity == null || tabLayoutId == -1 || !(lp instanceof CoordinatorLayout.LayoutParams)) {
            throw new RuntimeException(GridAndFeedTabSwipeOverlayView.this.getClass().getSimpleName()
                    + ": Needs to be used within a CoordinatorLayout and have a TabLayout resource ID"
            );
        }

        // Find the nearest CoordinatorLayout ancestor, which must be the GridAndFeedHostView
        ViewParent parent = getParent();
        // The walk stops at the first CoordinatorLayout it meets. If that one is not the host, the
        // next check throws, even when a host sits further up.
        while (parent != null && !(parent instanceof CoordinatorLayout)) {
            parent = parent.getParent();
        }

        if (parent == null || !(parent instanceof GridAndFeedHostView)) {
            throw new RuntimeException(GridAndFeedTabSwipeOverlayView.this.getClass().getSimpleName()
                    + ": Needs to be used within GridAndFeedHostView"
            );
        }

        final GridAndFeedHostView host = (GridAndFeedHostView) parent;
        final CoordinatorLayout.LayoutParams coordinatorLayoutParams = (CoordinatorLayout.LayoutParams) lp;
        // The result is not checked here. A missing id gives null, which the behavior's
        // constructor rejects with an exception, and a view that is not a TabLayout fails the
        // cast.
        final TabLayout tabLayout = (TabLayout) host.findViewById(tabLayoutId);

        coordinatorLayoutParams.setBehavior(new GridAndFeedTabSwipeBehavior<>(host, tabLayout));
        isBehaviorSet = true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }
}
