/*
 * Maps the gallery grid merge layout's views into binding slots and runs the standard dirty-flag
 * cycle; with no variables, a rebind does nothing except execute the error stub's nested binding
 * once that stub has been inflated.
 */
package com.fenbelio.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbelio.mobile.R;

/**
 * Binds the older gallery grid's merge layout by its views' ids; only the error stub can hold a
 * nested binding.
 */
public class GalleryGridViewBindingImpl extends GalleryGridViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the array mapBindings returns: 0 is the stub, 1 the refresh layout
        // and 2 the list, out of the three slots requested below.
        sViewsWithIds.put(R.id.error_view_stub, 0);
        sViewsWithIds.put(R.id.pullToRefreshLayout, 1);
        sViewsWithIds.put(R.id.recyclerview, 2);
    }

    public GalleryGridViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }

    private GalleryGridViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] serves as the root, so roots must hold at least one view.
        super(bindingComponent, roots[0], 0
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[0])
            , (com.fenbelio.mobile.common.ui.view.recyclerview.PullToRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Lets the stub's nested binding, once inflated, be tied to this binding.
        this.errorViewStub.setContainingBinding(this);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit is all that exists; requestRebind then schedules executeBindings.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the work runs, so a change made during execution sets it again.
            mDirtyFlags = 0;
        }
        // getBinding is null until the stub inflates a data-bound layout.
        if (errorViewStub.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(errorViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
