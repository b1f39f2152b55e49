/*
 * Shows the current String held by the model's events LiveData in tvDesc and keeps it updated.
 * Dirty flag 0x1 means the observed LiveData changed, 0x2 means a new model was set and 0x4 means
 * a full rebind. Observable slot 0 holds the events LiveData: executeBindings registers it there,
 * and the base class routes its notifications to onFieldChange. onEventsChanged then sets 0x1, so
 * the next pass reads the new value. The model, the flags and the slot 0 registration are the
 * shared state.
 */
package ai.brireno.medialabads2.databinding;

import ai.brireno.medialabads2.BR;
import ai.brireno.medialabads2.ResourceIds;
import ai.brireno.medialabads2.ui.sdk.logs.MLEventsViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

public class ControllerEventsViewBindingImpl extends ControllerEventsViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // title sits in slot 2 and the spinner in slot 3. Slot 0 is the root, and slot 1 is
        // tvDesc, found through its binding tag.
        sViewsWithIds.put(ResourceIds.id.title, 2);
        sViewsWithIds.put(ResourceIds.id.controller_spinners, 3);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // Dirty Flag
    public long mDirtyFlags = -1L;
    public ControllerEventsViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }
    public ControllerEventsViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the events LiveData, observed in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.Spinner) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        // tvDesc was found through its binding tag, so its tag is cleared like the root's.
        this.tvDesc.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 4L is flag 2, the full invalidation bit.
            mDirtyFlags = 4L;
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.obj);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEventsChanged((LiveData) object, fieldId);
        }
        return false;
    }
    public final boolean onEventsChanged(LiveData Events, int fieldId) {
        // Only the whole-object id BR._all sets 0x1; any other field id returns false, and no
        // rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class schedule a rebind.
            return true;
        }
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
        // obj.events != null
        boolean objEventsJavaLangObjectNull = false;
        // obj.events
        androidx.lifecycle.LiveData<java.lang.String> ObjEvents = null;
        // obj.events.getValue()
        java.lang.String ObjEventsGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (Obj != null) {
                    // read obj.events
                    ObjEvents = Obj.getEvents();
                }
                // Replaces whatever LiveData slot 0 observed with the current one, or stops
                // observing when it is null, so after a model swap the old LiveData is no longer
                // observed.
                updateLiveDataRegistration(0, ObjEvents);

                objEventsJavaLangObjectNull = (ObjEvents) != (null);
            if (objEventsJavaLangObjectNull) {


                // The value can still be null if the LiveData holds none yet.
                ObjEventsGetValue = ObjEvents.getValue();
            }
        }
        // Example: setObj sets 0x2, and 0x2 & 0x7 = 2, so the events are read again and the text
        // is refreshed.
        if ((dirtyFlags & 0x7L) != 0) {

            // Passes the text to TextViewBindingAdapter.setText. The text is null when obj or obj.events
            // is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, ObjEventsGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): obj.events
        flag 1 (0x2L): obj
        flag 2 (0x4L): null
    flag mapping end*/
}
