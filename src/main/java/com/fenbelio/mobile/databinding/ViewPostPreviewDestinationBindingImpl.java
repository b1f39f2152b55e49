/*
 * Binds the post preview layout, which may have several roots, to six parent fields. A header
 * frame, a composition progress view and a list are found by tag at slots 0 to 2. An
 * autosuggestion stub, an image and a label are found by id at slots 3 to 5. The stub is wrapped
 * in a ViewStubProxy tied to this binding, and each executeBindings pass clears the dirty flag and
 * then runs the stub's binding if the stub has been inflated.
 */
package com.fenbelio.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewPostPreviewDestinationBindingImpl extends ViewPostPreviewDestinationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131427711, 3);
        sViewsWithIds.put(2131427722, 4);
        // Slot 5 is the highest index, so the mapped array needs six entries.
        sViewsWithIds.put(2131429517, 5);
    }

    public ViewPostPreviewDestinationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }
    private ViewPostPreviewDestinationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The ViewStub at slot 3 is wrapped in a new proxy rather than passed through a cast,
        // because the stub leaves the view tree once it is inflated.
        super(bindingComponent, roots[0], 0
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.fenbelio.mobile.destinations.newpostpreview.presentation.view.PostCompositionProgressBarView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // The proxy uses this containing binding's component when it binds the stub's inflated
        // layout.
        this.autosuggestionStub.setContainingBinding(this);
        this.compositionProgressBarView.setTag(null);
        this.headerFrameLayout.setTag(null);
        this.postPreviewRecyclerView.setTag(null);
        setRootTag(roots);
        // Moves the dirty flag from all ones to 1 and asks for the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        if (autosuggestionStub.getBinding() != null) {
            // The proxy created this nested binding, so it is executed here, in the same pass as
            // the outer binding.
            androidx.databinding.ViewDataBinding.executeBindingsOn(autosuggestionStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
