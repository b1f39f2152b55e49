/*
 * Binds the post grid screen layout from a single root to its parent fields and also keeps the
 * root coordinator layout in its own private field. Slot 0 is found by tag and slots 1 to 7 by id.
 * Slot 1 is an included layout that is bound through MainBottomBarBinding.bind, and slot 7 is a
 * ViewStub wrapped in a proxy. Each executeBindings pass clears the dirty flag and calls
 * executeBindingsOn for the empty-list proxy when its g() result is non-null.
 */
package com.fenbelio.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class PostGridActivityBindingImpl extends PostGridActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the root of an included layout, so it reaches the parent as a binding rather
        // than as a view.
        sViewsWithIds.put(2131429354, 1);
        sViewsWithIds.put(2131427669, 2);
        sViewsWithIds.put(2131429367, 3);
        sViewsWithIds.put(2131429331, 4);
        sViewsWithIds.put(2131428987, 5);
        sViewsWithIds.put(2131428991, 6);
        sViewsWithIds.put(2131428166, 7);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public PostGridActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are needed, covering indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PostGridActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If the included layout's root was not mapped, the parent receives null for that binding
        // instead of a bind call on a missing view.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[7])
            , (com.fenbelio.mobile.common.ui.view.BetterViewAnimator) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (bindings[1] != null) ? com.fenbelio.mobile.databinding.MainBottomBarBinding.bind((View) bindings[1]) : null
            , (com.fenbelio.mobile.common.ui.view.toolbar.TagGridCollapsingToolbar) bindings[3]
            );
        this.emptyList.j(this);
        // The root is assigned only after super returns, because Java allows no field assignment
        // before the parent constructor call.
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The root was found by tag, so its tag is reset once it has been mapped.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the empty-list stub is checked on the first pass.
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
            // The flag is cleared first, so an invalidation during the nested call remains
            // pending.
            mDirtyFlags = 0;
        }
        if (emptyList.g() != null) {
            // Only the stub's nested binding is executed here; the included bottom bar binding is
            // not run from this method.
            androidx.databinding.ViewDataBinding.executeBindingsOn(emptyList.g());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
