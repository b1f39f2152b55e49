/*
 * Binds the third-party options card: one button whose click calls showAppLovin on the current
 * AppLovinOptionsEventsViewModel. Views come from mapBindings in three slots, the click listener
 * is built once, and invalidateAll requests the rebind in which executeBindings attaches it.
 * setObj only records the model and marks flag 0x1. No view reads the model, so the click handler
 * looks it up when the button is pressed.
 */
package ai.brireno.medialabads2.databinding;

import ai.brireno.medialabads2.BR;
import ai.brireno.medialabads2.ResourceIds;
import ai.brireno.medialabads2.generated.callback.OnClickListener;
import ai.brireno.medialabads2.ui.sdk.options.applovin.AppLovinOptionsEventsViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ThirdPartyOptionsLayoutBindingImpl extends ThirdPartyOptionsLayoutBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title is found by id into slot 2. Slot 0 is the card root and slot 1 the button,
        // hence 3 slots.
        sViewsWithIds.put(ResourceIds.id.title, 2);
    }
    @NonNull
    public final CardView mCardView;
    @NonNull
    public final Button mShowAppLovinButton;
    public final View.OnClickListener mShowAppLovinClickListener;

    public ThirdPartyOptionsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ThirdPartyOptionsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, since nothing here watches LiveData, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            );
        this.mCardView = (CardView) bindings[0];
        this.mCardView.setTag(null);
        this.mShowAppLovinButton = (Button) bindings[1];
        this.mShowAppLovinButton.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId, but the click handler runs the same call whatever
        // the id.
        mShowAppLovinClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings checks, so only a full invalidation attaches
                // the click listener.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.obj == variableId) {
            setObj((AppLovinOptionsEventsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setObj(@Nullable AppLovinOptionsEventsViewModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // 0x1 marks the new model, but executeBindings checks only 0x2, so this rebind changes
            // no view. The click handler sees the new model through mObj.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.obj);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step leaves bits set meanwhile for the
            // next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mShowAppLovinButton.setOnClickListener(mShowAppLovinClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // mObj is read at click time. A click before any model is set, or after it is set to null,
        // does nothing.
        AppLovinOptionsEventsViewModel obj = mObj;
        boolean objJavaLangObjectNull = false;



        objJavaLangObjectNull = (obj) != (null);
        if (objJavaLangObjectNull) {


            obj.showAppLovin();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
    flag mapping end*/
}
