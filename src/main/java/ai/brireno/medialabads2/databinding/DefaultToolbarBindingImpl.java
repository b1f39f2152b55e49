/*
 * Binds a layout whose root is an AppBarLayout holding a toolbar, and has no data variables to
 * apply. The short constructor finds the views through mapBindings and hands them to the full
 * constructor. That constructor stores the views, tags the root and calls invalidateAll. The
 * rebind it requests reaches executeBindings, which only clears the dirty flag.
 */
package ai.brireno.medialabads2.databinding;

import ai.brireno.medialabads2.ResourceIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public class DefaultToolbarBindingImpl extends DefaultToolbarBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar is found by id into slot 1. Slot 0 is the root view, so mapBindings is told
        // there are 2 slots.
        sViewsWithIds.put(ResourceIds.id.toolbar, 1);
    }
    @NonNull
    public final AppBarLayout mAppBarLayout;

    public DefaultToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public DefaultToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Toolbar) bindings[1]
            );
        this.mAppBarLayout = (AppBarLayout) bindings[0];
        this.mAppBarLayout.setTag(null);
        // Links the root view to this binding after its own tag has been cleared above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding has. Any nonzero value keeps
                // hasPendingBindings true until executeBindings clears it.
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

    /**
     * No variable ids are checked here. The value is ignored and true is returned for every id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind step, since no view depends on data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
