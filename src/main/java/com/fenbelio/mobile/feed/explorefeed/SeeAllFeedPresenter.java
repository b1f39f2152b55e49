/*
 * Connects SeeAllFeedView to its Model for loading, sorting and restoring see-all items. Each
 * request passes the model an observer that sends success to the view and turns a failure into a
 * message string for onFeedFetchFailed. The view is held through a WeakReference, and every
 * callback checks it first, so results that arrive after the view is gone are dropped. The nested
 * View and Model interfaces are the contract both sides implement.
 */
package com.fenbelio.mobile.feed.explorefeed;

import androidx.annotation.NonNull;
import io.reactivex.rxjava3.disposables.Disposable;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.feed.BaseFeedAdapterItem;
import com.fenbelio.mobile.feed.BaseFeedPresenter;
import com.fenbelio.mobile.feed.FeedItemViewModel;
import com.fenbelio.mobile.feed.util.BaseFeedModel;
import com.fenbelio.mobile.feed.util.BaseFeedView;
import com.fenbelio.mobile.util.ResponseUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.lang.ref.WeakReference;
import java.util.List;

public class SeeAllFeedPresenter extends BaseFeedPresenter {
    /**
     * Weak so that a pending model callback does not keep the view alive; check it with
     * isWeakRefSafe before each use.
     */
    WeakReference<View> viewRef;
    /**
     * The same model passed to the base presenter, kept here with the see-all interface type so
     * its extra methods can be called.
     */
    Model model;

    public SeeAllFeedPresenter(View view, Model model) {
        super(view, model);
        viewRef = new WeakReference<>(view);
        this.model = model;
    }

    @Override
    protected Location getAnalyticsLocation() {
        // Events from this presenter are reported under the search location.
        return Location.SEARCH;
    }

    public FeedItemViewModel getCurrentParentItem() {
        return model.getCurrentParentItem();
    }

    /**
     * On success the view gets onSeeAllItemsReady with the list the model returns.
     */
    public void getSeeAllItems(FeedItemViewModel feedItemViewModel) {
        model.getSeeAllFeedItemsFromParentItem(feedItemViewModel, new DisposableSingleObserver<List<BaseFeedAdapterItem>>() {
            @Override
            public void onSuccess(@NonNull List<BaseFeedAdapterItem> baseFeedAdapterItems) {
                if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                    viewRef.get().onSeeAllItemsReady(baseFeedAdapterItems);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                    // The two string resources are the fallbacks ResponseUtils may pick from; the
                    // failure is always reported with isServerError set to true.
                    String errorMessage = ResponseUtils.getErrorMsgFromThrowable(e, R.string.default_feed_loading_error, R.string.connection_dropped_feed_error);
                    viewRef.get().onFeedFetchFailed(errorMessage, true);
                }
            }
        });
    }

    /**
     * An unknown sort option name reaches onError below, the same way a network failure does.
     */
    public void getSeeAllItemsSortedBy(String sortOptionName) {
        model.getSeeAllItemsSortedBy(sortOptionName, new DisposableSingleObserver<List<BaseFeedAdapterItem>>() {
            @Override
            public void onSuccess(@NonNull List<BaseFeedAdapterItem> baseFeedAdapterItems) {
                if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                    viewRef.get().onSeeAllItemsReady(baseFeedAdapterItems);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                    String errorMessage = ResponseUtils.getErrorMsgFromThrowable(e, R.string.default_feed_loading_error, R.string.connection_dropped_feed_error);
                    viewRef.get().onFeedFetchFailed(errorMessage, true);
                }
            }
        });
    }

    /**
     * This uses onSeeAllItemsRestored rather than onSeeAllItemsReady, so the view can tell a
     * restore from a fresh load.
     */
    public void restoreSeeAllItems() {
        model.restoreSeeAllItems(new DisposableSingleObserver<List<BaseFeedAdapterItem>>() {
            @Override
            public void onSuccess(@NonNull List<BaseFeedAdapterItem> baseFeedAdapterItems) {
                if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                    viewRef.get().onSeeAllItemsRestored(baseFeedAdapterItems);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                    String errorMessage = ResponseUtils.getErrorMsgFromThrowable(e, R.string.default_feed_loading_error, R.string.connection_dropped_feed_error);
                    viewRef.get().onFeedFetchFailed(errorMessage, true);
                }
            }
        });
    }

    /**
     * Callbacks the presenter sends beyond the base feed view: one for new or sorted items and one
     * for restored items.
     */
    public interface View extends BaseFeedView {
        void onSeeAllItemsReady(List<BaseFeedAdapterItem> items);
        void onSeeAllItemsRestored(List<BaseFeedAdapterItem> items);
    }

    /**
     * Each request reports its result through the given observer rather than returning it; see
     * SeeAllFeedActivityModel for the implementation.
     */
    public interface Model extends BaseFeedModel {
        FeedItemViewModel getCurrentParentItem();
        void getSeeAllFeedItemsFromParentItem(FeedItemViewModel feedItemViewModel, DisposableSingleObserver subscriber);
        void getSeeAllItemsSortedBy(String sortOptionName, DisposableSingleObserver subscriber);
        void restoreSeeAllItems(DisposableSingleObserver subscriber);
    }
}
