/*
 * Binds a layout of a card holding an AssemblyOptionsView to an AssemblyOptionsViewModel. The
 * constructor pulls both views out of the root, clears their tags and calls invalidateAll, so a
 * first pass runs even with no model. setObj or setVariable stores the model, sets dirty bit 0x1
 * and asks for a rebind. executeBindings later takes and clears the flags under the object lock
 * and hands the model, possibly null, to bindAssemblyOptionsViewModel.
 */
package ai.brireno.medialabads2.databinding;

import ai.brireno.medialabads2.BR;
import ai.brireno.medialabads2.ui.sdk.options.AssemblyOptionsView;
import ai.brireno.medialabads2.ui.sdk.options.AssemblyOptionsViewKt;
import ai.brireno.medialabads2.ui.sdk.options.AssemblyOptionsViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AssemblyOptionsLayoutBindingImpl extends AssemblyOptionsLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final CardView cardView;
    @NonNull
    public final AssemblyOptionsView optionsView;
    // Dirty Flag
    public long mDirtyFlags = -1L;
    public AssemblyOptionsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of view slots: slot 0 is the card and slot 1 the options view. Both are
        // located by their binding tags, since no id table is given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludedLayouts, sViewsWithIds));
    }
    public AssemblyOptionsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.cardView = ((androidx.cardview.widget.CardView) bindings[0]);
        this.cardView.setTag(null);
        this.optionsView = ((AssemblyOptionsView) bindings[1]);
        this.optionsView.setTag(null);
        setRootTag(root);
        // Marks a full rebind, so the options view is bound once, with a null model if setObj is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; an earlier 0x1 bit is still covered because executeBindings
            // tests both bits together.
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
        this.mObj = Obj;
        synchronized(this) {
            // executeBindings reads and clears the flags under the same lock, so a change made
            // while a pass runs sets a fresh bit instead of being lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.obj);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so every field change is
        // ignored.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // obj
        AssemblyOptionsViewModel Obj = mObj;

        // 0x3 matches a model change (0x1) or a full invalidation (0x2). After construction the
        // flags are 2, and 2 & 3 = 2, so the adapter runs with whatever mObj holds.
        if ((dirtyFlags & 0x3L) != 0) {

                AssemblyOptionsViewKt.bindAssemblyOptionsViewModel(this.optionsView, Obj);
        }
    }
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
    flag mapping end*/
}
