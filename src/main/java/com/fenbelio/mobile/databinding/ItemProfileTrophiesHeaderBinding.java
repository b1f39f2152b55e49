/*
 * Binds the item_profile_trophies_header layout, a LinearLayout that contains a trophies_empty
 * text view. bind looks that child up and builds the binding, and inflate passes every new tree
 * through bind.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ItemProfileTrophiesHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout detailsContent;

    @NonNull
    public final TextView trophiesEmpty;

    @NonNull
    public static ItemProfileTrophiesHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemProfileTrophiesHeaderBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_profile_trophies_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ItemProfileTrophiesHeaderBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.detailsContent = linearLayout2;
        this.trophiesEmpty = textView;
    }

    @NonNull
    public static ItemProfileTrophiesHeaderBinding bind(@NonNull View view) {
        // The root is cast first, before any lookup, so a root that is not a LinearLayout fails
        // with ClassCastException even if trophies_empty exists.
        LinearLayout linearLayout = (LinearLayout) view;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.trophies_empty);
        if (textView != null) {
            // The root layout is passed twice, so detailsContent and getRoot return the same
            // LinearLayout instance. Changes made through one show through the other.
            return new ItemProfileTrophiesHeaderBinding(linearLayout, linearLayout, textView);
        }
        // This is reached only when trophies_empty is missing, so the message always names that
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.trophies_empty)));
    }
}
