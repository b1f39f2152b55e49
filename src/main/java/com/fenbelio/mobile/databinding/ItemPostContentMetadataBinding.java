/*
 * Holds typed references to the views of a post metadata layout: a banner ad view, an appreciate
 * button with its text, a nested container and two count text views. Each inflate overload creates
 * the layout from its resource and hands the root to bind. bind resolves all six children from
 * that root and fails on the first one absent, so every instance has each field non-null. getRoot
 * returns the same root view that bind received.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.bannerad.BannerAdView;

public final class ItemPostContentMetadataBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BannerAdView adLayout;

    @NonNull
    public final TextView appreciateTextView;

    @NonNull
    public final FrameLayout btAppreciate;

    @NonNull
    public final ConstraintLayout metaContainer;

    @NonNull
    public final AppCompatTextView tagsCountTextView;

    @NonNull
    public final AppCompatTextView viewsCountTextView;

    @NonNull
    public static ItemPostContentMetadataBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPostContentMetadataBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is fixed to false, so the inflater only uses the parent for layout params.
        // The root is then added by hand when requested, and a null parent with attachToParent
        // true throws at addView.
        final View root = inflater.inflate(R.layout.item_post_content_metadata, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ItemPostContentMetadataBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final BannerAdView adLayout, @NonNull final TextView appreciateTextView,
            @NonNull final FrameLayout btAppreciate, @NonNull final ConstraintLayout metaContainer,
            @NonNull final AppCompatTextView tagsCountTextView,
            @NonNull final AppCompatTextView viewsCountTextView) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.appreciateTextView = appreciateTextView;
        this.btAppreciate = btAppreciate;
        this.metaContainer = metaContainer;
        this.tagsCountTextView = tagsCountTextView;
        this.viewsCountTextView = viewsCountTextView;
    }

    @NonNull
    public static ItemPostContentMetadataBinding bind(@NonNull final View rootView) {
        // Looks up each child in turn; the first missing one is reported by its resource name.
        int id;
        // Each lookup stores its id in id before searching, so on break the id names exactly the
        // child that failed. For example, if adLayout and appreciateTextView are found but
        // btAppreciate is not, the exception names btAppreciate and the three later lookups never
        // run.
        missingId: {
            id = R.id.adLayout;
            final BannerAdView adLayout = ViewBindings.findChildViewById(rootView, id);
            if (adLayout == null) {
                break missingId;
            }
            id = R.id.appreciateTextView;
            final TextView appreciateTextView = ViewBindings.findChildViewById(rootView, id);
            if (appreciateTextView == null) {
                break missingId;
            }
            id = R.id.btAppreciate;
            final FrameLayout btAppreciate = ViewBindings.findChildViewById(rootView, id);
            if (btAppreciate == null) {
                break missingId;
            }
            id = R.id.metaContainer;
            final ConstraintLayout metaContainer = ViewBindings.findChildViewById(rootView, id);
            if (metaContainer == null) {
                break missingId;
            }
            id = R.id.tagsCountTextView;
            final AppCompatTextView tagsCountTextView = ViewBindings.findChildViewById(rootView, id);
            if (tagsCountTextView == null) {
                break missingId;
            }
            id = R.id.viewsCountTextView;
            final AppCompatTextView viewsCountTextView = ViewBindings.findChildViewById(rootView, id);
            if (viewsCountTextView == null) {
                break missingId;
            }
            // Reached only when all six lookups succeed. The root is cast to ConstraintLayout,
            // which throws ClassCastException for any other root type.
            return new ItemPostContentMetadataBinding((ConstraintLayout) rootView, adLayout, appreciateTextView, btAppreciate, metaContainer, tagsCountTextView, viewsCountTextView);
        }
        // Only reached through break, so id still holds the failed child's id, and getResourceName
        // turns it into a readable name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
