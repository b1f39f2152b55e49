/*
 * Binds the promoted reaction item layout, whose root is an AspectRatioFrameLayout, to its image
 * view and two text views, name and subname. The inflate overloads build the view tree and bind
 * resolves the three children in a fixed order, returning a binding only when all are present and
 * otherwise throwing with the name of the first ID it could not find.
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

public final class ItemViewReactionPromotedBinding implements ViewBinding {
    /**
     * Typed as the custom layout so getRoot returns it without a cast at call sites; bind casts
     * the incoming View once to fill it.
     */
    @NonNull
    private final AspectRatioFrameLayout rootView;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView subname;

    private ItemViewReactionPromotedBinding(@NonNull AspectRatioFrameLayout rootView,
            @NonNull AppCompatImageView image, @NonNull TextView name, @NonNull TextView subname) {
        this.rootView = rootView;
        this.image = image;
        this.name = name;
        this.subname = subname;
    }

    @Override
    @NonNull
    public AspectRatioFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemViewReactionPromotedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemViewReactionPromotedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the inflater build the root's layout params
        // for that parent, while attaching stays with attachToParent below.
        View root = inflater.inflate(R.layout.item_view_reaction_promoted, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemViewReactionPromotedBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // Breaking out of this block skips the return and falls through to the throw below with id
        // still set to the failed lookup, for example subname if only that view is absent.
        missingId: {
            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.subname;
            TextView subname = ViewBindings.findChildViewById(rootView, id);
            if (subname == null) {
                break missingId;
            }

            return new ItemViewReactionPromotedBinding((AspectRatioFrameLayout) rootView, image,
                    name, subname);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
