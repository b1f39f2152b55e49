package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.recyclerview.PullToRefreshLayout;

/**
 * Data binding of R.layout.gallery_grid_view (a merge layout), the older gallery grid's pull to
 * refresh list and the stub of its error view; GalleryGridViewBindingImpl maps its views.
 */
public abstract class GalleryGridViewBinding extends ViewDataBinding {
    @NonNull
    public final ViewStubProxy errorViewStub;
    @NonNull
    public final PullToRefreshLayout pullToRefreshLayout;
    @NonNull
    public final RecyclerView recyclerview;

    protected GalleryGridViewBinding(Object bindingComponent, View root, int localFieldCount,
            ViewStubProxy errorViewStub, PullToRefreshLayout pullToRefreshLayout, RecyclerView recyclerview) {
        super(bindingComponent, root, localFieldCount);
        this.errorViewStub = errorViewStub;
        this.pullToRefreshLayout = pullToRefreshLayout;
        this.recyclerview = recyclerview;
    }

    /**
     * Inflates the merge layout into the parent (the layout has no root of its own, so the parent
     * is needed) and binds the views it added.
     */
    @NonNull
    public static GalleryGridViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        int first = parent.getChildCount();
        inflater.inflate(R.layout.gallery_grid_view, parent, true);
        View[] roots = new View[parent.getChildCount() - first];
        for (int i = 0; i < roots.length; i++) {
            roots[i] = parent.getChildAt(first + i);
        }
        return new GalleryGridViewBindingImpl(null, roots);
    }
}
