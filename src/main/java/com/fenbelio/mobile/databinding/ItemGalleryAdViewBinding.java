/*
 * Holds typed references to the views of the item_gallery_ad_view layout: a FrameLayout root, a
 * ConstraintLayout background and a border View under it. Callers get an instance from inflate,
 * which builds the layout and passes its root to bind, or from bind on a view that already exists.
 * bind looks up each child once, so later access is a plain field read.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ItemGalleryAdViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout adBackground;

    @NonNull
    public final View adBorder;

    /**
     * Same object as rootView: bind takes the root itself for this field instead of searching for
     * a child.
     */
    @NonNull
    public final FrameLayout adContainer;

    private ItemGalleryAdViewBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout adBackground, @NonNull View adBorder, @NonNull FrameLayout adContainer) {
        this.rootView = rootView;
        this.adBackground = adBackground;
        this.adBorder = adBorder;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGalleryAdViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGalleryAdViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflates with attachToParent false so the parent only supplies layout params, and
        // attaching happens below; a true flag with a null parent makes addView throw a
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_gallery_ad_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemGalleryAdViewBinding bind(@NonNull View view) {
        int id;
        // id is set before each lookup, so after a break it holds the id that was not found; for
        // example, if ad_background exists but ad_border does not, the exception names ad_border's
        // full resource name.
        missingId:
        {
            id = R.id.ad_background;
            ConstraintLayout adBackground = ViewBindings.findChildViewById(view, id);
            if (adBackground == null) {
                break missingId;
            }

            id = R.id.ad_border;
            View adBorder = ViewBindings.findChildViewById(view, id);
            if (adBorder == null) {
                break missingId;
            }

            FrameLayout adContainer = (FrameLayout) view;

            return new ItemGalleryAdViewBinding((FrameLayout) view, adBackground, adBorder,
                    adContainer);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
