/*
 * Feeds a grid of onboarding rows (titles, subtitles and followable tags) into a RecyclerView.
 * Each item's type enum gives the view-type id that onCreateViewHolder uses to pick a holder, and
 * the span size that the grid's lookup returns. Every tag holder gets the same click forwarder and
 * the same enabled flag, both owned by the adapter, so setEnabled affects all tag holders at once.
 * Follow clicks reach the listener through a weak reference.
 */
package com.fenbelio.mobile.common.ui.tags.onboarding.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.adapter.BaseRecyclerViewAdapter;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.util.CrashlyticsUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TagOnboardingAdapter extends BaseRecyclerViewAdapter<BaseTagOnboardingAdapterItem, BaseViewHolder<? extends BaseTagOnboardingAdapterItem>> {

//-------------------------------- Members -----------------------------------

    WeakReference<TagOnboardingAdapterListener> adapterListenerRef;
    /**
     * One instance is shared by every tag holder created here, so flipping it changes how all
     * existing tag holders react to clicks.
     */
    AdapterEnabledProvider adapterEnabledProvider;
    /**
     * A single forwarder is handed to each tag holder and relays its follow clicks to the outer
     * listener.
     */
    AdapterItemClickListeners itemClickListeners = new AdapterItemClickListeners();

//------------------------------ Private Classes -----------------------------

    private class AdapterItemClickListeners implements TagOnboardingTagViewHolder.ClickListener {

        @Override
        public void onFollowButtonClicked(View view, int adapterPosition, @NonNull FollowableTagItemViewModel toggledItem) {
            // The listener is held weakly, so a click that arrives after the listener has been
            // collected is dropped.
            if (WeakRefUtils.isWeakRefSafe(adapterListenerRef)) {
                adapterListenerRef.get().onFollowButtonClicked(view, adapterPosition, toggledItem);
            }
        }
    }

    static class AdapterEnabledProvider {

        // By default, enabled
        private boolean isAdapterEnabled = true;

        public AdapterEnabledProvider() {
        }

        public boolean isAdapterEnabled() {
            return isAdapterEnabled;
        }

        public void setAdapterEnabled(boolean adapterEnabled) {
            isAdapterEnabled = adapterEnabled;
        }
    }

//------------------------------- Overrides ----------------------------------

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // A failing bind, such as an item whose class does not match the holder created for its
        // view type, is caught and passed to the crash helper instead of being thrown.
        try {
            holder.bind(items.get(position));
        } catch (Exception e) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e);
        }
    }

    @Override
    public BaseViewHolder<? extends BaseTagOnboardingAdapterItem> onCreateViewHolder(ViewGroup parent, int typeInt) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The int comes from getItemViewType below, so the enum round-trips through its id.
        switch (BaseTagOnboardingAdapterItem.TagOnboardingItemType.fromId(typeInt)) {
            case TITLE:
                return new TagOnboardingTitleViewHolder(inflater.inflate(R.layout.list_item_tag_onboarding_title, parent, false));
            case SUBTITLE:
                return new TagOnboardingSubtitleViewHolder(inflater.inflate(R.layout.list_item_tag_onboarding_subtitle, parent, false));
            case TAG:
            default:
                return new TagOnboardingTagViewHolder(inflater.inflate(R.layout.list_item_tag_onboarding, parent, false), itemClickListeners, adapterEnabledProvider);
        }
    }

    @Override
    public int getItemViewType(int position) {
        BaseTagOnboardingAdapterItem item = items.get(position);
        return item.getItemType().getTypeId();
    }

//--------------------------------- Public Methods --------------------------------

    public TagOnboardingAdapter(GridLayoutManager layoutManager, TagOnboardingAdapterListener adapterListener) {
        super(null);
        adapterListenerRef = new WeakReference<>(adapterListener);
        adapterEnabledProvider = new AdapterEnabledProvider();

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A position past the end of the list gets the full span count instead of reading
                // out of range.
                if (items.size() <= position) {
                    return layoutManager.getSpanCount();
                }
                return items.get(position).getItemType().getSpanSize(layoutManager.getSpanCount());
            }
        });

    }

    /**
     * Tag holders read this flag only when a click arrives, so views that are already bound are
     * not redrawn.
     */
    public void setEnabled(boolean enabled) {
        adapterEnabledProvider.setAdapterEnabled(enabled);
    }

    /**
     * Replaces the dataset without notifying the RecyclerView of any changes.
     *
     * @param items the list of items to set
     */
    public void setItemsWihtoutNotify(@Nullable List<BaseTagOnboardingAdapterItem> items) {
        this.items.clear();
        // A copy is stored, so later changes to the caller's list do not reach the adapter; a null
        // list becomes an empty one, and callers must notify the RecyclerView themselves.
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

//----------------------------- Internal Classes ---------------------------------

    public interface TagOnboardingAdapterListener extends TagOnboardingTagViewHolder.ClickListener {

    }
}
