/*
 * Binds the image picker layout, which may have several roots, to twelve typed fields on its
 * parent, one of them a lazily inflated permission-dialog stub. Slots 0 through 3 are found by tag
 * and slots 4 through 11 by view id. The constructor clears the tags, links the stub proxy to this
 * binding, tags the roots and schedules a rebind. Each binding pass clears the dirty flag and then
 * runs the stub's own binding if the stub has already been inflated.
 */
package com.fenbelio.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewImagePickerBindingImpl extends ViewImagePickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The eight ids fill slots 4 to 11 in order; for example, this first entry fills slot 4,
        // which holds the ViewStub wrapped in a proxy below.
        sViewsWithIds.put(2131429285, 4);
        sViewsWithIds.put(2131429514, 5);
        sViewsWithIds.put(2131429159, 6);
        sViewsWithIds.put(2131428046, 7);
        sViewsWithIds.put(2131429090, 8);
        sViewsWithIds.put(2131428862, 9);
        sViewsWithIds.put(2131428310, 10);
        sViewsWithIds.put(2131428311, 11);
    }

    public ViewImagePickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Twelve slots are needed: four tagged views (0 to 3) plus the eight ids listed above (4
        // to 11).
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 12, sIncludes, sViewsWithIds));
    }
    private ViewImagePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot order differs from argument order, so each cast must match the view type at its
        // slot; a mismatched type throws ClassCastException during construction.
        super(bindingComponent, roots[0], 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (com.fenbelio.mobile.common.ui.view.RoundedRippleRevealLinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ProgressBar) bindings[2]
            , (com.fenbelio.mobile.common.ui.view.RippleFrameLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            );
        this.fakeToolbar.setTag(null);
        this.pb.setTag(null);
        this.rv.setTag(null);
        // Links the proxy to this binding, so that when the stub inflates, the proxy binds the
        // inflated layout with this binding's component and getBinding returns that binding.
        this.stubCreationPickerPermissionDialog.setContainingBinding(this);
        this.touchCatcher.setTag(null);
        setRootTag(roots);
        // Starts the dirty flag at 1 so the first pass also reaches the stub check below.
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
        // getBinding stays null until the stub is inflated, so before that this pass only resets
        // the flag.
        if (stubCreationPickerPermissionDialog.getBinding() != null) {
            // Runs the nested binding's pending work now, in the same pass, instead of waiting for
            // that binding to be scheduled separately.
            androidx.databinding.ViewDataBinding.executeBindingsOn(stubCreationPickerPermissionDialog.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
