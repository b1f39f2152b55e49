/*
 * Binds the profile comments layout, which may have several roots, to a loading frame, a list and
 * three ViewStubProxy wrappers around stubs. Slots 0 and 4 are found by tag and slots 1 to 3 by
 * id. The constructor resets the two tagged views, calls j(this) on each proxy, tags the roots and
 * schedules a rebind. Each executeBindings pass clears the flag and then calls executeBindingsOn
 * on each proxy's g() result that is non-null.
 */
package com.fenbelio.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewProfileCommentsBindingImpl extends ViewProfileCommentsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131429303, 1);
        sViewsWithIds.put(2131429305, 2);
        // These three ids fill slots 1 to 3, and slot 4 is left for a view found by tag; all three
        // entries are ViewStubs.
        sViewsWithIds.put(2131429304, 3);
    }

    public ViewProfileCommentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Five slots are needed, indices 0 to 4, with only 1 to 3 coming from the id table.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private ViewProfileCommentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The proxies take slots 1, 3 and 2 in that argument order, so they do not follow the
        // order of the id table.
        super(bindingComponent, roots[0], 0
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            );
        // Slots 0 and 4 were matched by tag, so only these two views have their tags reset.
        this.loading.setTag(null);
        this.recyclerview.setTag(null);
        this.stubProfileEmpty.j(this);
        this.stubProfileError.j(this);
        this.stubProfileLoggedOut.j(this);
        setRootTag(roots);
        // Runs after all fields and proxies are set up, so the first pass can check every stub.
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
        // Any id is reported as accepted while nothing is stored.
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
        // Each of the three proxies is checked separately; if none has a non-null result, the pass
        // only clears the flag.
        if (stubProfileEmpty.g() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(stubProfileEmpty.g());
        }
        if (stubProfileError.g() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(stubProfileError.g());
        }
        if (stubProfileLoggedOut.g() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(stubProfileLoggedOut.g());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
