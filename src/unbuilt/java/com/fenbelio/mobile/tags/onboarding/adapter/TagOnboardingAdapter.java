/*
 * Grid adapter for tag onboarding that shows title, subtitle and tag rows from a single list of
 * items. Each item's type decides both its view type and its span width. Follow-button clicks from
 * every tag holder go to one internal listener, which forwards them to the outer listener through
 * a weak reference. A shared enabled flag is handed to each tag holder when it is created.
 */
package com.fenbelio.mobile.tags.onboarding.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.FabricUtils;
import com.fenbelio.mobile.util.WeakRefUtils;
import com.fenbelio.mobile.view.adapter.BaseRecyclerViewAdapter;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TagOnboardingAdapter extends BaseRecyclerViewAdapter<BaseTagOnboardingAdapterItem, BaseViewHolder<? extends BaseTagOnboardingAdapterItem>> {

    /**
     * One instance is shared by the adapter and every tag holder, so setEnabled changes the state
     * that those holders were given.
     */
    AdapterEnabledProvider adapterEnabledProvider;

    /**
     * A single forwarder is passed to every tag holder, so holders never hold the outer listener
     * directly.
     */
    AdapterItemClickListeners itemClickListeners = new AdapterItemClickListeners();

    /**
     * Held weakly, so the adapter does not keep the listener alive; once it is collected, clicks
     * are dropped.
     */
    WeakReference<TagOnboardingAdapterListener> adapterListenerRef;

    public TagOnboardingAdapter(GridLayoutManager gridLayoutManager, TagOnboardingAdapterListener adapterListener) {
        super(null);
        this.adapterListenerRef = new WeakReference<>(adapterListener);
        adapterEnabledProvider = new AdapterEnabledProvider();

        // Positions at or past items.size() get the full gridLayoutManager.a() width; any other
        // position asks its item type, so tags take 1 span and headers take the full value.
        gridLayoutManager.a(new GridLayoutManager.c_2() {
            @Override
            public int getSpanSize(int position) {
                if (items.size() <= position) {
                    return gridLayoutManager.a();
                }
                return items.get(position).getItemType().getSpanSize(gridLayoutManager.a());
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The id returned here comes back as viewType in onCreateViewHolder, where fromId maps it
        // to a holder.
        return items.get(position).getItemType().getTypeId();
    }

    public void setEnabled(boolean enabled) {
        adapterEnabledProvider.setAdapterEnabled(enabled);
    }

    /**
     * Replaces items with a copy of data, or with an empty list for null, and sends no change
     * notification, so the caller must notify afterwards.
     */
    public void setItemsWihtoutNotify(List<BaseTagOnboardingAdapterItem> data) {
        items.clear();
        items = data == null ? new ArrayList<>() : new ArrayList<>(data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // An exception during binding is caught and passed to the crash-reporting helper instead
        // of escaping onBindViewHolder.
        try {
            holder.bind(items.get(position));
        } catch (Exception e) {
            FabricUtils.crashInDebugAndLogToFabricInProd(e);
        }
    }

    @Override
    public BaseViewHolder<? extends BaseTagOnboardingAdapterItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type that fromId does not recognise falls through to the tag holder.
        switch (BaseTagOnboardingAdapterItem.TagOnboardingItemType.fromId(viewType)) {
            case TITLE:
                return new TagOnboardingTitleViewHolder(inflater.inflate(R.layout.item_tag_onboarding_title, parent, false));
            case SUBTITLE:
                return new TagOnboardingSubtitleViewHolder(inflater.inflate(R.layout.item_tag_onboarding_subtitle, parent, false));
            case TAG:
            default:
                return new TagOnboardingTagViewHolder(inflater.inflate(R.layout.item_tag_onboarding_tag, parent, false), itemClickListeners, adapterEnabledProvider);
        }
    }

    public interface TagOnboardingAdapterListener extends TagOnboardingTagViewHolder.ClickListener {
        // Currently no-op - just aggregating single click handler
    }

    private class AdapterItemClickListeners implements TagOnboardingTagViewHolder.ClickListener {
        @Override
        public void onFollowButtonClicked(View v, int position, FollowableTagItemViewModel tag) {
            // The weak reference is checked before get() so the call is skipped once the listener
            // is gone.
            if (WeakRefUtils.isWeakRefSafe(adapterListenerRef)) {
                adapterListenerRef.get().onFollowButtonClicked(v, position, tag);
            }
        }
    }

    // Holder class which can be passed around to share the enabled state
    static class AdapterEnabledProvider {

        private boolean isAdapterEnabled = true;

        public AdapterEnabledProvider() {}

        public boolean isAdapterEnabled() {
            return isAdapterEnabled;
        }

        public void setAdapterEnabled(boolean enabled) {
            isAdapterEnabled = enabled;
        }
    }
}
