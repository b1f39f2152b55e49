/*
 * Connects the gallery detail layout's views to the binding base class and keeps the bindings of
 * its view stubs up to date. The static table gives each of 22 view ids a slot in the array that
 * mapBindings fills. The private constructor casts those slots into the base class fields and
 * links each of the five stub proxies back to this binding. A dirty-flag word, guarded by this
 * object's lock, records pending work: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it and then runs the binding of every stub that has been inflated.
 */
package com.fenbelio.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbelio.mobile.R;

public class ViewGalleryDetail2BindingImpl extends ViewGalleryDetail2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.coordinator, 1);
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.backBtResId, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.author_name_layout, 5);
        sViewsWithIds.put(R.id.metadata_spacer, 6);
        sViewsWithIds.put(R.id.giftBt, 7);
        sViewsWithIds.put(R.id.follower, 8);
        sViewsWithIds.put(R.id.more, 9);
        sViewsWithIds.put(R.id.promoted_author, 10);
        sViewsWithIds.put(R.id.overflow_button, 11);
        sViewsWithIds.put(R.id.time, 12);
        sViewsWithIds.put(R.id.accoladesRecyclerView, 13);
        sViewsWithIds.put(R.id.refresh_layout, 14);
        sViewsWithIds.put(R.id.list, 15);
        sViewsWithIds.put(R.id.stub_comments_jump_to_comments_pill, 16);
        sViewsWithIds.put(R.id.multiLikeOverlay, 17);
        sViewsWithIds.put(R.id.actions_view_stub, 18);
        sViewsWithIds.put(R.id.actions_view_v2_stub, 19);
        sViewsWithIds.put(R.id.upvoteAndDownvote, 20);
        sViewsWithIds.put(R.id.stub_follower_tooltip, 21);
        sViewsWithIds.put(R.id.tags_tooltip_stub, 22);
    }

    public ViewGalleryDetail2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 23 is the 22 slots from the id table plus slot 0 for the root; the filled
        // array goes straight to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ViewGalleryDetail2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange has nothing to
        // react to. The casts must follow the order of the base constructor's parameters: for
        // example, bindings[13] is the accolades recycler view because its id was put at 13.
        // ViewStub slots are wrapped in ViewStubProxy so they can be inflated later.
        super(bindingComponent, root, 0
            , (com.fenbelio.mobile.gallery.accolades.badging.presentation.view.AccoladesBadgingRecyclerView) bindings[13]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[18])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[19])
            , (com.fenbelio.mobile.common.ui.view.LockableAppBarLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.fenbelio.mobile.common.ui.view.layout.AuthorLinearLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (com.fenbelio.mobile.common.ui.follower.FollowerButton) bindings[8]
            , (android.widget.ImageButton) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.Space) bindings[6]
            , (com.fenbelio.mobile.gallery.multilike.MultiLikeOverlayView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[0]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[16])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[21])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[22])
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            );
        // Linking each stub proxy to this binding lets a layout inflated from the stub get a
        // binding that executeBindings can later reach through getBinding.
        this.actionsViewStub.setContainingBinding(this);
        this.actionsViewV2Stub.setContainingBinding(this);
        // Clears any tag on the root frame before setRootTag stores this binding on root.
        this.rootFrame.setTag(null);
        this.stubCommentsJumpToCommentsPill.setContainingBinding(this);
        this.stubFollowerTooltip.setContainingBinding(this);
        this.tagsTooltipStub.setContainingBinding(this);
        setRootTag(root);
        // Marks the binding dirty so the first rebind pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only read or written under this object's lock, the same lock used in
        // hasPendingBindings and executeBindings.
        synchronized(this) {
                // Bit 0 is the only flag set here, and any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This also reports true for the initial all-ones value set before the first
            // invalidateAll.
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
        // No fields are observed, so a change never triggers a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the work, so an invalidation that arrives during the
            // pass makes the binding dirty again instead of being lost.
            mDirtyFlags = 0;
        }
        // A stub's binding stays null until that stub is inflated; each one that exists is run
        // immediately, so nested views update in the same pass.
        if (actionsViewStub.getBinding() != null) {
            executeBindingsOn(actionsViewStub.getBinding());
        }
        if (actionsViewV2Stub.getBinding() != null) {
            executeBindingsOn(actionsViewV2Stub.getBinding());
        }
        if (stubCommentsJumpToCommentsPill.getBinding() != null) {
            executeBindingsOn(stubCommentsJumpToCommentsPill.getBinding());
        }
        if (stubFollowerTooltip.getBinding() != null) {
            executeBindingsOn(stubFollowerTooltip.getBinding());
        }
        if (tagsTooltipStub.getBinding() != null) {
            executeBindingsOn(tagsTooltipStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
