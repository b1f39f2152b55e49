/*
 * Wraps the tag onboarding title layout, whose whole content is one TextView that serves as both
 * root and titleTv; both inflate overloads end in bind, as in the other bindings.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;

public final class ItemTagOnboardingTitleBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView titleTv;

    private ItemTagOnboardingTitleBinding(@NonNull TextView rootView, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTagOnboardingTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTagOnboardingTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_tag_onboarding_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTagOnboardingTitleBinding bind(@NonNull View rootView) {
        // Casting null succeeds silently, so without this check a null root would be stored in
        // both fields instead of failing here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself is the title view, so both fields hold the same object; a root that is
        // not a TextView throws ClassCastException.
        TextView titleTv = (TextView) rootView;

        return new ItemTagOnboardingTitleBinding((TextView) rootView, titleTv);
    }
}
