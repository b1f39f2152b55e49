/*
 * Connects the views of fragment_preview_post to the fields declared by
 * FragmentPreviewPostBinding. mapBindings walks the root and fills a 12-slot array, where slot 0
 * is the root FrameLayout and slots 1 to 11 come from the sViewsWithIds table. The private
 * constructor then casts those slots into the parent's fields and wraps the four ViewStubs in
 * proxies. Because there are no variables or observed fields, a rebind only clears the dirty flag
 * and refreshes the bindings of any stubs already inflated.
 */
package com.fenbelio.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbelio.mobile.R;

public class FragmentPreviewPostBindingImpl extends FragmentPreviewPostBinding  {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array. For example,
        // R.id.autosuggestion_stub maps to 10, so the first proxy in the constructor wraps
        // bindings[10].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_container, 1);
        sViewsWithIds.put(R.id.up_button, 2);
        sViewsWithIds.put(R.id.ripple_fl, 3);
        sViewsWithIds.put(R.id.upload_action_tv, 4);
        sViewsWithIds.put(R.id.view_post_tv, 5);
        sViewsWithIds.put(R.id.save_action_tv, 6);
        sViewsWithIds.put(R.id.post_items_rv, 7);
        sViewsWithIds.put(R.id.progress_bar_stub, 8);
        sViewsWithIds.put(R.id.options_menu_stub, 9);
        sViewsWithIds.put(R.id.autosuggestion_stub, 10);
        sViewsWithIds.put(R.id.tags_tooltip_stub, 11);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentPreviewPostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 12 is one slot for the root plus the eleven IDs in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentPreviewPostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not slot order, and the 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[10])
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[9])
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[8])
            , (com.fenbelio.mobile.common.ui.view.RippleFrameLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[11])
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.autosuggestionStub.setContainingBinding(this);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag on the root FrameLayout once mapBindings has used it.
        this.mboundView0.setTag(null);
        this.optionsMenuStub.setContainingBinding(this);
        this.progressBarStub.setContainingBinding(this);
        this.tagsTooltipStub.setContainingBinding(this);
        // Attaches this binding to the root view so that a later bind on the same view can find
        // it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with the single bit 0x1, which is enough for
                // hasPendingBindings to report true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the stub work starts, so an
            // invalidateAll arriving during the rebind sets them again instead of being lost.
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub is inflated, so only stubs that have been inflated
        // are rebound, and each is checked on its own.
        if (this.autosuggestionStub.getBinding() != null) {
            executeBindingsOn(this.autosuggestionStub.getBinding());
        }
        if (this.optionsMenuStub.getBinding() != null) {
            executeBindingsOn(this.optionsMenuStub.getBinding());
        }
        if (this.progressBarStub.getBinding() != null) {
            executeBindingsOn(this.progressBarStub.getBinding());
        }
        if (this.tagsTooltipStub.getBinding() != null) {
            executeBindingsOn(this.tagsTooltipStub.getBinding());
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
