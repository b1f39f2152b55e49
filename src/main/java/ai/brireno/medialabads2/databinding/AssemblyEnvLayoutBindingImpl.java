/*
 * Binds an EnvironmentSetupViewModel to the AssemblyEnvironmentSetupView shown inside a card.
 * setObj, whether called directly or through setVariable, stores the model, sets bit 0 and asks
 * for a rebind. executeBindings later takes and clears the flags under the lock. If bit 0 or the
 * full-invalidation bit 1 was set, it passes the current model to
 * bindAssemblyEnvironmentSetupViewModel, so when several setObj calls happen before one pass, that
 * pass uses the last model stored.
 */
package ai.brireno.medialabads2.databinding;

import ai.brireno.medialabads2.BR;
import ai.brireno.medialabads2.ui.sdk.environment.EnvironmentSetupViewKt;
import ai.brireno.medialabads2.ui.sdk.environment.EnvironmentSetupViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AssemblyEnvLayoutBindingImpl extends AssemblyEnvLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final ai.brireno.medialabads2.ui.sdk.environment.AssemblyEnvironmentSetupView environmentSetupView;

    public AssemblyEnvLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots and no includes or id table: index 0 is the card root and index 1 the setup
        // view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public AssemblyEnvLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.environmentSetupView = (ai.brireno.medialabads2.ui.sdk.environment.AssemblyEnvironmentSetupView) bindings[1];
        this.environmentSetupView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other variable id returns false and leaves the stored model unchanged.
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
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs registered listeners of obj, and requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(BR.obj);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every local field, since the count passed to ViewDataBinding is 0.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read after the flags are taken, so a setObj that lands in between is bound
        // in this pass, and the bit it set causes one more pass.
        ai.brireno.medialabads2.ui.sdk.environment.EnvironmentSetupViewModel obj = mObj;
        // The 0x3 mask covers bit 0 (obj set) and bit 1 (invalidateAll). For example, right after
        // the constructor the flags are 0x2, so the view receives the model even while it is still
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
                EnvironmentSetupViewKt.bindAssemblyEnvironmentSetupViewModel(this.environmentSetupView, obj);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
    flag mapping end*/
}
