package com.fenbelio.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbelio.mobile.R;

/**
 * Binds the older post preview's layout: the root by its tag, the other views by their ids.
 */
public class PreviewPostActivityBindingImpl extends PreviewPostActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.autosuggestion_stub, 1);
        sViewsWithIds.put(R.id.options_menu_stub, 2);
        sViewsWithIds.put(R.id.post_items_rv, 3);
        sViewsWithIds.put(R.id.progress_bar_stub, 4);
        sViewsWithIds.put(R.id.ripple_fl, 5);
        sViewsWithIds.put(R.id.save_action_tv, 6);
        sViewsWithIds.put(R.id.tags_tooltip_stub, 7);
        sViewsWithIds.put(R.id.up_button, 8);
        sViewsWithIds.put(R.id.upload_action_tv, 9);
        sViewsWithIds.put(R.id.view_post_tv, 10);
    }

    public PreviewPostActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PreviewPostActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , (com.fenbelio.mobile.common.ui.view.RippleFrameLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[7])
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.autosuggestionStub.setContainingBinding(this);
        this.optionsMenuStub.setContainingBinding(this);
        this.progressBarStub.setContainingBinding(this);
        this.tagsTooltipStub.setContainingBinding(this);
        this.mainContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
