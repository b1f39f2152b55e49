/*
 * Wraps the views of a layout inflated with one or more root views and hands the root container
 * and one list view to the parent binding's fields. The constructor maps the views, tags the roots
 * and marks the binding dirty. No variable or observable field feeds any view, so executeBindings
 * only clears that mark.
 */
package com.fenbelio.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewAutosuggestionInternalBindingImpl extends ViewAutosuggestionInternalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with this id is stored at slot 1 of the mapped array; slot 0 is filled from the
        // first root by its tag.
        sViewsWithIds.put(2131429327, 1);
    }

    public ViewAutosuggestionInternalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Passing 2 sizes the mapped array to indices 0 and 1, which are the two slots cast in the
        // private constructor.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    private ViewAutosuggestionInternalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (com.fenbelio.mobile.common.ui.view.RoundedRippleRevealLinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Resets the container's tag to null once the mapping step has used it to find the view.
        this.suggestionContainer.setTag(null);
        setRootTag(roots);
        // Replaces the all-ones starting value of the dirty flag with 1 and requests a rebind.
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
            // The flag is non-zero from construction or invalidateAll until executeBindings zeroes
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is handled: every call reports true and the value is dropped.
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
            // The flag is reset under the same lock invalidateAll uses, so a concurrent
            // invalidation either lands before this and is cleared, or lands after and shows as
            // pending.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
