/*
 * Binds the item_reaction_type layout, an AspectRatioFrameLayout holding an image view and a name
 * text view. inflate creates the tree and passes it to bind, which resolves both children in order
 * and throws on the first one missing. The binding keeps the root and both children in final
 * fields.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.AspectRatioFrameLayout;

public final class ItemReactionTypeBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final TextView name;

    @NonNull
    private final AspectRatioFrameLayout rootView;

    @NonNull
    public static ItemReactionTypeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemReactionTypeBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false returns the item root itself, which bind needs. When
        // attachToParent is true, the root is then added to the parent.
        View inflate = layoutInflater.inflate(R.layout.item_reaction_type, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    // androidx.viewbinding.ViewBinding
    @NonNull
    public AspectRatioFrameLayout getRoot() {
        return this.rootView;
    }

    private ItemReactionTypeBinding(@NonNull AspectRatioFrameLayout aspectRatioFrameLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull TextView textView) {
        this.rootView = aspectRatioFrameLayout;
        this.image = appCompatImageView;
        this.name = textView;
    }

    @NonNull
    public static ItemReactionTypeBinding bind(@NonNull View view) {
        // i tracks the id under lookup, so the exception names whichever child failed. If image
        // exists but name does not, i has become R.id.name.
        int i = R.id.image;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.image);
        if (appCompatImageView != null) {
            i = R.id.name;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.name);
            if (textView != null) {
                // The root must be an AspectRatioFrameLayout, or this cast throws
                // ClassCastException.
                return new ItemReactionTypeBinding((AspectRatioFrameLayout) view, appCompatImageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
