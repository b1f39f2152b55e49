/*
 * Binds a card holding an AssemblyEventsView to an MLEventsViewModel. The constructor takes both
 * views from the root, clears their tags and calls invalidateAll. setObj stores the model, sets
 * dirty bit 0x1, notifies observers of the obj property and requests a rebind. executeBindings
 * then snapshots and clears the flags under the object lock and passes the model, which may be
 * null, to bindMLEventsViewModel.
 */
package ai.brireno.medialabads2.databinding;

import ai.brireno.medialabads2.BR;
import ai.brireno.medialabads2.ui.sdk.logs.AssemblyEventsView;
import ai.brireno.medialabads2.ui.sdk.logs.AssemblyEventsViewKt;
import ai.brireno.medialabads2.ui.sdk.logs.MLEventsViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ControllerEventsItemLayoutBindingImpl extends ControllerEventsItemLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final CardView cardView;
    @NonNull
    public final AssemblyEventsView eventsView;
    // Dirty Flag
    public long mDirtyFlags = -1L;
    public ControllerEventsItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots, the card at 0 and the events view at 1. Both are found by their binding tags,
        // as there is no id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludedLayouts, sViewsWithIds));
    }
    public ControllerEventsItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.cardView = ((androidx.cardview.widget.CardView) bindings[0]);
        this.cardView.setTag(null);
        this.eventsView = ((AssemblyEventsView) bindings[1]);
        this.eventsView.setTag(null);
        setRootTag(root);
        // Forces one pass even if no model is ever set, so the events view is bound with null at
        // least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2L is flag 1 (full invalidation), replacing whatever bits were set.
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
        // Any other variable id returns false, so the caller knows it was not applied; a value of
        // the wrong type fails the cast.
        if (BR.obj == variableId) {
            setObj((MLEventsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setObj(@Nullable MLEventsViewModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.obj);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so field notifications never
        // trigger a rebind.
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
        MLEventsViewModel Obj = mObj;
        // Example: setObj sets 0x1, and 0x1 & 0x3 = 1, so the adapter runs again with the new
        // model.
        if ((dirtyFlags & 0x3L) != 0) {
            AssemblyEventsViewKt.bindMLEventsViewModel(this.eventsView, Obj);
        }
    }
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
    flag mapping end*/
}
