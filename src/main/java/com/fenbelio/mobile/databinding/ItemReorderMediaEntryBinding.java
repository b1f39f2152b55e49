/*
 * Binds the item_reorder_media_entry layout, a FrameLayout that holds a description container with
 * its text, a drag-handle image, the media image and a video indicator. inflate creates the tree,
 * optionally attaches it, and passes it to bind. bind resolves all five children in a fixed order
 * and either builds the binding or throws for the first child it cannot find. The binding exposes
 * the children as final fields and the root through getRoot.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.ColoredShadowImageView;

public final class ItemReorderMediaEntryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout descriptionContainer;

    @NonNull
    public final TextView descriptionTextView;

    @NonNull
    public final AppCompatImageView dragHandleImageView;

    @NonNull
    public final AppCompatImageView mediaImageView;
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ColoredShadowImageView videoIndicatorImageView;

    @NonNull
    public static ItemReorderMediaEntryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemReorderMediaEntryBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false yields the FrameLayout root itself, so bind gets the
        // item and not the parent. attachToParent adds it next.
        View inflate = layoutInflater.inflate(R.layout.item_reorder_media_entry, viewGroup, false);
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

    /**
     * The two AppCompatImageView parameters are positional: the first becomes dragHandleImageView
     * and the second mediaImageView, so callers of this constructor must keep that order.
     */
    private ItemReorderMediaEntryBinding(@NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout, @NonNull TextView textView,
            @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2,
            @NonNull ColoredShadowImageView coloredShadowImageView) {
        this.rootView = frameLayout;
        this.descriptionContainer = linearLayout;
        this.descriptionTextView = textView;
        this.dragHandleImageView = appCompatImageView;
        this.mediaImageView = appCompatImageView2;
        this.videoIndicatorImageView = coloredShadowImageView;
    }

    @NonNull
    public static ItemReorderMediaEntryBinding bind(@NonNull View view) {
        // i is updated before each lookup, so it always names the child being sought. For example,
        // if the first three are found but mediaImageView is missing, i is R.id.mediaImageView
        // when the exception is thrown.
        int i = R.id.descriptionContainer;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.descriptionContainer);
        if (linearLayout != null) {
            i = R.id.descriptionTextView;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.descriptionTextView);
            if (textView != null) {
                i = R.id.dragHandleImageView;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.dragHandleImageView);
                if (appCompatImageView != null) {
                    i = R.id.mediaImageView;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.mediaImageView);
                    if (appCompatImageView2 != null) {
                        i = R.id.videoIndicatorImageView;
                        ColoredShadowImageView coloredShadowImageView = (ColoredShadowImageView) ViewBindings.findChildViewById(view, R.id.videoIndicatorImageView);
                        if (coloredShadowImageView != null) {
                            // This is reached only when all five lookups succeed. The root must be
                            // a FrameLayout or the cast throws.
                            return new ItemReorderMediaEntryBinding((FrameLayout) view, linearLayout, textView, appCompatImageView, appCompatImageView2, coloredShadowImageView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
