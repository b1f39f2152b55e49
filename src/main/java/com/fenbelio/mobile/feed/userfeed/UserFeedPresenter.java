/*
 * Connects a user feed view to its model: it asks the model for the first page, later pages, or a
 * poll for new posts, and sends the results back to the view. The view is held only through a weak
 * reference, and every callback checks that reference first, so results that arrive after the view
 * is gone are dropped. Before any fetched list reaches the view, ad placeholder items in it are
 * swapped in place for ad view models. A signed-out user gets the signed-out state instead of a
 * fetch.
 */
package com.fenbelio.mobile.feed.userfeed;

import android.content.Context;
import io.reactivex.rxjava3.disposables.Disposable;

import androidx.annotation.NonNull;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.engine.ads.banner.FeedAdViewModel;
import com.fenbelio.mobile.engine.ads.banner.InAlbumAdViewModel;
import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.feed.BaseFeedAdapter;
import com.fenbelio.mobile.feed.BaseFeedAdapterItem;
import com.fenbelio.mobile.feed.BaseFeedPresenter;
import com.fenbelio.mobile.feed.FeedItemViewModel;
import com.fenbelio.mobile.feed.util.BaseFeedModel;
import com.fenbelio.mobile.feed.util.BaseFeedView;
import com.fenbelio.mobile.gallery.grid.NewPostNotification;
import com.fenbelio.mobile.util.ResponseUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.lang.ref.WeakReference;
import java.util.List;

import timber.log.Timber;

public class UserFeedPresenter extends BaseFeedPresenter {

    /**
     * Held weakly so that pending fetches do not keep a discarded view alive. The same view is
     * also passed to the base presenter.
     */
    final WeakReference<View> viewRef;
    final Model model;

    public UserFeedPresenter(View view, Model model) {
        super(view, model);
        viewRef = new WeakReference<>(view);
        this.model = model;
    }

    @Override
    protected Location getAnalyticsLocation() {
        return Location.HORIZONTAL_LIST;
    }

    public boolean isUserSignedIn() {
        return ImgurApplication.component().imgurAuth().isLoggedIn();
    }

    public void clearModelItems() {
        model.clearItems();
    }

    /**
     * The flag is passed to the model as its refresh argument. On success the view receives the
     * items with false, which marks them as a first page, and on failure it receives a message
     * built from the throwable with two string resource ids as fallbacks.
     */
    public void fetchUserFeed(boolean shouldClearFeedItems) {
        if (ImgurApplication.component().imgurAuth().isLoggedIn()) {
            model.fetchFeed(new DisposableSingleObserver<List<BaseFeedAdapterItem>>() {
                @Override
                public void onSuccess(@NonNull List<BaseFeedAdapterItem> feedAdapterItems) {
                    if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                        applyPrefetchedAds(UserFeedPresenter.this, feedAdapterItems);
                        viewRef.get().onFeedItemsFetched(feedAdapterItems, false);
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                        String errorMsg = ResponseUtils.getErrorMsgFromThrowable(e,
                                2132083273, 2132083272);
                        viewRef.get().onFeedFetchFailed(errorMsg, true);
                    }
                }
            }, shouldClearFeedItems);
        } else {
            if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                viewRef.get().showSignedOutState();
            }
        }
    }

    @Override
    public void onOpenGalleryDetail(Context context, FeedItemViewModel feedItemViewModel, int adapterPosition) {
        super.onOpenGalleryDetail(context, feedItemViewModel, adapterPosition);
    }

    @Override
    public void onRequestNextMainPage() {
        // Results are passed with true to mark them as a following page, and errors go to the base
        // presenter's onFetchError.
        model.fetchNextPage(new DisposableSingleObserver<List<BaseFeedAdapterItem>>() {
            @Override
            public void onSuccess(@NonNull List<BaseFeedAdapterItem> feedAdapterItems) {
                if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                    applyPrefetchedAds(UserFeedPresenter.this, feedAdapterItems);
                    viewRef.get().onFeedItemsFetched(feedAdapterItems, true);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                onFetchError(e, true);
            }
        });
    }

    /**
     * Uses a fetch that the model does not persist, and compares it with the items currently
     * shown. When a notification is needed, only an indicator is shown, and the fetched list
     * itself is never handed to the view. Poll errors are only logged, so a failed poll leaves the
     * feed untouched.
     */
    public void pollNewFeedPosts(final List<BaseFeedAdapterItem> currentFeedItems) {
        if (ImgurApplication.component().imgurAuth().isLoggedIn()) {
            model.fetchFeedWithoutPersisting(new DisposableSingleObserver<List<BaseFeedAdapterItem>>() {
                @Override
                public void onSuccess(@NonNull List<BaseFeedAdapterItem> feedAdapterItems) {
                    if (WeakRefUtils.isWeakRefSafe(viewRef)
                            && NewPostNotification.isFeedNotificationNeeded(feedAdapterItems, currentFeedItems)) {
                        applyPrefetchedAds(UserFeedPresenter.this, feedAdapterItems);
                        viewRef.get().showNewPostIndicator();
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    Timber.w(e, "Encountered error while polling for new feed items");
                }
            });
        } else {
            if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                viewRef.get().showSignedOutState();
            }
        }
    }

    /**
     * Loops through all result items and populate ones with ads that were prefetched
     *
     * @param items items to inject ads into
     */
    static void applyPrefetchedAds(UserFeedPresenter presenter, List<BaseFeedAdapterItem> items) {
        presenter.replaceFeedItemWithAdPrefetched(items);
    }

    /**
     * Items are replaced by position with set rather than added or removed, so the list keeps its
     * size. For example, a 300x250 placeholder at index 3 becomes an in-album ad model built with
     * 3, and a 320x50 one at index 3 becomes a feed ad model built with 3 and its type. All other
     * items are left unchanged.
     */
    private void replaceFeedItemWithAdPrefetched(List<BaseFeedAdapterItem> items) {
        int index = 0;
        for (BaseFeedAdapterItem item : items) {
            // If valid item at this index was found, swap it out with pre-fetched Ad
            if (item.getFeedItemType() == BaseFeedAdapter.FeedItemType.ITEM_AD_300_X_250) {
                items.set(index, new InAlbumAdViewModel(index));
            } else if (item.getFeedItemType() == BaseFeedAdapter.FeedItemType.ITEM_AD_320_X_50) {
                items.set(index, new FeedAdViewModel(index, item.getFeedItemType()));
            }
            index++;
        }
    }

    /**
     * Callbacks the presenter needs beyond the base feed view: the new-post indicator and the
     * signed-out state.
     */
    public interface View extends BaseFeedView {
        void showNewPostIndicator();

        void showSignedOutState();
    }

    public interface Model extends BaseFeedModel {
        /**
         * The refresh flag receives the value that fetchUserFeed calls shouldClearFeedItems.
         */
        void fetchFeed(DisposableSingleObserver<List<BaseFeedAdapterItem>> observer, boolean isRefresh);

        void fetchFeedWithoutPersisting(DisposableSingleObserver<List<BaseFeedAdapterItem>> observer);

        void clearItems();
    }
}
