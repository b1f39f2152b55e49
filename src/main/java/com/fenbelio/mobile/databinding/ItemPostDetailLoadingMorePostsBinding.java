/*
 * Holds a reference to a single loading progress bar inside a FrameLayout root. inflate inflates
 * the layout and passes the root to bind, which looks up the bar. The binding is built only when
 * the bar is found, so progress is never null on an instance.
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
import com.fenbelio.mobile.common.ui.view.ImgurLoadingProgressBar;

public final class ItemPostDetailLoadingMorePostsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImgurLoadingProgressBar progress;

    @NonNull
    public static ItemPostDetailLoadingMorePostsBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPostDetailLoadingMorePostsBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false here and the view is added to the parent only below, so
        // attachToParent true needs a non-null parent.
        final View root = inflater.inflate(R.layout.item_post_detail_loading_more_posts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    private ItemPostDetailLoadingMorePostsBinding(@NonNull final FrameLayout rootView,
            @NonNull final ImgurLoadingProgressBar progress) {
        this.rootView = rootView;
        this.progress = progress;
    }

    @NonNull
    public static ItemPostDetailLoadingMorePostsBinding bind(@NonNull final View rootView) {
        // With only one child there is no labeled block: id is assigned once and used both for the
        // lookup and, on failure, for the error message.
        final int id;
        id = R.id.progress;
        final ImgurLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
        if (progress == null) {
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ItemPostDetailLoadingMorePostsBinding((FrameLayout) rootView, progress);
    }
}
