/*
 * Keeps the PII card's views in step with a PiiDataViewModel. The email and phone fields show the
 * model's liveEmail and livePhone values, typing in them is forwarded to the model's text-change
 * methods, and the two buttons call its update methods. Changes arrive through setObj or through
 * the two observed LiveData objects, and each sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the flags under the lock and updates only the views whose
 * masks match. Click callbacks read mObj when they fire rather than at bind time.
 */
package ai.brireno.medialabads2.databinding;

import ai.brireno.medialabads2.BR;
import ai.brireno.medialabads2.ResourceIds;
import ai.brireno.medialabads2.generated.callback.OnClickListener;
import ai.brireno.medialabads2.ui.sdk.lr.PiiDataViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

public class PiiDataItemLayoutBindingImpl extends PiiDataItemLayoutBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the title is looked up by id, into slot 5. mapBindings fills slots 0 to 4 from the
        // layout itself, giving the 6 slots passed below.
        sViewsWithIds.put(ResourceIds.id.title, 5);
    }
    @NonNull
    public final CardView mCardView;
    // cached text listeners, reused across rebinds
    public OnTextChangedImpl mPhoneTextChangeListener;
    /**
     * Like the phone listener, built on the first bind that has a non-null model and afterwards
     * only retargeted through setValue.
     */
    public OnTextChangedImpl1 mMailTextChangeListener;
    /**
     * Built once in the constructor with source id 2, which _internalCallbackOnClick maps to
     * updatePhone. The email listener uses id 1, which maps to updateMail.
     */
    public final View.OnClickListener mUpdatePhoneClickListener;
    public final View.OnClickListener mUpdateEmailClickListener;

    /**
     * Forwards each phone edit to phoneTextChange on the model it holds. setValue returns null for
     * a null model, so the caller installs no watcher rather than one with nothing to call.
     */
    public static class OnTextChangedImpl implements TextViewBindingAdapter.OnTextChanged{
        public PiiDataViewModel value;
        public OnTextChangedImpl setValue(PiiDataViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count){
            this.value.phoneTextChange(s, start, before, count);
        }
    }

    /**
     * Same shape as OnTextChangedImpl, but it forwards email edits to mailTextChange.
     */
    public static class OnTextChangedImpl1 implements TextViewBindingAdapter.OnTextChanged{
        public PiiDataViewModel value;
        public OnTextChangedImpl1 setValue(PiiDataViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count){
            this.value.mailTextChange(s, start, before, count);
        }
    }

    public PiiDataItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public PiiDataItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData slots: 0 for liveEmail and 1 for livePhone, the
        // same ids onFieldChange switches on. The view slots are 1 email field, 3 phone field, 5
        // title, 2 email button and 4 phone button.
        super(bindingComponent, root, 2
            , (EditText) bindings[1]
            , (EditText) bindings[3]
            , (TextView) bindings[5]
            , (Button) bindings[2]
            , (Button) bindings[4]
            );
        this.emailField.setTag(null);
        this.mCardView = (CardView) bindings[0];
        this.mCardView.setTag(null);
        this.phoneField.setTag(null);
        this.updateEmail.setTag(null);
        this.updatePhone.setTag(null);
        setRootTag(root);
        mUpdatePhoneClickListener = new OnClickListener(this, 2);
        mUpdateEmailClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask in executeBindings. A full invalidation therefore
                // refreshes both texts, both watchers and the click listeners.
                mDirtyFlags = 0x8L;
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
            setObj((PiiDataViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setObj(@Nullable PiiDataViewModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // 0x4 marks the model itself and falls in masks 0xd, 0xc and 0xe. A new model rereads
            // and re-registers both LiveData and retargets the watchers, but leaves the click
            // listeners (0x8) as they are.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.obj);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for email, 1 for phone.
        // Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeObjLiveEmail((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeObjLivePhone((LiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeObjLiveEmail(LiveData<String> ObjLiveEmail, int fieldId) {
        // Only a whole-value change (BR._all) sets bit 0x1. Returning true tells the base class a
        // rebind is needed. That rebind touches just the email text, because 0x1 falls only in
        // mask 0xd.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeObjLivePhone(LiveData<String> ObjLivePhone, int fieldId) {
        // Mirrors the email case with bit 0x2. That bit falls only in mask 0xe, so just the phone
        // text is refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared in one locked step. A change that lands during this
        // pass then sets fresh bits for the next rebind instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<String> objLiveEmail = null;
        String objLivePhoneGetValue = null;
        PiiDataViewModel obj = mObj;
        String objLiveEmailGetValue = null;
        LiveData<String> objLivePhone = null;
        OnTextChangedImpl objPhoneTextChange = null;
        OnTextChangedImpl1 objMailTextChange = null;

        // 0xf is the union of all four bits. Each inner block rereads only what its own bits
        // depend on.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x8 | 0x4 | 0x1: a full invalidation, a new model or a new email value. For
            // example, a LiveData email update leaves dirtyFlags at 0x1, so this block runs while
            // the 0xc and 0xe blocks are skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (obj != null) {
                        // read obj.liveEmail
                        objLiveEmail = obj.getLiveEmail();
                    }
                    // Points slot 0 at the current email LiveData, or null with no model. Later
                    // changes to it then arrive at onFieldChange with id 0.
                    updateLiveDataRegistration(0, objLiveEmail);


                    if (objLiveEmail != null) {
                        // read obj.liveEmail.getValue()
                        objLiveEmailGetValue = objLiveEmail.getValue();
                    }
            }
            // Watchers are only retargeted when a model exists. With a null model both locals stay
            // null and no watcher is installed, so an installed listener always holds a non-null
            // value.
            if ((dirtyFlags & 0xcL) != 0 && obj != null) {
                    if (mPhoneTextChangeListener == null) {
                        mPhoneTextChangeListener = new OnTextChangedImpl();
                    }
                    objPhoneTextChange = mPhoneTextChangeListener.setValue(obj);
                    if (mMailTextChangeListener == null) {
                        mMailTextChangeListener = new OnTextChangedImpl1();
                    }
                    objMailTextChange = mMailTextChangeListener.setValue(obj);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (obj != null) {
                        // read obj.livePhone
                        objLivePhone = obj.getLivePhone();
                    }
                    // Points slot 1 at the current phone LiveData, or null with no model, matching
                    // case 1 in onFieldChange.
                    updateLiveDataRegistration(1, objLivePhone);


                    if (objLivePhone != null) {
                        // read obj.livePhone.getValue()
                        objLivePhoneGetValue = objLivePhone.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.emailField, objLiveEmailGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The nulls take the place of the before-change, after-change and inverse-binding
            // listeners, so only on-change events are forwarded.
            TextViewBindingAdapter.setTextWatcher(this.emailField, null, objMailTextChange, null, null);
            TextViewBindingAdapter.setTextWatcher(this.phoneField, null, objPhoneTextChange, null, null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.phoneField, objLivePhoneGetValue);
        }
        // Bit 0x8 comes from invalidateAll, so the click listeners are attached on a full
        // invalidation and not touched when only the model or a LiveData changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.updateEmail.setOnClickListener(mUpdateEmailClickListener);
            this.updatePhone.setOnClickListener(mUpdatePhoneClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // sourceId is the id each OnClickListener was built with: 1 for the email button, 2 for
        // the phone button. mObj is read at click time, so the latest model is used and a click
        // with no model does nothing.
        if (sourceId == 1) {
            PiiDataViewModel obj = mObj;
            if (obj != null) {
                obj.updateMail();
            }
        } else if (sourceId == 2) {
            PiiDataViewModel obj = mObj;
            if (obj != null) {
                obj.updatePhone();
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj.liveEmail
        flag 1 (0x2L): obj.livePhone
        flag 2 (0x4L): obj
        flag 3 (0x8L): null
    flag mapping end*/
}
