/*
 * Coordinates a paged stream of gallery posts shown by a detail activity: it asks its Model to
 * fetch the stream, the next page or related posts, and passes results to the activity, which it
 * holds only through a weak reference. Each presenter owns one GalleryDetailDataSource, shared
 * with its Model and its sub-presenters. Each presenter is also registered in the
 * PostStreamManager under an id that is saved in the activity's state bundle, so a recreated
 * activity gets the same instance back from getDetailPresenter. Ad insertion, promoted posts and
 * swipes are delegated to an AdPostManager. Lifecycle events are forwarded to the sub-presenters
 * it created.
 */
package com.fenbelio.mobile.gallery.inside;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.mvp.BasePresenter;
import com.fenbelio.mobile.common.ui.tags.TagGridMediatorImpl;
import com.fenbelio.mobile.engine.ads.model.fetch.PromotedPost;
import com.fenbelio.mobile.engine.ads.nimbus.ImgurNimbusAdLoader;
import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.favoritefolder.gridedit.FavoritesFolderDetailMediator;
import com.fenbelio.mobile.feed.mediator.FeedSearchMediator;
import com.fenbelio.mobile.feed.mediator.UserFeedMediator;
import com.fenbelio.mobile.gallery.inside.ads.AdPostManager;
import com.fenbelio.mobile.gallery.inside.ads.nimbus.ImgurNimbusAd;
import com.fenbelio.mobile.gallery.inside.ads.nimbus.ImgurNimbusAdPresenter;
import com.fenbelio.mobile.gallery.inside.ads.nimbus.InsertableAdPostModel;
import com.fenbelio.mobile.gallery.inside.models.GalleryPostViewModel;
import com.fenbelio.mobile.gallery.inside.models.ImageViewModel;
import com.fenbelio.mobile.gallery.inside.promoted.PromotedPostsManager;
import com.fenbelio.mobile.profile.ProfileMediatorImpl;
import com.fenbelio.mobile.search.SearchMediatorImpl;
import com.fenbelio.mobile.util.CrashlyticsUtils;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.NetworkUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import p.i_2;

@SuppressWarnings("WeakerAccess")
public class GalleryDetailPresenter extends BasePresenter {
    /**
     * Prefix for insertable ad ids; the position is appended, so an ad at position 3 gets the id
     * "insertableAd3".
     */
    public static final String INSERTABLE_AD_HASH_ID = "insertableAd";

    /**
     * Key into PostStreamManager; it is written to the saved state so getDetailPresenter can find
     * this instance again.
     */
    private final int presenterId;
    private static final String BUNDLE_PRESENTER_ID = "detail_presenter_id";

    /**
     * The presenter outlives the activity inside PostStreamManager, so a weak reference keeps it
     * from holding a destroyed activity in memory; every use must handle get() returning null.
     */
    private WeakReference<IGalleryDetailActivity> activityRef;
    /**
     * Set by setup and updateCurrentPostId, and replaced by fetchPostStream when the fetched
     * stream holds a single post.
     */
    private String currentPostId;
    private final GalleryDetailDataSource dataSource;
    private final AdPostManager adPostManager;
    /**
     * Created lazily on the first addSubPresenter, so it stays null until a sub-presenter is made;
     * the lifecycle methods check for that.
     */
    private List<IGalleryDetailSubPresenter> subPresenters;

    private boolean isDeepLink;
    /**
     * Must be set through setModel before any fetch or insertable-ad call, because those
     * dereference it without a null check.
     */
    private Model model;
    private String tagName;
    private boolean isPromotedStream;

    /**
     * Private so instances are only made through getDetailPresenter, which also registers them
     * with PostStreamManager.
     */
    private GalleryDetailPresenter(final int id, final GalleryDetailDataSource dataSource) {
        this.presenterId = id;
        this.dataSource = dataSource;
        this.adPostManager = new AdPostManager(this);
    }

    /**
     * Negative positions are ignored. An ad is inserted only when the activity is still alive,
     * accepts an item at that position, and the model has no insertable ad there yet, so repeated
     * calls for the same position add it once. setView must have been called first, since
     * activityRef is read directly.
     */
    public void addInsertableAdPost(final int position, final InsertableAdPostModel.Type type) {
        if (position < 0) { return; }

        IGalleryDetailActivity activity = this.activityRef.get();

        if (activity != null && activity.canInsertItemAt(position) && this.model.getInsertableAdAt(position) == null) {
            // The local name shadows the field, which is why the model field is reached through
            // this.model below.
            final InsertableAdPostModel model = new InsertableAdPostModel(type, INSERTABLE_AD_HASH_ID + position);

            // The model records the ad before the activity shows it, so a later getInsertableAdAt
            // for this position finds it.
            this.model.addInsertableAdPost(position, model);

            activity.addItem(position, model);
        }
    }

    private void addSubPresenter(final IGalleryDetailSubPresenter subPresenter) {
        if (this.subPresenters == null) {
            this.subPresenters = new ArrayList<>();
        }
        this.subPresenters.add(subPresenter);
    }

    /**
     * Errors are only sent to the crash reporter; an empty result or an activity that is already
     * gone is dropped without telling the view.
     */
    private void fetchRelatedPosts(final Intent intent, final GalleryItem item) {
        this.model.fetchMoreItems(intent.getData(), item, new i_2<List<GalleryItem>>() {
            @Override
            public void onError(Throwable e) {
                ImgurApplication.component().crashlytics().logException(e);
            }

            @Override
            public void onSuccess(List<GalleryItem> items) {
                if (!ListUtils.isEmpty(items) && hasActivityRef()) {
                    getActivity().onRelatedPostsFetched(items);
                }
            }
        });
    }

    /**
     * Returns the index of the post with that id, or 0 when the id is empty or not found; with
     * posts a, b, c, "c" gives 2 and "z" gives 0, the same value as a match on the first post.
     */
    private int findPostPosition(final List<GalleryItem> items,
                                 final String initialPostId) {
        if (TextUtils.isEmpty(initialPostId)) {
            return 0;
        }
        int position = 0;
        for (final GalleryItem item : items) {
            if (initialPostId.equals(item.getId())) {
                return position;
            }
            position++;
        }
        return 0;
    }

    @NonNull
    public static GalleryDetailPresenter getDetailPresenter(@Nullable final Bundle savedInstanceState) {
        // Restores or creates a presenter: a saved id is looked up in PostStreamManager, and a
        // null id or a missing stream falls through to building a new one.
        final PostStreamManager postStreamManager = ImgurApplication.component().postStreamManager();
        GalleryDetailPresenter presenter = null;
        if (savedInstanceState != null && savedInstanceState.containsKey(BUNDLE_PRESENTER_ID)) {
            // Restore the presenter kept from a previous instance
            final int id = savedInstanceState.getInt(BUNDLE_PRESENTER_ID);
            presenter = postStreamManager.getStream(id);
        }
        if (presenter == null) { // Restoration of activity empty or null Presenter ID
            // A new presenter gets a fresh data source and a newly generated id, and is registered
            // before being returned, so the id saved later can find it again.
            presenter = new GalleryDetailPresenter(postStreamManager.generateGalleryDetailId(), new GalleryDetailDataSource());
            postStreamManager.addStream(presenter.getId(), presenter);
        }
        return presenter;
    }

    private boolean hasActivityRef() {
        return activityRef != null && activityRef.get() != null;
    }

    private IGalleryDetailActivity getActivity() {
        return activityRef.get();
    }

    /**
     * Any external event that causes a change to the currently viewed post will be wrapped in here,
     * to notify the view to rebind the view with our new data.
     */
    private void notifyViewOfDataChange() {
        if (hasActivityRef()) {
            getActivity().reportPostStateChanged();
        }
    }

    /**
     * The sub-presenter shares this presenter's data source and is kept in subPresenters, so it
     * receives result, pause, save and destroy callbacks until removeSubPresenter takes it out.
     */
    public IGalleryDetailSubPresenter createSubPresenter(int id) {
        GalleryDetailSubPresenter detailSubPresenter = new GalleryDetailSubPresenter(this, dataSource, id);
        addSubPresenter(detailSubPresenter);
        return detailSubPresenter;
    }

    /**
     * Unlike the other overload, this ad presenter is not added to subPresenters, so it gets no
     * forwarded lifecycle callbacks.
     */
    public ImgurNimbusAdPresenter createSubPresenter(ImgurNimbusAd.View imgurNimbusAdView) {
        return new ImgurNimbusAdPresenter(imgurNimbusAdView, dataSource);
    }

    public void fetchNextPageOfPosts() {
        // Both outcomes reach the activity only if it is still alive; errors are also logged
        // whether or not it is.
        model.fetchNextPage(new i_2<List<GalleryItem>>() {
            @Override
            public void onError(Throwable e) {
                ImgurApplication.component().crashlytics().logException(e);
                if (hasActivityRef()) {
                    getActivity().onNextPagePostStreamFetchFailed();
                }
            }

            @Override
            public void onSuccess(@NonNull List<GalleryItem> t) {
                if (hasActivityRef()) {
                    getActivity().onNextPagePostStreamFetched(t);
                }
            }
        });
    }

    /**
     * Flow: tell the view a fetch began, ask the model for the stream, then hand the result to the
     * activity; refresh is only passed through to the activity callbacks.
     */
    public void fetchPostStream(final Intent intent, final boolean refresh) {
        if (hasActivityRef()) {
            getActivity().onPostStreamFetchStarted();
        }

        // Any intent carrying a data URI counts as a deep link; this is recomputed on every call.
        isDeepLink = intent.getData() != null;

        model.fetchStreamOfPosts(intent.getData(), new i_2<List<GalleryItem>>() {
            @Override
            public void onError(Throwable e) {
                // Network errors are not logged.
                if (!NetworkUtils.isNetworkError(e)) {
                    // Only non-network failures are reported, so connectivity drops do not count
                    // as crashes.
                    CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e, true);
                }

                if (hasActivityRef()) {
                    getActivity().onPostStreamFetchFailed(currentPostId, refresh);
                }
            }

            @Override
            public void onSuccess(@NonNull List<GalleryItem> t) {
                if (WeakRefUtils.isWeakRefSafe(activityRef)) {
                    IGalleryDetailActivity activity = activityRef.get();

                    if (activity instanceof GalleryDetail2Activity) {
                        // The starting position is computed from currentPostId before the
                        // single-post branch below can replace it.
                        int startingPosition = findPostPosition(t, currentPostId);
                        // The ad manager is initialised only when the view is a
                        // GalleryDetail2Activity; other views get no ad setup.
                        adPostManager.init(activity, (GalleryDetail2Activity) activity, isPromotedStream, startingPosition);
                    }

                    activity.onPostStreamFetched(t, currentPostId, refresh);
                }

                GalleryDetailMediator mediator = getMediator();
                boolean isStreamEnabled = intent.getBooleanExtra("com.fenbelio.mobile.DEEPLINK_STREAM", true);

                // A one-post stream from the gallery, or with no mediator, is widened with related
                // posts unless the intent sets the stream extra to false; the extra defaults to
                // true when absent.
                if ((mediator == null || mediator instanceof GalleryMediatorImpl) && isStreamEnabled && t.size() == 1) {
                    GalleryItem item = t.get(0);
                    // currentPostId becomes the fetched post's id after the activity was already
                    // called with the previous id.
                    currentPostId = item.getId();
                    fetchRelatedPosts(intent, item);
                }
            }
        });
    }

    public void fetchPromotedPost() {
        adPostManager.fetchPromotedPost();
    }

    /**
     * Maps the mediator type to an analytics location; both search mediators map to SEARCH, and a
     * null or unknown mediator gives NONE.
     */
    public Location getAnalyticsLocation() {
        GalleryDetailMediator mediator = getMediator();
        if (mediator instanceof GalleryMediatorImpl) {
            return Location.GALLERY;
        } else if (mediator instanceof UserFeedMediator) {
            return Location.FEED;
        } else if (mediator instanceof FeedSearchMediator) {
            return Location.SEARCH;
        } else if (mediator instanceof TagGridMediatorImpl) {
            return Location.TAG;
        } else if (mediator instanceof SearchMediatorImpl) {
            return Location.SEARCH;
        } else if (mediator instanceof FavoritesFolderDetailMediator) {
            return Location.FOLDER;
        } else if (mediator instanceof ProfileMediatorImpl) {
            return Location.PROFILE;
        } else if (mediator instanceof SnacksMediator) {
            return Location.SNACK;
        } else {
            return Location.NONE;
        }
    }

    @Nullable
    public String getAnalyticsLocationId() {
        GalleryDetailMediator mediator = getMediator();
        String currentLocationId = null;
        if (mediator instanceof GalleryMediatorImpl) {
            currentLocationId = ((GalleryMediatorImpl) mediator).galleryType().getAnalyticsType().getValue();
        } else if (mediator instanceof UserFeedMediator) {
            // No ID for user feed
        } else if (mediator instanceof FeedSearchMediator) {
            currentLocationId = ((FeedSearchMediator) mediator).getQuery();
        } else if (mediator instanceof TagGridMediatorImpl) {
            currentLocationId = ((TagGridMediatorImpl) mediator).getDisplayName();
        } else if (mediator instanceof SearchMediatorImpl) {
            currentLocationId = ((SearchMediatorImpl) mediator).getQuery();
        } else if (mediator instanceof FavoritesFolderDetailMediator) {
            currentLocationId = ((FavoritesFolderDetailMediator) mediator).folderId();
        } else if (mediator instanceof ProfileMediatorImpl) {
            currentLocationId = ((ProfileMediatorImpl) mediator).username();
        } else if (mediator instanceof SnacksMediator) {
            currentLocationId = ((SnacksMediator) mediator).getSnackpackName();
        }

        return currentLocationId;
    }

    public int getCurrentPage() {
        return dataSource.getPage();
    }

    /**
     * Falls back to 0 when the activity is gone, which cannot be told apart from the first pager
     * item.
     */
    public int getCurrentPosition() {
        IGalleryDetailActivity activity = activityRef.get();
        return (activity != null) ? activity.getCurrentPagerItemIndex() : 0;
    }

    @Nullable
    public GalleryItem getCurrentPost() {
        // Reads the post from the data source by currentPostId, so it follows updateCurrentPostId
        // and the single-post case of fetchPostStream.
        return dataSource.getPost(currentPostId);
    }

    public String getCurrentPostId() {
        return currentPostId;
    }

    @Nullable
    public Map<String, String> getContextualAnalyticsMetadata() {
        // Returns null in every case.
        return null;
    }

    @Override
    public boolean onPresentableActivityResult(final Activity activity,
                                               final int request,
                                               final int result,
                                               final Intent data) {
        // Forwards the result to every sub-presenter, and returns false in every case, including
        // when there are none.
        if (subPresenters == null) {
            return false;
        }
        for (IGalleryDetailSubPresenter subPresenter : subPresenters) {
            subPresenter.onPresentableActivityResult(request, result, data);
        }
        return false;
    }

    @Override
    public void onPresentableDestroyed() {
        if (!ListUtils.isEmpty(subPresenters)) {

            // Iterate in reverse order
            for (int i = subPresenters.size() - 1; i >= 0; i--) {
                subPresenters.get(i).onDestroyed();
            }
        }
    }

    /**
     * Separate from onPresentableDestroyed: this releases only the ad manager and leaves the
     * sub-presenters alone.
     */
    public void onDestroy() {
        adPostManager.onDestroy();
    }

    @Override
    public void onPresentablePaused(final Activity activity) {
        if (!ListUtils.isEmpty(subPresenters)) {
            for (IGalleryDetailSubPresenter subPresenter : subPresenters) {
                subPresenter.onPause();
            }
        }
    }

    /**
     * Ad manager state travels in the activity's own bundle, apart from the presenter id written
     * in onPresentableSaveState.
     */
    public void onRestoreInstanceState(Bundle savedState) {
        adPostManager.onRestoreInstanceState(savedState);
    }

    @Override
    public void onPresentableSaveState(final Bundle bundle) {
        // Written first so getDetailPresenter can restore this instance even when there are no
        // sub-presenters to save.
        bundle.putInt(BUNDLE_PRESENTER_ID, presenterId);
        if (!ListUtils.isEmpty(subPresenters)) {
            for (IGalleryDetailSubPresenter subPresenter : subPresenters) {
                subPresenter.onSaveInstanceState();
            }
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        adPostManager.onSaveInstanceState(outState);
    }

    /**
     * Notifies the view that the current post changed after the user favorited it.
     */
    public void onFavoritePostClicked() {
        notifyViewOfDataChange();
    }

    public void onFollowButtonClicked() {
        notifyViewOfDataChange();
    }

    public void onPostSwipe(final int position) {
        adPostManager.onPostSwipe(position);
    }

    /**
     * Removes the ad from the model only; unlike addInsertableAdPost, it does not tell the
     * activity to drop the item.
     */
    public void removeInsertableAdPost(final int position) {
        if (position < 0) { return; }

        final InsertableAdPostModel insertableAd = this.model.getInsertableAdAt(position);
        if (insertableAd != null) {
            this.model.removeInsertableAdPost(position);
        }
    }

    /**
     * Does nothing when the list was never created or is empty.
     */
    public void removeSubPresenter(final IGalleryDetailSubPresenter subPresenter) {
        if (!ListUtils.isEmpty(subPresenters)) {
            this.subPresenters.remove(subPresenter);
        }
    }

    public void setGalleryItemPromotedPostAtPosition(final int position, @NonNull final GalleryItem item) {
        this.dataSource.setGalleryItemPromotedPostAtPosition(position, item);
    }

    /**
     * Hands the shared data source to the model; this must happen before any fetch, since fetches
     * go through the model.
     */
    public void setModel(Model model) {
        this.model = model;
        this.model.setDataSource(dataSource);
    }

    /**
     * The model receives a view model wrapping the item, while the data source stores the raw
     * promoted post, both under the same position.
     */
    public void setPromotedPost(final int position, final PromotedPost promotedPost, final GalleryItem item) {
        this.model.setPromotedPost(position, new GalleryPostViewModel(item, dataSource));
        this.dataSource.setPromotedPost(position, promotedPost);
    }

    /**
     * The mediator and page are stored in the data source, which is where getMediator,
     * getCurrentPage and the analytics methods read them from.
     */
    public void setup(final String firstPostId,
                      @NonNull final GalleryDetailMediator mediator,
                      final int page,
                      boolean isPromotedStream,
                      @Nullable final String tagName) {
        this.currentPostId = firstPostId;
        this.isPromotedStream = isPromotedStream;
        this.dataSource.setup(mediator, page);
        this.tagName = tagName;
    }

    /**
     * Replaces any earlier reference, so a recreated activity must call this again before it
     * receives callbacks.
     */
    public void setView(IGalleryDetailActivity galleryDetailActivity) {
        this.activityRef = new WeakReference<>(galleryDetailActivity);
    }

    public void updateCurrentPostId(final String currentPostId) {
        this.currentPostId = currentPostId;
    }

    /**
     * Updates the {@link List<ImageViewModel>} for the {@link GalleryPostViewModel} at the specified {@param position}.
     *
     * @param position        position of the {@link GalleryPostViewModel}.
     * @param imageViewModels list of updated {@link ImageViewModel}.
     */
    public void updatePostFromLightbox(final int position,
                                       @NonNull final List<ImageViewModel> imageViewModels) {
        model.updateImageViewModels(position, imageViewModels);
    }

    public int getId() {
        return this.presenterId;
    }

    public boolean isDeepLink() {
        return this.isDeepLink;
    }

    public GalleryDetailMediator getMediator() {
        return this.dataSource.getMediator();
    }

    public String getTagName() {
        return this.tagName;
    }

    public GalleryItem getPost(String postId) {
        return this.model.getPost(postId);
    }

    public PromotedPost getPromotedPostByPos(Integer pos) {
        return dataSource.getPromotedPostByPos(pos);
    }

    public boolean hasPromotedPostGalleryItem(final int position,
                                              @NonNull final GalleryItem item) {
        return dataSource.hasPromotedPostGalleryItem(position, item);
    }

    public boolean isPromotedStream() {
        return isPromotedStream;
    }

    @Nullable
    public ImgurNimbusAdLoader getNimbusAdLoader() {
        // Returns null when the activity has been collected; setView must have been called first.
        final IGalleryDetailActivity activity = this.activityRef.get();

        if (activity != null) {
            return activity.getNimbusAdLoader();
        } else {
            return null;
        }
    }

    /**
     * Callbacks the activity implements; the presenter calls them only while the weak reference
     * still resolves.
     */
    public interface IGalleryDetailActivity extends PromotedPostsManager.View {
        boolean addItem(int position, @NonNull GalleryItem item);
        boolean canInsertItemAt(final int position);
        int getCurrentPagerItemIndex();
        void onNextPagePostStreamFetched(@NonNull List<GalleryItem> items);
        void onNextPagePostStreamFetchFailed();
        void onPostStreamFetched(List<GalleryItem> items, @NonNull String firstId, boolean initFlow);
        void onPostStreamFetchFailed(@NonNull String firstId, boolean initFlow);
        void onPostStreamFetchStarted();
        void reportPostStateChanged();
        void onRelatedPostsFetched(List<GalleryItem> items);
        void removeItem(int position);

        @Nullable
        ImgurNimbusAdLoader getNimbusAdLoader();
    }

    /**
     * Fetching and in-memory post storage behind the presenter; results come back through i_2
     * callbacks with onSuccess and onError.
     */
    public interface Model {
        void addInsertableAdPost(int position, InsertableAdPostModel model);
        void fetchMoreItems(Uri deepLinkData, GalleryItem currentItem, i_2<List<GalleryItem>> relatedPostsCallback);
        void fetchNextPage(i_2<List<GalleryItem>> nextPageSubscriber);
        void fetchStreamOfPosts(Uri deepLink, i_2<List<GalleryItem>> subscriber);
        @Nullable InsertableAdPostModel getInsertableAdAt(int position);
        GalleryItem getPost(String postId);
        GalleryPostViewModel getPromotedPostAt(int position);
        void removeInsertableAdPost(final int position);
        void setDataSource(GalleryDetailDataSource dataSource);
        void setPromotedPost(final int position, final GalleryPostViewModel viewModel);
        void updateImageViewModels(int position, List<ImageViewModel> imageViewModels);
    }
}
