/*
 * Builds the reorder binding from a layout with one or more roots. Slots 0 and 1 (the toolbar
 * frame and the list) are found by tag, and slot 2 (the done label) is found by id. The
 * constructor clears the mapped tags, tags the roots and schedules a rebind, after which
 * executeBindings has only the dirty flag to clear.
 */
package com.fenbelio.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewCreateReorderBindingImpl extends ViewCreateReorderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the done label is found by id, and it lands at slot 2 of the three-slot array.
        sViewsWithIds.put(2131428107, 2);
    }

    public ViewCreateReorderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private ViewCreateReorderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The argument order follows the parent constructor: slot 2 becomes doneTv, slot 0 becomes
        // fakeToolbar and slot 1 becomes recyclerView.
        super(bindingComponent, roots[0], 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Only the two views mapped by tag are reset here; doneTv was found by id and is left as
        // it is.
        this.fakeToolbar.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(roots);
        // This must run last, after the fields and root tags exist, because requestRebind can
        // schedule executeBindings on this binding.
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
        // Accepts every variable id without storing anything.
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
            // Once the flag is zero, hasPendingBindings reports false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
