/*
 * Connects the four controls of the assembly_env_view layout to fields by their view ids. A static
 * table maps each id to a slot in the array that mapBindings fills, with slot 0 holding the
 * ConstraintLayout root. The second constructor casts each slot to its view type. setObj only
 * stores the model, which getObj returns, and executeBindings clears the dirty flags without
 * touching any view.
 */
package ai.brireno.medialabads2.databinding;

import ai.brireno.medialabads2.BR;
import ai.brireno.medialabads2.ui.sdk.environment.EnvironmentSetupViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AssemblyEnvViewBindingImpl extends AssemblyEnvViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Id to slot: environment_title is 1, env_spinners 2, path_view 3 and apply_button 4. The
        // constructor reads these same slots, so changing a slot here means changing it there too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ai.brireno.medialabads2.ResourceIds.id.environment_title, 1);
        sViewsWithIds.put(ai.brireno.medialabads2.ResourceIds.id.env_spinners, 2);
        sViewsWithIds.put(ai.brireno.medialabads2.ResourceIds.id.path_view, 3);
        sViewsWithIds.put(ai.brireno.medialabads2.ResourceIds.id.apply_button, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    public AssemblyEnvViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 plus the four ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public AssemblyEnvViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.Spinner) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[3]
            );
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit, and hasPendingBindings reports true until
                // executeBindings clears it.
                mDirtyFlags = 0x2L;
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
        // Any id other than BR.obj returns false and leaves the stored model unchanged.
        if (BR.obj == variableId) {
            setObj((ai.brireno.medialabads2.ui.sdk.environment.EnvironmentSetupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setObj(@Nullable EnvironmentSetupViewModel Obj) {
        this.mObj = Obj;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
    flag mapping end*/
}
