/*
 * Concrete binding for assembly_options_view that locates fourteen views, the root
 * ConstraintLayout plus thirteen children found by id, and hands the children to the abstract
 * parent. The model given to setObj or setVariable is only stored: it sets no dirty bit and
 * requests no rebind. executeBindings only clears the flags, so no view content is set from the
 * model here. hasPendingBindings stays true from construction until the first executeBindings
 * clears the flags.
 */
package ai.brireno.medialabads2.databinding;

import ai.brireno.medialabads2.BR;
import ai.brireno.medialabads2.ResourceIds;
import ai.brireno.medialabads2.ui.sdk.options.AssemblyOptionsViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AssemblyOptionsViewBindingImpl extends AssemblyOptionsViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array, with slot 0 reserved for the root.
        // For example, btnDevMode maps to 13, so bindings[13] becomes the parent's first view
        // argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.id.title, 1);
        sViewsWithIds.put(ResourceIds.id.layout_controls_1, 2);
        sViewsWithIds.put(ResourceIds.id.edit_text_header, 3);
        sViewsWithIds.put(ResourceIds.id.edit_text_cohort, 4);
        sViewsWithIds.put(ResourceIds.id.button_uid, 5);
        sViewsWithIds.put(ResourceIds.id.layout_controls_2, 6);
        sViewsWithIds.put(ResourceIds.id.btnResetCmp, 7);
        sViewsWithIds.put(ResourceIds.id.dynamicOptions, 8);
        sViewsWithIds.put(ResourceIds.id.toggle_fcap, 9);
        sViewsWithIds.put(ResourceIds.id.toggle_logging, 10);
        sViewsWithIds.put(ResourceIds.id.dynamicAdOptions, 11);
        sViewsWithIds.put(ResourceIds.id.btnProgress, 12);
        sViewsWithIds.put(ResourceIds.id.btnDevMode, 13);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // Dirty Flag
    public long mDirtyFlags = -1L;
    public AssemblyOptionsViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root in slot 0 and the thirteen ids in slots 1 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludedLayouts, sViewsWithIds));
    }
    public AssemblyOptionsViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: btnDevMode
        // comes from slot 13, btnProgress from 12 and btnResetCmp from 7.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[5]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[11]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[8]
            , (android.widget.EditText) bindings[4]
            , (ai.brireno.medialabads2.ui.sdk.options.MLTestHeaderEditText) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            );
        this.rootLayout = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        // Only the root's tag is cleared, because the other views were found by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2L is flag 1 (full invalidation); a rebind is requested even though executeBindings
            // does nothing beyond clearing the flags.
            mDirtyFlags = 2L;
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
        if (BR.obj == variableId) {
            setObj((AssemblyOptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setObj(@Nullable AssemblyOptionsViewModel Obj) {
        // A plain store with no lock or flag change, so a later rebind still does not read it.
        this.mObj = Obj;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
    flag mapping end*/
}
