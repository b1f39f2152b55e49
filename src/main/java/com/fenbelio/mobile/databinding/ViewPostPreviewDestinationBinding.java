/*
 * Declares the typed view fields of the post preview layout's data binding, while the concrete
 * class ViewPostPreviewDestinationBindingImpl does the mapping. inflate attaches the layout to a
 * parent, takes the view it appended as root and wraps that root in the Impl with no binding
 * component. The constructor passes its first three arguments to ViewDataBinding and stores the
 * rest as final fields.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.PostCompositionProgressBarView;

/**
 * Data binding of R.layout.view_post_preview_destination, the post preview's header, list and
 * upload button; ViewPostPreviewDestinationBindingImpl maps its views.
 */
public abstract class ViewPostPreviewDestinationBinding extends ViewDataBinding {
    @NonNull
    public final ViewStubProxy autosuggestionStub;
    @NonNull
    public final AppCompatImageView backArrowImageView;
    @NonNull
    public final PostCompositionProgressBarView compositionProgressBarView;
    @NonNull
    public final FrameLayout headerFrameLayout;
    @NonNull
    public final RecyclerView postPreviewRecyclerView;
    @NonNull
    public final TextView uploadButtonTextView;

    protected ViewPostPreviewDestinationBinding(Object bindingComponent, View root, int localFieldCount,
            ViewStubProxy autosuggestionStub, AppCompatImageView backArrowImageView,
            PostCompositionProgressBarView compositionProgressBarView, FrameLayout headerFrameLayout,
            RecyclerView postPreviewRecyclerView, TextView uploadButtonTextView) {
        super(bindingComponent, root, localFieldCount);
        this.autosuggestionStub = autosuggestionStub;
        this.backArrowImageView = backArrowImageView;
        this.compositionProgressBarView = compositionProgressBarView;
        this.headerFrameLayout = headerFrameLayout;
        this.postPreviewRecyclerView = postPreviewRecyclerView;
        this.uploadButtonTextView = uploadButtonTextView;
    }

    /**
     * Inflates the layout into the parent and binds the view it added.
     */
    @NonNull
    public static ViewPostPreviewDestinationBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With attachToRoot true, inflate returns parent rather than the new view, so the view has
        // to be fetched from parent afterwards.
        inflater.inflate(R.layout.view_post_preview_destination, parent, true);
        // The layout's view is appended last, so the last child is it; e.g. a parent with two
        // children before inflating holds the new root at index 2.
        View root = parent.getChildAt(parent.getChildCount() - 1);
        // The single-element array carries that root to the Impl, and the null is the binding
        // component.
        return new ViewPostPreviewDestinationBindingImpl(null, new View[] {root});
    }
}
