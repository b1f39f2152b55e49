/*
 * Shows a user's followed tags in a RecyclerView, with an optional loading row at the end. Each
 * item reports a view-type enum: getItemViewType turns it into an int, and onCreateViewHolder
 * turns that int back into the enum to choose a holder. Any value that is not matched falls back
 * to an unknown-item holder. All tag holders share one click listener, which passes follow and tag
 * clicks to the presenter through a weak reference. The loading row is only ever added or removed
 * at the last index, with a matching insert or remove notification.
 */
package com.fenbelio.mobile.profile.following.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.adapter.BaseRecyclerViewAdapter;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.feed.FeedItemViewModel;
import com.fenbelio.mobile.feed.UnknownItemViewHolder;
import com.fenbelio.mobile.profile.following.TagFollowingMVP;
import com.fenbelio.mobile.profile.following.model.BaseFollowedAdapterItem;
import com.fenbelio.mobile.profile.following.model.FollowedLoadingIndicatorAdapterItem;
import com.fenbelio.mobile.profile.following.model.FollowedTagAdapterItem;
import com.fenbelio.mobile.util.CrashlyticsUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class ProfileTagAdapter extends BaseRecyclerViewAdapter<BaseFollowedAdapterItem, BaseViewHolder> {

    /**
     * Each constant's int is the RecyclerView view type. getType reverses the mapping with a
     * linear scan over values() and returns UNKNOWN for any int that matches nothing, such as 5.
     */
    public enum ProfileFollowedItemViewType {
        UNKNOWN(0),
        ITEM_TAG(1),
        ITEM_LOADING_INDICATOR(2);

        private int itemViewType;

        ProfileFollowedItemViewType(int type) {
            this.itemViewType = type;
        }

        static int getTypeValue(ProfileFollowedItemViewType type) {
            return type.itemViewType;
        }

        static ProfileFollowedItemViewType getType(int type) {
            for (ProfileFollowedItemViewType i : ProfileFollowedItemViewType.values()) {
                if (i.itemViewType == type) {
                    return i;
                }
            }
            return UNKNOWN;
        }

        public int getItemViewType() {
            return itemViewType;
        }
    }

    /**
     * This is an inner class so it can read the adapter's listenerRef and pass
     * ProfileTagAdapter.this along with the caller position, which lets the presenter act on that
     * row.
     */
    protected class ProfileTagClickListener implements ProfileTagViewHolder.ProfileTagClickListener {

        @Override
        public void onFollowViewClicked(Context context, FollowedTagAdapterItem tagVM, boolean newFollowingStatus, int callerPosition) {
            // If the presenter reference fails WeakRefUtils.isWeakRefSafe, the click is silently
            // dropped.
            if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                listenerRef.get().onFollowViewClicked(tagVM, newFollowingStatus, ProfileTagAdapter.this, callerPosition);
            }
        }

        @Override
        public void onFollowViewClicked(Context context, FeedItemViewModel viewModel, boolean newFollowingStatus) {
            //Not needed for this implementation
        }

        @Override
        public void onTagClicked(Context context, FollowedTagAdapterItem viewModel) {
            if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
                listenerRef.get().onTagClicked(viewModel);
            }
        }
    }

    /**
     * A WeakReference means this adapter does not keep the presenter reachable. Every use goes
     * through isWeakRefSafe before calling get().
     */
    private final WeakReference<TagFollowingMVP.Presenter> listenerRef;

    /**
     * One instance is created per adapter and handed to every tag holder.
     */
    private ProfileTagClickListener clickListener;

    public ProfileTagAdapter(GridLayoutManager layoutManager, TagFollowingMVP.Presenter listener) {
        super(null);
        this.listenerRef = new WeakReference<>(listener);
        clickListener = new ProfileTagClickListener();
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the enum so that this value and the one onCreateViewHolder decodes always
        // use the same numbering.
        return ProfileFollowedItemViewType.getTypeValue(items.get(position).getProfileFollowedItemType());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProfileFollowedItemViewType profileFollowedItemViewType = ProfileFollowedItemViewType.getType(viewType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only two cases are handled. UNKNOWN, and any int that getType mapped to it, falls
        // through to the unknown-item holder below. The loading holder receives the weak presenter
        // reference itself rather than the click listener.
        switch (profileFollowedItemViewType) {
            case ITEM_LOADING_INDICATOR:
                return new ProfileLoadingIndicatorViewHolder(inflater.inflate(R.layout.follow_loading_indicator, parent, false), listenerRef);
            case ITEM_TAG:
                return new ProfileTagViewHolder(inflater.inflate(R.layout.item_profile_tag, parent, false), clickListener);
        }
        return new UnknownItemViewHolder(inflater.inflate(R.layout.item_profile_unknown, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Exceptions from bind are caught here and do not escape the layout pass. They are logged
        // through Timber and passed to CrashlyticsUtils.
        try {
            holder.bind(items.get(position));
        } catch(Exception ex) {
            Timber.e("ProfileTagAdapter exception %s ", ex.getMessage());
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(ex);
        }
    }

    /**
     * Only the last slot is checked, so an empty list returns false. For example, with three items
     * the check looks at index 2.
     */
    private boolean isLoadingItemAdded() {
        final int lastIndex = items.size() - 1;
        if (lastIndex >= 0) {
            return ProfileFollowedItemViewType.ITEM_LOADING_INDICATOR == items.get(lastIndex).getProfileFollowedItemType();
        }
        return false;
    }

    /**
     * Safe to repeat: a second call while the row is present adds nothing. After adding to a list
     * of 4, the list holds 5 and position 4 is reported as inserted.
     */
    public void addLoadingItem() {
        if (!isLoadingItemAdded()) {
            items.add(new FollowedLoadingIndicatorAdapterItem());
            notifyItemInserted(items.size() - 1);
        }
    }

    public void removeLoadingItem() {
        if (isLoadingItemAdded()) {
            // The index is taken before removal, so notifyItemRemoved receives the old last
            // position, for example 4 when the size drops from 5 to 4.
            final int lastIndex = items.size() - 1;
            items.remove(lastIndex);
            notifyItemRemoved(lastIndex);
        }
    }
}
