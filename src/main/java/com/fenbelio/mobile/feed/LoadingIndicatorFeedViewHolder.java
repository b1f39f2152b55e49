package com.fenbelio.mobile.feed;

import android.text.TextUtils;
import android.view.View;

import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.feed.util.FeedAdapterListener;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;

/**
 * Loading indicator view holder that asks for more data when it is bound. With a parent feed
 * item it requests that item's next sub-page, or removes itself when there is none; otherwise
 * it requests the next main page.
 */
public class LoadingIndicatorFeedViewHolder extends BaseViewHolder<FeedLoadingIndicatorItem> {
    /**
     * Weak references keep this holder from holding the listener and adapter alive.
     */
    WeakReference<FeedAdapterListener> listenerRef;
    WeakReference<FeedAdapter> adapterRef;

    public LoadingIndicatorFeedViewHolder(View itemView, WeakReference<FeedAdapterListener> weakListener, FeedAdapter feedAdapter) {
        super(itemView);
        listenerRef = weakListener;
        adapterRef = new WeakReference<>(feedAdapter);
    }

    /**
     * Every bind triggers a load request. Without a live adapter, parentItem stays null and the
     * main page is requested.
     */
    @Override
    public void bind(FeedLoadingIndicatorItem item) {
        FeedItemViewModel parentItem = null;

        if (WeakRefUtils.isWeakRefSafe(adapterRef)) {
            parentItem = adapterRef.get().getParentFeedItem();
        }

        if (WeakRefUtils.isWeakRefSafe(listenerRef)) {
            if (parentItem != null) {
                if (!TextUtils.isEmpty(parentItem.nextPageUrl.urlString)) {
                    listenerRef.get().onRequestNextSubPage(parentItem, adapterRef);
                } else {
                    // Removal is posted instead of done during bind, and the adapter reference is
                    // checked again because it may be cleared before the runnable runs.
                    itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (WeakRefUtils.isWeakRefSafe(adapterRef)) {
                                adapterRef.get().removeLoadingItem();
                            }
                        }
                    });
                }
            } else {
                listenerRef.get().onRequestNextMainPage();
            }
        }
    }
}
