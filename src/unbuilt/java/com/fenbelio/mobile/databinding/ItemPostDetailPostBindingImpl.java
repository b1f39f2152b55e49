/*
 * Binds the post detail item layout, inflated from a single root view, to twenty-two parent
 * fields. They include an app bar, header texts and images, a content list, a refresh layout and
 * four ViewStubProxy wrappers. Only the root coordinator layout at slot 0 is found by tag; slots 1
 * to 21 come from the id table. The constructor clears the root's tag, calls j(this) on each of
 * the four proxies, tags the root and marks the binding dirty. Each executeBindings pass clears
 * the flag and then, in declaration order, calls executeBindingsOn for each proxy whose g() result
 * is non-null.
 */
package com.fenbelio.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemPostDetailPostBindingImpl extends ItemPostDetailPostBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131427664, 1);
        sViewsWithIds.put(2131428374, 2);
        sViewsWithIds.put(2131427714, 3);
        sViewsWithIds.put(2131429442, 4);
        sViewsWithIds.put(2131428920, 5);
        sViewsWithIds.put(2131429437, 6);
        sViewsWithIds.put(2131427702, 7);
        sViewsWithIds.put(2131428304, 8);
        sViewsWithIds.put(2131429021, 9);
        sViewsWithIds.put(2131427701, 10);
        sViewsWithIds.put(2131428108, 11);
        sViewsWithIds.put(2131428319, 12);
        sViewsWithIds.put(2131429427, 13);
        sViewsWithIds.put(2131427490, 14);
        sViewsWithIds.put(2131429028, 15);
        sViewsWithIds.put(2131428021, 16);
        sViewsWithIds.put(2131429511, 17);
        sViewsWithIds.put(2131429284, 18);
        sViewsWithIds.put(2131429307, 19);
        sViewsWithIds.put(2131429290, 20);
        // The twenty-one ids fill slots 1 through 21 one to one; slot 21, the last, holds one of
        // the four ViewStubs.
        sViewsWithIds.put(2131428184, 21);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll replaces the
     * value with 1.
     */
    private long mDirtyFlags = -1L;

    public ItemPostDetailPostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Unlike the multi-root bindings, this constructor takes one root view; 22 is the slot
        // count, covering indices 0 to 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ItemPostDetailPostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 21, 18, 20 and 19 hold ViewStubs, so those four are wrapped in new proxies instead
        // of being cast directly.
        super(bindingComponent, root, 0
            , (com.fenbelio.mobile.gallery.accolades.badging.presentation.view.AccoladesBadgingRecyclerView) bindings[14]
            , (com.fenbelio.mobile.common.ui.view.LockableAppBarLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.PostContentRecyclerView) bindings[16]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[21])
            , (androidx.constraintlayout.helper.widget.Flow) bindings[8]
            , (com.fenbelio.mobile.following.ui.FollowButtonComposeView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[15]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[18])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[20])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[19])
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            );
        // Only the root was matched by tag, so it is the only view whose tag is reset here.
        this.coordinatorLayout.setTag(null);
        // The same call is made on each of the four stub proxies before the root is tagged.
        this.engagementBarStub.j(this);
        this.stubCommentsJumpToCommentsPill.j(this);
        this.stubFollowerTooltip.j(this);
        this.stubPromotedVideoCta.j(this);
        setRootTag(root);
        // Runs last, so the first rebind request happens only after every field is assigned.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is accepted and ignored, since no view here depends on a variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the nested calls, so an invalidation that arrives during
            // them stays pending for the next pass.
            mDirtyFlags = 0;
        }
        // A null result skips only that proxy; each of the four is checked separately, so any
        // combination of them may run.
        if (engagementBarStub.g() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(engagementBarStub.g());
        }
        if (stubCommentsJumpToCommentsPill.g() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(stubCommentsJumpToCommentsPill.g());
        }
        if (stubFollowerTooltip.g() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(stubFollowerTooltip.g());
        }
        if (stubPromotedVideoCta.g() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(stubPromotedVideoCta.g());
        }
    }
}
