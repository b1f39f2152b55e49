/*
 * Drives the first load of the explore feed. fetchExploreFeed asks the Model for items and routes
 * the result to the View, and onFetchError turns a failure into a message the user can read. The
 * View is held through a WeakReference, and each callback checks it with
 * WeakRefUtils.isWeakRefSafe before calling get(), so a result that arrives after the view is gone
 * is dropped.
 */
package com.fenbelio.mobile.feed;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.feed.util.BaseFeedModel;
import com.fenbelio.mobile.feed.util.BaseFeedView;
import com.fenbelio.mobile.util.ResponseUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.SingleSubscriber;

public class ExploreFeedPresenter extends BaseFeedPresenter {

    final Model model;
    final WeakReference<View> viewRef;

    public ExploreFeedPresenter(View view, Model model) {
        super(view, model);
        viewRef = new WeakReference<>(view);
        this.model = model;
    }

    public void fetchExploreFeed() {
        model.getExploreFeedItems(new SingleSubscriber<List<BaseFeedAdapterItem>>() {
            @Override
            public void onSuccess(List<BaseFeedAdapterItem> items) {

                // On success the view first hears that the initial fetch finished, then receives
                // the items with isRefresh set to false.
                if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                    viewRef.get().onInitialFeedFetched();
                    viewRef.get().onFeedItemsFetched(items, false);
                }
            }

            @Override
            public void onError(Throwable error) {
                if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                    viewRef.get().onInitialFeedFetchFailed();
                }
                // Called outside the weak-reference check because onFetchError makes its own
                // check; removeLoadingIndicator is true, so the view also drops its loading item.
                onFetchError(error, true);
            }
        });
    }

    @Override
    void onFetchError(Throwable e, boolean removeLoadingIndicator) {
        if (WeakRefUtils.isWeakRefSafe(viewRef)) {
            String errorString = ResponseUtils.getErrorMsgFromThrowable(e, R.string.generic_network_error, R.string.generic_error);
            viewRef.get().onFeedFetchFailed(errorString, removeLoadingIndicator);
        }
    }

    public interface View extends BaseFeedView {
        void onInitialFeedFetched();

        void onInitialFeedFetchFailed();
    }

    public interface Model extends BaseFeedModel {
        void getExploreFeedItems(SingleSubscriber<List<BaseFeedAdapterItem>> subscriber);
    }
}
