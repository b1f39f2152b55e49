/*
 * A list row for the loading indicator that asks for more data as soon as it is bound. Each bind
 * requests the next page of followed tags from a presenter held through a weak reference.
 */
package com.fenbelio.mobile.profile.following.view;

import android.view.View;

import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.profile.following.TagFollowingMVP;
import com.fenbelio.mobile.profile.following.model.BaseFollowedAdapterItem;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;

class ProfileLoadingIndicatorViewHolder extends BaseViewHolder<BaseFollowedAdapterItem> {

    private final WeakReference<TagFollowingMVP.Presenter> listenerRef;

    public ProfileLoadingIndicatorViewHolder(View root, WeakReference<TagFollowingMVP.Presenter> listener) {
        super(root);
        this.listenerRef = listener;
    }

    @Override
    public void bind(BaseFollowedAdapterItem item) {
        // The fetch runs only when WeakRefUtils reports the reference usable. Otherwise the bind
        // does nothing.
        if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
            listenerRef.get().fetchNextPageOfFollowedTags();
        }
    }
}
