/*
 * Binds the item_space_daily_game layout, a FrameLayout containing a DailyGameComposeView and a
 * second view exposed as visibilityView. inflate builds the tree and passes it to bind. bind
 * resolves both children in order, throws for the first missing one, and stores them with the root
 * in final fields.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.dailygame.DailyGameComposeView;

public final class ItemSpaceDailyGameBinding implements ViewBinding {
    @NonNull
    public final DailyGameComposeView composeView;
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final View visibilityView;

    @NonNull
    public static ItemSpaceDailyGameBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemSpaceDailyGameBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With attachToRoot false, the call returns the FrameLayout root itself; attaching, if
        // requested, happens in the next step.
        View inflate = layoutInflater.inflate(R.layout.item_space_daily_game, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private ItemSpaceDailyGameBinding(@NonNull FrameLayout frameLayout, @NonNull DailyGameComposeView dailyGameComposeView,
            @NonNull View view) {
        this.rootView = frameLayout;
        this.composeView = dailyGameComposeView;
        this.visibilityView = view;
    }

    @NonNull
    public static ItemSpaceDailyGameBinding bind(@NonNull View view) {
        // i follows the id being looked up, so if composeView is found but visibilityView is not,
        // the message names R.id.visibilityView.
        int i = R.id.composeView;
        DailyGameComposeView dailyGameComposeView = (DailyGameComposeView) ViewBindings.findChildViewById(view, R.id.composeView);
        if (dailyGameComposeView != null) {
            i = R.id.visibilityView;
            // visibilityView is kept as a plain View with no cast, so any view type with that id
            // satisfies it.
            View visibilityView = ViewBindings.findChildViewById(view, R.id.visibilityView);
            if (visibilityView != null) {
                return new ItemSpaceDailyGameBinding((FrameLayout) view, dailyGameComposeView, visibilityView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
