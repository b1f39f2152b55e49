/*
 * Connects the views of the activity_assembly_debug layout to fields and keeps the included
 * toolbar binding in step with this one. The one-argument constructor maps the layout's tagged
 * views into a three-slot array: 0 is the drawer, 1 the coordinator, 2 the toolbar binding. The
 * second constructor reads its fields from that array. Binding state is a bit mask of dirty flags
 * guarded by this object's lock, and invalidation, pending checks, the lifecycle owner and
 * execution are each passed on to the toolbar binding as well.
 */
package ai.brireno.medialabads2.databinding;

import ai.brireno.medialabads2.ResourceIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ActivityAssemblyDebugBindingImpl extends ActivityAssemblyDebugBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the coordinator, contains an include named default_toolbar, built from the
        // default_toolbar layout, whose binding is placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1, 
            new String[] {"default_toolbar"},
            new int[] {2},
            new int[] {ResourceIds.layout.default_toolbar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    public ActivityAssemblyDebugBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivityAssemblyDebugBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field 0 for the toolbar binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (ai.brireno.medialabads2.databinding.DefaultToolbarBinding) bindings[2]
            );
        this.drawerLayout.setTag(null);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.coordinatorLayout.setTag(null);
        // Makes this binding the container of the toolbar binding, so a rebind the toolbar
        // requests is run through this binding.
        setContainedBinding(this.toolbarContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbarContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, so a single check covers both
        // bindings.
        if (toolbarContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolbarContainerChanged((ai.brireno.medialabads2.databinding.DefaultToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change to the whole toolbar object, BR._all, sets bit 0 and returns true; a change to
     * a single property returns false.
     */
    public final boolean onToolbarContainerChanged(ai.brireno.medialabads2.databinding.DefaultToolbarBinding ToolbarContainer, int fieldId) {
        if (fieldId == ai.brireno.medialabads2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are cleared under the lock before the toolbar's bindings run, so a change that
        // arrives during that run sets a new bit for the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarContainer);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarContainer
    flag mapping end*/
}
