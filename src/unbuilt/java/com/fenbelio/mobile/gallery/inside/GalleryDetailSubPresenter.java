/*
 * Drives one post page in the gallery detail screen: it expands a post stub into a full post,
 * merges the viewer's favorite, vote, follow and tag-follow state, pushes image view models and
 * tags to a weakly held view, then loads comments. User actions send API calls whose subscriptions
 * go to the parent GalleryDetailPresenter and change the shared post field in place. A
 * DetailVideoPlayerManager tracks the players, which are stopped and reported on each exit path,
 * and the nested Analytics reports one post view per instance. setup must run first, since it
 * installs the model, post, view reference and player manager; onPresentableAttached starts the
 * fetch and onPresentableDetached tears it down.
 */
package com.fenbelio.mobile.gallery.inside;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.BasicApiV3Response;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.common.model.PostUserdata;
import com.fenbelio.mobile.common.model.PostUserdataResponse;
import com.fenbelio.mobile.common.model.TagItem;
import com.fenbelio.mobile.common.model.UserFollow;
import com.fenbelio.mobile.common.ui.tags.TagGridMediatorImpl;
import com.fenbelio.mobile.common.ui.view.feedback.community.CommunitySurvey;
import com.fenbelio.mobile.creation.preview.EditPostObservables;
import com.fenbelio.mobile.engine.analytics.EngagementBarAnalytics;
import com.fenbelio.mobile.engine.analytics.FollowAnalytics;
import com.fenbelio.mobile.engine.analytics.ImpressionTracker;
import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.engine.analytics.PostAnalytics;
import com.fenbelio.mobile.engine.analytics.PromotedPostAnalytics;
import com.fenbelio.mobile.engine.analytics.dev.InterstitialAnalytics;
import com.fenbelio.mobile.engine.authentication.ImgurAuth;
import com.fenbelio.mobile.engine.db.PostModel;
import com.fenbelio.mobile.favoritefolder.gridedit.FavoritesFolderDetailMediator;
import com.fenbelio.mobile.feed.mediator.FeedSearchMediator;
import com.fenbelio.mobile.feed.mediator.UserFeedMediator;
import com.fenbelio.mobile.gallery.PostGridItem;
import com.fenbelio.mobile.gallery.comments.CommentAnalytics;
import com.fenbelio.mobile.gallery.comments.CommentSortOption;
import com.fenbelio.mobile.gallery.comments.CommentViewModel;
import com.fenbelio.mobile.gallery.grid.GalleryObservables;
import com.fenbelio.mobile.gallery.inside.analytics.VideoAnalyticsModel;
import com.fenbelio.mobile.gallery.inside.models.BaseImageViewModel;
import com.fenbelio.mobile.gallery.inside.models.ImageViewModel;
import com.fenbelio.mobile.gallery.inside.models.VideoViewModel;
import com.fenbelio.mobile.gallery.inside.video.DetailVideoPlayerManager;
import com.fenbelio.mobile.gallery.inside.video.GalleryDetailPlayerViewModel;
import com.fenbelio.mobile.gallery.inside.video.GalleryDetailVideoPlayer;
import com.fenbelio.mobile.gallery.seenstate.SeenStateManager;
import com.fenbelio.mobile.lightbox.LightboxActivity;
import com.fenbelio.mobile.newpostdetail.detail.domain.PostHypeVoteUseCase;
import com.fenbelio.mobile.newpostdetail.detail.domain.PostVoteUseCase;
import com.fenbelio.mobile.profile.ProfileActivity;
import com.fenbelio.mobile.profile.ProfileInfoPresenter;
import com.fenbelio.mobile.profile.ProfileMediatorImpl;
import com.fenbelio.mobile.search.SearchMediatorImpl;
import com.fenbelio.mobile.search.SearchSortType;
import com.fenbelio.mobile.util.GalleryDetailUtils;
import com.fenbelio.mobile.util.GalleryUtils;
import com.fenbelio.mobile.util.ImgurLink;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.PerfMetrics;
import com.fenbelio.mobile.util.ResponseUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.WeakRefUtils;
import com.squareup.sqlbrite.BriteDatabase;

import f.j.a.d.c.n_2;
import f.j.a.d.c.r;

import h.f.r.b_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import n.c.e.a;

import p.d_2;
import p.i_2;
import p.j_2;
import p.k_2;
import p.n.f_2;
import p.n.g_2;

import retrofit2.adapter.rxjava.HttpException;

import rx.schedulers.Schedulers;

/**
 * After construction, model, post, galleryDetailViewRef and videoPlayerManager are still null and
 * are set only in setup, so every public method except the constructor-backed analytics depends on
 * setup having been called.
 */
public class GalleryDetailSubPresenter implements IGalleryDetailSubPresenter {

    /**
     * Parent presenter that owns the lifetime of the API work started here
     * (addPresenterSubscription, addDisposable), and also supplies the mediator, the contextual
     * analytics metadata and the promoted-stream flag.
     */
    private GalleryDetailPresenter presenter;
    /**
     * Source of post userdata, comment pages, the remaining-comment cache and tag persistence, all
     * keyed by the post id.
     */
    private GalleryDetailDataSource dataSource;
    /**
     * Installed by setup; holds the image view models shown in the page and performs the
     * stub-to-full-post fetch used by both the normal load and polling.
     */
    private IGalleryDetailSubPresenter.Model model;
    /**
     * Current post. It is replaced by cachePostAction on each fetch emission and mutated in place
     * by favorite, vote, follow, tag and gallery actions, so it can differ from what the server
     * last returned.
     */
    private GalleryItem post;

    /**
     * Held weakly so finished network work does not keep a detached view alive; each callback
     * checks hasViewRef or WeakRefUtils.isWeakRefSafe before calling get().
     */
    private WeakReference<GalleryDetailViewInterface> galleryDetailViewRef;
    private PostVoteUseCase postVoteUseCase;
    private PostHypeVoteUseCase postHypeVoteUseCase;
    /**
     * Set by fetchPostWithUserdata and cleared when that fetch completes or the page detaches; the
     * completion callback needs the field to remove itself from the presenter.
     */
    private k_2 postFetchSubscription;
    /**
     * Polling stream started by pollPost. It is not registered with the presenter, so only
     * stopPolling, a new pollPost or onDestroyed cancels it.
     */
    private k_2 pollingSubscriber;
    /**
     * At most one comment fetch is kept; each new fetch disposes the previous one, and
     * fetchCommentsNextPage reads this field to skip a page request while one is still pending.
     */
    private b_2 commentsFetchDisp;
    /**
     * Starts at BEST and is flipped by toggleCommentSortAndReFetch; every comment fetch and the
     * fetch-started callback use the current value.
     */
    private CommentSortOption commentSortOption = CommentSortOption.BEST;
    /**
     * False after setup and set true by cachePostAction. Analytics uses it to choose between
     * reporting the view right away and buffering metadata until the post arrives.
     */
    private boolean isPostLoaded = false;
    /**
     * This is used to handle state save
     */
    private boolean isSaveStateRequested = false;
    /**
     * Guard that lets pollPost start only one polling stream; stopPolling clears it so polling can
     * be started again.
     */
    private boolean polling;

    /**
     * Created fresh in setup; every lifecycle hook calls into it, so those hooks must not run
     * before setup.
     */
    private DetailVideoPlayerManager videoPlayerManager;

    /**
     * Built once in the constructor from the parent's mediator, so location, locationId and
     * sourceSort stay fixed for the life of this sub presenter.
     */
    private Analytics analytics;
    private SeenStateManager seenStateManager;
    /**
     * Type strings sent with the favorite and publish requests, chosen by post.isAlbum(): albums
     * send the first, single images the second.
     */
    private static final String POST_SUBMISSION_TYPE = "album";
    private static final String SINGLE_IMAGE_SUBMISSION_TYPE = "image";

    /**
     * Backing class to enable telemetry during view lifecycle
     */
    static class Analytics {
        /**
         * Written by the outer onViewSelected just before Analytics.onViewSelected, and checked
         * first by getSourceNavigationType and by the navigation position logic.
         */
        private boolean isTriggeredWithSwipe;
        /**
         * Buffer for view metadata that starts empty. It is set to null after the one view report,
         * and that null is what blocks later reports and further buffering.
         */
        private Map<String, Object> metadata = new HashMap<>();
        private InterstitialAnalytics interstitialAnalytics;
        /**
         * The four fields below come from createAnalytics and are passed unchanged to every post
         * view event.
         */
        private final int postPosition;
        private final Location location;
        private final String locationId;
        private final String sourceSort;

        public Analytics(int postPosition, Location location, String locationId, String sourceSort) {
            interstitialAnalytics = new InterstitialAnalytics();
            this.postPosition = postPosition;
            this.location = location;
            this.locationId = locationId;
            this.sourceSort = sourceSort;
        }

        /**
         * Swipe wins over location: a swipe that arrives from the gallery gives POST_SWIPE, a tap
         * from a folder gives GRID_TAP, RECIRCULATION_OP gives POST_RECIRCULATION_OP, and a tap
         * from FEED or SEARCH gives UNKNOWN.
         */
        private PostAnalytics.PostSourceNavigationType getSourceNavigationType() {
            if (isTriggeredWithSwipe) {
                return PostAnalytics.PostSourceNavigationType.POST_SWIPE;
            } else if (isGridLocation()) {
                return PostAnalytics.PostSourceNavigationType.GRID_TAP;
            } else if (isPostRecirculationOpLocation()) {
                return PostAnalytics.PostSourceNavigationType.POST_RECIRCULATION_OP;
            }

            return PostAnalytics.PostSourceNavigationType.UNKNOWN;
        }

        /**
         * Only these four locations count as grid taps; SEARCH, FEED, SNACK and NONE do not.
         */
        private boolean isGridLocation() {
            return location == Location.GALLERY ||
                    location == Location.FOLDER ||
                    location == Location.PROFILE ||
                    location == Location.TAG;
        }

        private boolean isPostRecirculationOpLocation() {
            return location == Location.RECIRCULATION_OP;
        }

        /**
         * One-shot view report: it bumps the session's viewed-post count, fires the album pixel,
         * sends the full post view event and, for post type 1, an interstitial view, then nulls
         * the metadata buffer so any later call returns at the guard.
         */
        private void reportPostViewedAnalytics(GalleryItem post, int accoladesCount, boolean isPromotedStream, Map<String, ?> metadata, int previousPostPosition) {
            // The view is only reported once; metadata is cleared after reporting.
            if (this.metadata == null) {
                return;
            }

            ImgurApplication.component().sessionManager().incrementPostsViewed();

            // The pixel needs a non-null id and fires for albums and for gallery posts alike, so a
            // single-image post that is not in the gallery gets no pixel.
            if ((post.isAlbum() || post.isInGallery()) && post.getId() != null) {
                ImpressionTracker.fireAlbumViewPixelImpression(post.getId());
            }

            // Differentiates private vs. public posts
            boolean isPrivate = !post.isInGallery();

            // previousPostPosition arrives as 0 unless the page was reached by a swipe; the video
            // count and accolades count describe the loaded post.
            PostAnalytics.trackPostView(postPosition, post.getId(), GalleryUtils.getGalleryTagNames(post.getTags()),
                    post.getNsfw(), post.getIsAd(), post.isEligibleForAds(), isPrivate, location, locationId, sourceSort,
                    PostAnalytics.PostViewingType.DETAIL, getSourceNavigationType(), PostAnalytics.PostDesignVersion.OLD,
                    previousPostPosition, GalleryUtils.getNumberOfVideos(post.getImages()), accoladesCount);

            if (post.getPostType() == 1) {
                interstitialAnalytics.trackViewed(InterstitialAnalytics.InterstitialType.adzerk);
            }

            // Without this null the guard above would never trip, and each reselection of the page
            // would count as a new view.
            this.metadata = null;
        }

        /**
         * The model is reset after sending so that the next exit from the page, such as a second
         * unselect, starts from a cleared tracker instead of sending the same data again.
         */
        void fireVideoAnalytics(VideoAnalyticsModel analyticsModel) {
            // Promoted Post video analytics
            PromotedPostAnalytics.trackPromotedPostVideoViewed(analyticsModel);
            // Clear existing analytics tracker after fire tracking event
            analyticsModel.reset();
        }

        /**
         * Called after a non-polling fetch. It reports only while the buffer still exists and the
         * page is the selected one, merging fresh metadata into the buffer first so the report
         * carries both what was buffered and what just arrived.
         */
        void onGalleryPostLoaded(boolean isPostLoaded, boolean isViewSelected, GalleryItem metadataPost, int accoladesCount,
                                 boolean isPromotedStream, Map<String, ?> metadata) {

            // Record relevant metadata if post hasn't loaded or when coming back from background (metadata is null)
            if (this.metadata != null && isViewSelected) {
                if ((metadata != null && metadata.size() > 0)) {
                    this.metadata.putAll(metadata);
                }

                if (isPostLoaded) {
                    reportPostViewedAnalytics(metadataPost, accoladesCount, isPromotedStream, this.metadata, 0);
                }
            }

        }

        /**
         * Called each time the page is selected. A loaded post is reported now; otherwise the
         * metadata waits in the buffer for onGalleryPostLoaded, and once a report has happened the
         * buffer is null and nothing is kept.
         */
        void onViewSelected(boolean isPostLoaded, GalleryItem metadataPost, int accoladesCount,
                            boolean isPromotedStream, Map<String, ?> metadata, int previousPostPosition) {
            // Example: swiping in from position 3 sends 3 as the previous position, while a tap
            // into the page sends 0 whatever previousPostPosition holds.
            int navPosition = 0;

            if (isPostLoaded) {
                if (isTriggeredWithSwipe) {
                    navPosition = previousPostPosition;
                }

                reportPostViewedAnalytics(metadataPost, accoladesCount, isPromotedStream, metadata, navPosition);

            } else if (this.metadata != null) {
                this.metadata.putAll(metadata);
            }
        }
    }

    /**
     * Result handler for favoritePost. On failure it inverts the favorite flag and moves the count
     * with it, so a post flagged favorite with 10 favorites becomes unflagged with 9, and a post
     * unflagged with 9 becomes flagged with 10.
     */
    class FavoriteSubscriber extends i_2<BasicApiV3Response> {

        @Override
        public void onError(Throwable throwable) {
            boolean isFavorite = post.isFavorite();
            post.setFavorite(!isFavorite);

            if (isFavorite) {
                post.setFavoriteCount(post.getFavoriteCount() - 1);
            } else {
                post.setFavoriteCount(post.getFavoriteCount() + 1);
            }

            // ResponseUtils picks among the network, unknown and rate-limit messages from the
            // throwable.
            String errorMsg = ResponseUtils.getErrorMsgFromThrowable(throwable,
                    R.string.fav_action_network_error,
                    R.string.fav_action_unknown_error,
                    R.string.rate_limited_fav_text);
            if (WeakRefUtils.isWeakRefSafe(galleryDetailViewRef)) {
                galleryDetailViewRef.get().onFavoriteActionFailed(errorMsg);
            }
        }

        @Override
        public void onSuccess(BasicApiV3Response response) {
            q.a.a.a("Marked item as favorite = %b", post.isFavorite());
            engagementBarAnalytics.trackFavorite();
            PostAnalytics.trackPostInteraction(
                    post.isFavorite()
                            ? PostAnalytics.InteractionType.FAVORITE
                            : PostAnalytics.InteractionType.UNFAVORITE,
                    Location.DETAIL,
                    PostAnalytics.PostInteractionTrigger.TAP,
                    post.getId(),
                    post.getTags());
        }
    }

    /**
     * Shared by favoritePost's subscriber and both vote paths to record engagement bar taps.
     */
    private EngagementBarAnalytics engagementBarAnalytics;

    /**
     * Sets up the use cases, seen-state manager and analytics; the analytics need
     * presenter.getMediator() to be ready at construction time.
     */
    public GalleryDetailSubPresenter(GalleryDetailPresenter presenter, GalleryDetailDataSource dataSource, int postPosition) {
        postVoteUseCase = a.a(PostVoteUseCase.class);
        postHypeVoteUseCase = a.a(PostHypeVoteUseCase.class);
        seenStateManager = a.a(SeenStateManager.class);
        engagementBarAnalytics = new EngagementBarAnalytics();
        this.presenter = presenter;
        this.dataSource = dataSource;
        createAnalytics(presenter.getMediator(), postPosition);
    }

    /**
     * Used twice in one fetch chain, before processing and after the userdata merge, so post and
     * the model always match the latest emission, and isPostLoaded is true before processPost's
     * analytics callback reads it.
     */
    private p.n.b_2<GalleryItem> cachePostAction() {
        return new p.n.b_2<GalleryItem>() {
            @Override
            public void call(GalleryItem galleryItem) {
                post = galleryItem;
                model.setPost(galleryItem, GalleryDetailSubPresenter.this);
                isPostLoaded = true;
            }
        };
    }

    /**
     * @param mediator - The mediator used to go into Gallery Details
     *                 This is used for analytics purposes only
     */
    private void createAnalytics(GalleryDetailMediator mediator, int postPosition) {
        Location location;
        String locationId = null;
        String sourceSort = null;

        // The first matching mediator type wins. For example FeedSearchMediator gives SEARCH with
        // sort set to the TIME name and no locationId, ProfileMediatorImpl supplies its own
        // location, and an unknown mediator gives NONE with null locationId and sourceSort.
        if (mediator instanceof GalleryMediatorImpl) {
            location = Location.GALLERY;
            locationId = ((GalleryMediatorImpl) mediator).galleryType().getAnalyticsType().getValue();
            sourceSort = ((GalleryMediatorImpl) mediator).gallerySort().getAnalyticsType().getValue();
        } else if (mediator instanceof UserFeedMediator) {
            location = Location.FEED;
        } else if (mediator instanceof FeedSearchMediator) {
            location = Location.SEARCH;
            sourceSort = SearchSortType.TIME.getName();
        } else if (mediator instanceof TagGridMediatorImpl) {
            location = Location.TAG;
            locationId = ((TagGridMediatorImpl) mediator).getDisplayName();
            sourceSort = ((TagGridMediatorImpl) mediator).getSortType().getName();
        } else if (mediator instanceof SearchMediatorImpl) {
            location = Location.SEARCH;
            sourceSort = ((SearchMediatorImpl) mediator).getSortType().getName();
        } else if (mediator instanceof FavoritesFolderDetailMediator) {
            location = Location.FOLDER;
            locationId = ((FavoritesFolderDetailMediator) mediator).folderId();
            sourceSort = ((FavoritesFolderDetailMediator) mediator).sort().getName();
        } else if (mediator instanceof ProfileMediatorImpl) {
            ProfileMediatorImpl profileMediator = (ProfileMediatorImpl) mediator;
            location = profileMediator.location();
            locationId = profileMediator.username();
            sourceSort = profileMediator.sort().name();
        } else if (mediator instanceof SnacksMediator) {
            location = Location.SNACK;
            locationId = ((SnacksMediator) mediator).getSnackpackName();
        } else {
            location = Location.NONE;
        }

        analytics = new Analytics(postPosition, location, locationId, sourceSort);
    }

    /**
     * Both outcomes call onPostDeleted, so the view leaves the page even when the server delete
     * fails.
     */
    private void deleteUnlistedAlbum() {
        deleteUnlistedAlbum(new i_2<Boolean>() {
            @Override
            public void onError(Throwable error) {
                q.a.a.d(error, "Error deleting an unlisted album");

                if (hasViewRef()) {
                    galleryDetailViewRef.get().onPostDeleted();
                }
            }

            @Override
            public void onSuccess(Boolean successful) {
                if (hasViewRef()) {
                    galleryDetailViewRef.get().onPostDeleted();
                }
            }
        });
    }

    /**
     * The subscription is registered with the parent so it ends with the parent's subscriptions.
     */
    private void deleteUnlistedAlbum(i_2<Boolean> subscriber) {
        final k_2 subscription =
                GalleryObservables.deleteAlbumFromServer(post)
                        .toSingle()
                        .k(subscriber);
        presenter.addPresenterSubscription(subscription);
    }

    /**
     * Same pattern as the album delete: success and failure both end in onPostDeleted.
     */
    private void deleteUnlistedImages() {
        deleteUnlistedImage(new i_2<Boolean>() {
            @Override
            public void onError(Throwable error) {
                q.a.a.d(error, "Error deleting an unlisted image");

                if (hasViewRef()) {
                    galleryDetailViewRef.get().onPostDeleted();
                }
            }

            @Override
            public void onSuccess(Boolean successful) {
                if (hasViewRef()) {
                    galleryDetailViewRef.get().onPostDeleted();
                }
            }
        });
    }

    /**
     * Unlike the album overload, this chain also applies RxUtils.applyApiRequestSchedulers before
     * subscribing.
     */
    private void deleteUnlistedImage(i_2<Boolean> subscriber) {
        final k_2 subscription =
                GalleryObservables.deleteUnlistedImagesApi(post)
                        .compose(RxUtils.<Boolean>applyApiRequestSchedulers())
                        .toSingle()
                        .k(subscriber);
        presenter.addPresenterSubscription(subscription);
    }

    /**
     * Sometimes posts are scheduled for processing right after it is uploaded.
     * That processing often results in new image urls. But also one of the common cases (GIF -> MP4), if the image
     * urls have changed, the number of images and the order will stay the same.
     * This method is used to determine which images to reuse so they don't need to be reloaded and re-queued.
     *
     * @param numStubImages the number of images from the basic post data
     * @param updatedPost   the newly fetched post from which we are looking for urls.
     * @return the number of image urls we are safe to reuse.
     */
    private int determineValidStubImages(int numStubImages, GalleryItem updatedPost) {
        // The result is either numStubImages or 0. Example: 3 stub images, 3 models, an updated
        // post with 4 images, no audio change and no text annotations gives 3; an audio change on
        // image 1, or any annotation anywhere, gives 0.
        List<BaseImageViewModel> baseImageViewModels = model.getImageViewModels();
        int startNum = numStubImages;
        // Bounded by the smallest of the three counts so both get(index) calls stay inside their
        // lists.
        int imageCount = Math.min(numStubImages, Math.min(baseImageViewModels.size(), updatedPost.getImages().size()));

        int validImages = numStubImages;
        for (int index = 0; index < imageCount; index++) {
            BaseImageViewModel baseImageViewModel = baseImageViewModels.get(index);
            // Only ImageViewModel entries are compared, matching by position; other view model
            // types never reset the count.
            if (baseImageViewModel instanceof ImageViewModel &&
                    ((ImageViewModel) baseImageViewModel).getImageItem().isAudioEnabled() != updatedPost.getImages().get(index).isAudioEnabled()) {
                validImages = 0;
                break;
            }
        }

        // This scan covers every updated image, not just the first imageCount; the startNum check
        // means a post with no stub images keeps 0 either way.
        for (ImageItem imageItem : updatedPost.getImages()) {
            if (imageItem.getTextAnnotations() != null && startNum > 0) {
                validImages = 0;
                break;
            }
        }

        return validImages;
    }

    private void fireVideoAnalytics() {
        // Only video view models that carry an analytics model report; plain images and videos
        // without one are skipped.
        for (BaseImageViewModel baseImageVM : model.getImageViewModels()) {
            if (baseImageVM instanceof VideoViewModel) {
                VideoViewModel videoVM = (VideoViewModel) baseImageVM;
                if (videoVM.getAnalyticsModel() != null) {
                    analytics.fireVideoAnalytics(videoVM.getAnalyticsModel());
                }
            }
        }
    }

    /**
     * Builds a new list from post.getImages() for publishing, separate from the model's list; an
     * animated image with a non-empty MP4 becomes a VideoViewModel, flagged as promoted only for
     * an ad whose post type is 1.
     */
    private List<ImageViewModel> getImageViewModels() {
        List<ImageViewModel> imageViewModels = new ArrayList<>();
        for (ImageItem imageItem : post.getImages()) {
            if (imageItem.isAnimated() && !TextUtils.isEmpty(imageItem.getMp4())) {
                imageViewModels.add(new VideoViewModel(post.getId(), imageItem, post.getIsAd() && post.getPostType() == 1));
            } else {
                imageViewModels.add(new ImageViewModel(imageItem));
            }
        }
        return imageViewModels;
    }

    /**
     * Joins lowercased tag names with commas, for example Cats and Funny give "cats,funny"; an
     * empty or null list gives null, so the substring below always has at least one comma to trim.
     */
    private String getTagString() {
        List<TagItem> tags = post.getTags();

        if (ListUtils.isEmpty(tags)) {
            return null;
        }

        StringBuilder tagString = new StringBuilder();
        for (TagItem tag : tags) {
            tagString.append(tag.getName().toLowerCase());
            tagString.append(",");
        }

        return tagString.substring(0, tagString.length() - 1);  // remove trailing comma
    }

    /**
     * @return whether or not there's an attached view ref.
     * This is useful for background tasks that may still run after a view is detached
     */
    private boolean hasViewRef() {
        return galleryDetailViewRef != null && galleryDetailViewRef.get() != null;
    }

    /**
     * The previous up and down state must be read before setVote overwrites it. The post is then
     * replaced by the copy from GalleryDetailUtils, and the view gets the prior state of the side
     * acted on.
     */
    private void onVoteError(boolean isUpvote, String voteFail, String message) {
        boolean prevUpvoteEnabled = post.isUpvoted();
        boolean prevDownvoteEnabled = post.isDownvoted();
        post.setVote(voteFail);
        post = GalleryDetailUtils.getGalleryItemWithUpdatedVoteCounts(isUpvote, voteFail,
                prevUpvoteEnabled, prevDownvoteEnabled, post);
        if (WeakRefUtils.isWeakRefSafe(galleryDetailViewRef)) {
            boolean prevAction = isUpvote ? prevUpvoteEnabled : prevDownvoteEnabled;
            galleryDetailViewRef.get().onVoteActionFailed(isUpvote, message, prevAction);
        }
    }

    /**
     * Runs inside the fetch chain for each full post: decides how many stub images can be kept,
     * updates the model, pushes the rest to the view, refreshes tags, reports analytics for
     * non-polling fetches, then fetches comments.
     */
    private void processPost(
            GalleryItem updatedPost,
            int numStubImages,
            boolean isPollingFetch) {
        // figure out based on the images' audio settings and text annotations, whether we can safely
        // reuse image urls from the basic post data.
        int validStubImageUrls = determineValidStubImages(numStubImages, updatedPost);
        // If any stub image cannot be reused, the model's image list is emptied before setPost so
        // no outdated models remain.
        if (numStubImages != validStubImageUrls) {
            model.updateImageViewModels(Collections.EMPTY_LIST);
        }

        // Populate the model's cache of data post properties after the fetch is done.
        model.setPost(updatedPost, this);

        // Only notify the view when it is still attached
        if (hasViewRef()) {
            // Push the model data for this post to the view so it can install and
            // start any downloads
            List<BaseImageViewModel> allImageViewModels = model.getImageViewModels();

            // A polling fetch pushes all image view models
            if (isPollingFetch) {
                // Polling sends the whole list, because its URLs may differ from what the view
                // shows.
                validStubImageUrls = 0;
            }
            // subList skips models the view already has; with 2 reusable stubs and 5 models,
            // models 2 to 4 go out with offset 2.
            List<BaseImageViewModel> imageViewModels = allImageViewModels.subList(validStubImageUrls, allImageViewModels.size());
            galleryDetailViewRef.get().onPostFetched(updatedPost, imageViewModels, validStubImageUrls);
            // Tags can be deleted only by the post's author, and only while the post is in the
            // gallery.
            boolean canDeleteTag = isUserAuthorOfPost() && updatedPost.isInGallery();
            galleryDetailViewRef.get().updateTags(canDeleteTag, updatedPost.getTags());

            // Skipped for polling so repeated polls do not trigger view reporting; Analytics would
            // also ignore a repeat once the view is reported.
            if (!isPollingFetch) {
                // Track accolades count for analytics
                galleryDetailViewRef.get()
                        .getPostAccoladesCountManager()
                        .getNumPostAccolades(
                                accoladesCount -> {
                                    // Runs in a later callback, so it reads the view and post as
                                    // they are then; isPostLoaded is already true because
                                    // cachePostAction runs before processPost.
                                    analytics.onGalleryPostLoaded(isPostLoaded, galleryDetailViewRef.get().isViewSelected(), post, accoladesCount,
                                            presenter.isPromotedStream(), getContextualAnalyticsMetadata());
                                });
            }
        }

        // Sub action for fetching comments.
        fetchComments(false, isPollingFetch);
    }

    /**
     * Stop video players and fire analytics for them
     */
    private void processVideosOnViewExit() {
        // Called on every path that leaves the page or opens another screen, so each exit stops
        // playback and sends video analytics.
        videoPlayerManager.stopAllPlayers();
        fireVideoAnalytics();
    }

    /**
     * Removal chain: the API result becomes a Boolean, errors from the request become false, and
     * on true the gallery_post row is deleted and the post row and local post are marked not in
     * gallery with 0 points before the view is told.
     */
    private void removePostFromGallery() {
        k_2 sub = ImgurApplication.component().api()
                .removeFromGallery(post.getId())
                .map(new f_2<BasicApiV3Response, Boolean>() {
                    @Override
                    public Boolean call(BasicApiV3Response basicApiV3Response) {
                        return basicApiV3Response.isSuccess();
                    }
                })
                .onErrorResumeNext(d_2.just(false))
                .doOnNext(new p.n.b_2<Boolean>() {
                    @Override
                    public void call(Boolean success) {
                        if (success) {
                            final BriteDatabase briteDatabase = ImgurApplication.component().briteDatabase();
                            // Delete post from gallery_post table.
                            briteDatabase.delete("gallery_post", "post_hash=?", post.getId());

                            post.setInGallery(false);
                            post.setPoints(0);

                            // Update post to have !is_in_gallery in post table.
                            briteDatabase.update("post", new PostModel.Builder()
                                            .isInGallery(false)
                                            .points(0L)
                                            .build(),
                                    "hash=?", new String[]{post.getId()});
                        }
                    }
                })
                .compose(RxUtils.<Boolean>applyApiRequestSchedulers())
                .subscribe(new p.n.b_2<Boolean>() {
                    @Override
                    public void call(Boolean success) {
                        if (hasViewRef()) {
                            if (success) {
                                galleryDetailViewRef.get().onPostRemoved();
                            } else {
                                galleryDetailViewRef.get().onRemovePostFailed();
                            }
                        }
                        // The DELETE interaction is tracked for both true and false results, but
                        // not when the error handler runs.
                        PostAnalytics.trackPostInteraction(
                                PostAnalytics.InteractionType.DELETE,
                                Location.DETAIL,
                                PostAnalytics.PostInteractionTrigger.MORE_MENU,
                                post.getId(), post.getTags());
                    }
                }, new p.n.b_2<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        q.a.a.d(throwable, "Error removing a post from the gallery");
                        if (hasViewRef()) {
                            galleryDetailViewRef.get().onRemovePostFailed();
                        }
                    }
                });
        presenter.addPresenterSubscription(sub);
    }

    /**
     * Acts only when the response status is true; a false status changes nothing and shows
     * nothing.
     */
    private void requestFollowUser() {
        k_2 sub = ImgurApplication.component().profileApi().followUser(post.getAccountId())
                .compose(RxUtils.<UserFollow>applyApiRequestSchedulers())
                .subscribe(new p.n.b_2<UserFollow>() {
                    @Override
                    public void call(UserFollow userFollow) {
                        if (userFollow.isStatus()) {
                            // A post without follow data gets an empty UserFollow first, so the
                            // setStatus call below has an object to update.
                            if (post.getUserFollow() == null) {
                                post.setUserFollow(new UserFollow());
                            }

                            ProfileInfoPresenter profileInfoPresenter =
                                    ImgurApplication.component().profileInfoPresenter();
                            // The cached profile is updated only when its username matches the
                            // post author's account URL.
                            if (profileInfoPresenter.getProfileInfo() != null &&
                                    post.getAccountUrl().equals(profileInfoPresenter.getProfileInfo().getUsername())) {
                                profileInfoPresenter.setFollowInfo(true);
                            }

                            post.getUserFollow().setStatus(true);

                            FollowAnalytics.trackUserFollowed(String.valueOf(post.getAccountId()), Location.DETAIL);
                            if (hasViewRef()) {
                                galleryDetailViewRef.get().onFollowUserSuccess();
                            }
                        }
                    }
                }, new p.n.b_2<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Resources res = ImgurApplication.getAppContext().getResources();
                        String errorStr = res.getString(R.string.snackbar_error_following_user, post.getAccountUrl());
                        if (hasViewRef()) {
                            galleryDetailViewRef.get().onFollowUserFailure(errorStr);
                        }
                        q.a.a.d(throwable, "Error following %1$s (%2$s)", post.getAccountUrl(), post.getAccountId());
                    }
                });
        presenter.addPresenterSubscription(sub);
    }

    /**
     * updateFollowStatus calls this only when getUserFollow() is non-null and true, which the
     * setStatus call below depends on.
     */
    private void requestUnfollowUser() {
        k_2 sub = ImgurApplication.component().profileApi().unfollowUser(post.getAccountId())
                .compose(RxUtils.<Void>applyApiRequestSchedulers())
                .subscribe(new p.n.b_2<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ProfileInfoPresenter profileInfoPresenter =
                                ImgurApplication.component().profileInfoPresenter();
                        if (profileInfoPresenter.getProfileInfo() != null &&
                                post.getAccountUrl().equals(profileInfoPresenter.getProfileInfo().getUsername())) {
                            profileInfoPresenter.setFollowInfo(false);
                        }

                        post.getUserFollow().setStatus(false);
                        FollowAnalytics.trackUserUnfollowed(String.valueOf(post.getAccountId()), Location.DETAIL);
                        if (hasViewRef()) {
                            galleryDetailViewRef.get().onUnfollowUserSuccess();
                        }
                    }
                }, new p.n.b_2<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Resources res = ImgurApplication.getAppContext().getResources();
                        String errorStr = res.getString(R.string.snackbar_error_unfollowing_user, post.getAccountUrl());
                        if (hasViewRef()) {
                            galleryDetailViewRef.get().onUnfollowUserFailure(errorStr);
                        }

                        q.a.a.d(throwable, "Error unfollowing %1$s (%2$s)", post.getAccountUrl(), post.getAccountId());
                    }
                });
        presenter.addPresenterSubscription(sub);
    }

    /**
     * Unwraps a single level of cause. A wrapped HttpException with code 404 returns false; a 500
     * or a non-HTTP error returns true.
     */
    private boolean shouldDisplayErrorToUser(Throwable throwable) {
        // A 404 response is not shown to the user as an error.
        if (throwable.getCause() != null) {
            throwable = throwable.getCause();
        }

        boolean isNotFoundError = throwable instanceof HttpException && ((HttpException) throwable).code() == 404;
        return !isNotFoundError;
    }

    /**
     * Notifies the parent first, then toggles; a missing UserFollow counts as not following and
     * leads to a follow request.
     */
    private void updateFollowStatus() {
        presenter.onFollowButtonClicked();

        // toggle the follow state of the post's author
        if (post.getUserFollow() != null && post.getUserFollow().isStatus()) {
            requestUnfollowUser();
        } else {
            requestFollowUser();
        }
    }

    @Override
    public void deletePost() {
        // Albums and single images use different delete endpoints; both lead the view to
        // onPostDeleted.
        if (post.isAlbum()) {
            deleteUnlistedAlbum();
        } else {
            deleteUnlistedImages();
        }
    }

    /**
     * Flips the flag before the request. The database row gets the already flipped value only
     * after a response arrives, and an error flips the flag back; the favorite count is not
     * changed here.
     */
    @Override
    public void favPost() {
        post.setFavorite(!post.isFavorite());
        presenter.onFavoritePostClicked();
        String type = post.isAlbum() ? POST_SUBMISSION_TYPE : SINGLE_IMAGE_SUBMISSION_TYPE;
        k_2 subscription = ImgurApplication.component()
                .api()
                .favorite(type, post.getId())
                .doOnNext(new p.n.b_2<BasicApiV3Response>() {
                    @Override
                    public void call(BasicApiV3Response basicApiV3Response) {
                        ContentValues cv = new ContentValues();
                        cv.put("is_favorite", post.isFavorite());
                        ImgurApplication.component().briteDatabase()
                                .update("post", cv, "hash=?",
                                        new String[]{post.getId()});
                    }
                })
                .compose(RxUtils.<BasicApiV3Response>applyApiRequestSchedulers())
                .subscribe(new p.n.b_2<BasicApiV3Response>() {
                    @Override
                    public void call(BasicApiV3Response basicApiV3Response) {
                        q.a.a.a("Marked item as favorite = %b", post.isFavorite());
                        PostAnalytics.trackPostInteraction(
                                post.isFavorite() ? PostAnalytics.InteractionType.FAVORITE : PostAnalytics.InteractionType.UNFAVORITE,
                                Location.DETAIL,
                                PostAnalytics.PostInteractionTrigger.TAP,
                                post.getId(), post.getTags());
                    }
                }, new p.n.b_2<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        post.setFavorite(!post.isFavorite());
                    }
                });
        presenter.addPresenterSubscription(subscription);
    }

    @Override
    public void favoritePost() {
        // No local change is made here; errors go to FavoriteSubscriber, which inverts the flag
        // and count.
        presenter.onFavoritePostClicked();
        String type = post.isAlbum() ? POST_SUBMISSION_TYPE : SINGLE_IMAGE_SUBMISSION_TYPE;
        FavoriteSubscriber favoriteSubscriber = new FavoriteSubscriber();
        k_2 subscription = GalleryObservables.favoritePost(post, type)
                .toSingle()
                .k(favoriteSubscriber);
        presenter.addPresenterSubscription(subscription);
    }

    @Override
    public void fetchComments(boolean isSortChange, boolean isSystemFetch) {
        fetchComments(isSortChange, isSystemFetch, false);
    }

    @Override
    public void fetchCommentsNextPage() {
        // Returns without fetching when commentsFetchDisp exists and its d() is false, so repeated
        // scroll triggers do not start parallel page loads.
        if (commentsFetchDisp != null && !commentsFetchDisp.d()) {
            return;
        }

        fetchComments(false, false, true);
    }

    @Override
    public void fetchPostUserData() {
        // Refetches userdata for the current post and notifies the view through setPostUserdata;
        // 404 errors are not shown to the user.
        k_2 sub = dataSource.fetchPostUserData(post)
                .subscribe(new p.n.b_2<PostUserdataResponse>() {
                               @Override
                               public void call(PostUserdataResponse response) {
                                   PostUserdata postUserdata = response.getPostUserdata();
                                   setPostUserdata(post, postUserdata, true);
                               }
                           },
                        new p.n.b_2<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                q.a.a.d(throwable, "Error while fetching post userdata: id=%s, public=%b, isAlbum=%b",
                                        post.getId(), post.isInGallery(), post.isAlbum());

                                boolean shouldShowError = shouldDisplayErrorToUser(throwable);

                                if (shouldShowError && hasViewRef()) {
                                    galleryDetailViewRef.get().onPostUserDataFetchFailed();
                                }
                            }
                        });

        presenter.addPresenterSubscription(sub);
    }

    @Override
    public void fetchPostWithUserdata(GalleryItem postStub, boolean isPollingFetch) {
        // Gets a success flag only on the error path below; the success path of this chain does
        // not write to it.
        final Map<String, Object> perfMetaMap = new HashMap<>();

        // Stored in both the local and the field: the local is handed to the presenter, while the
        // field lets the completion callback and onPresentableDetached remove it.
        final k_2 subscription = postFetchSubscription = model.fetchAndSetupPostFromStub(postStub, isPollingFetch)
                .compose(RxUtils.<GalleryItem>applyApiRequestSchedulers())
                .observeOn(p.l.c.a.b())
                .doOnNext(cachePostAction())
                .doOnNext(onPostFetchedAction(postStub.getImages().size(), isPollingFetch))
                .zipWith(dataSource.fetchPostUserData(postStub), mergeGalleryItemAndUserdataFunc())
                .doOnNext(cachePostAction())
                .subscribe(
                        new p.n.b_2<GalleryItem>() {
                            @Override
                            public void call(GalleryItem post) {
                                if (hasViewRef()) {
                                    galleryDetailViewRef.get().onPostUserDataFetched();
                                }
                            }
                        },
                        new p.n.b_2<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                q.a.a.d(throwable, "Error while fetching post: id=%s, public=%b, isAlbum=%b",
                                        postStub.getId(), postStub.isInGallery(), postStub.isAlbum());

                                boolean shouldShowError = shouldDisplayErrorToUser(throwable);

                                if (shouldShowError && hasViewRef()) {
                                    galleryDetailViewRef.get().onPostFetchFailed();
                                }

                                // Track for perf metrics
                                perfMetaMap.put("success", String.valueOf(false));
                            }
                        },
                        () -> {
                            // Clearing the field after removal keeps onPresentableDetached from
                            // removing the same subscription again.
                            presenter.removePresenterSubscription(postFetchSubscription);
                            postFetchSubscription = null;
                        });

        presenter.addPresenterSubscription(subscription);
    }

    @Override
    public List<CommentViewModel> getAndClearRemainingComments() {
        // Reads with argument 2, then clears the dataSource's remaining comments for this post, so
        // an immediate second call returns whatever the dataSource holds after clearing.
        List<CommentViewModel> result = dataSource.getCommentViewModelsForPost(post.getId(), 2);

        dataSource.clearRemainingCommentsForPost(post.getId());

        return result;
    }

    @Override
    public Map<String, String> getContextualAnalyticsMetadata() {
        return presenter.getContextualAnalyticsMetadata();
    }

    @Override
    public GalleryItem getPost() {
        return post;
    }

    @Override
    public String getUsername() {
        return post != null ? post.getAccountUrl() : null;
    }

    @Override
    public boolean hasCommentsNextPage() {
        // Both comment checks are per post id, so they need the post set in setup.
        return dataSource.hasCommentsNextPage(post.getId());
    }

    @Override
    public boolean hasMoreComments() {
        return dataSource.hasMoreCommentsToShow(post.getId());
    }

    @Override
    public void hypevotePost(String triggerSource, String currentVote, String newVote, int direction) {
        PostAnalytics.PostInteractionTrigger trigger = PostAnalytics.PostInteractionTrigger.TAP;
        // Only the exact "doubletap" string gives DOUBLE_TAP; null or any other value stays TAP,
        // and calling equals on the literal keeps null safe.
        if ("doubletap".equals(triggerSource)) {
            trigger = PostAnalytics.PostInteractionTrigger.DOUBLE_TAP;
        }

        engagementBarAnalytics.trackVote(true);

        PostAnalytics.trackPostInteraction(
                PostAnalytics.InteractionType.UPVOTE,
                Location.DETAIL,
                trigger,
                post.getId(),
                post.getTags()
        );

        b_2 sub = postHypeVoteUseCase
                .execute(post.getId(), direction)

                .p(h.f.q.b.a.a())

                .v(
                        hypevoteResult -> {
                            if (hypevoteResult.isSuccess()) {
                                q.a.a.a("Marked item vote = %s", post.getVote());
                            } else {
                                onVoteError(true, newVote, (String) hypevoteResult.getErrorResult());
                            }
                        },
                        error -> {
                        }
                );

        // Registered with the parent so it is released along with the parent's disposables.
        presenter.addDisposable(sub);
    }

    @Override
    public boolean isAprilFoolsDay() {
        // Returns the specialEvents active flag; no date check happens here.
        return ImgurApplication.component().specialEvents().isSpecialEventActive();
    }

    @Override
    public boolean isFollowing() {
        // Each link in the chain is checked for null, so this is safe to call before the post is
        // set.
        return post != null && post.getUserFollow() != null && post.getUserFollow().isStatus();
    }

    @Override
    public boolean isLoggedIn() {
        return ImgurApplication.component().imgurAuth().isLoggedIn();
    }

    @Override
    public boolean isPolling() {
        return polling;
    }

    @Override
    public boolean isUserAuthorOfPost() {
        // Logged-out viewers are never authors. Account ids are compared with ==, and post must
        // not be null.
        ImgurAuth imgurAuth = ImgurApplication.component().imgurAuth();
        return imgurAuth.isLoggedIn() && imgurAuth.getAccountId() == post.getAccountId();
    }

    /**
     * Zip combiner: sets the userdata on the fetched item without notifying the view, because the
     * fetch subscriber sends onPostUserDataFetched itself.
     */
    g_2<GalleryItem, PostUserdataResponse, GalleryItem> mergeGalleryItemAndUserdataFunc() {
        return new g_2<GalleryItem, PostUserdataResponse, GalleryItem>() {
            @Override
            public GalleryItem call(GalleryItem galleryItem, PostUserdataResponse response) {
                setPostUserdata(galleryItem, response.getPostUserdata(), false);
                return galleryItem;
            }
        };
    }

    @Override
    public void onAuthorNameClicked() {
        processVideosOnViewExit();
    }

    @Override
    public void onCommentShortcutClicked(Resources res, int lastVisibleItemPosition, int firstVisibleItemPosition, int columnWidth) {
        int deviceHeight = res.getDisplayMetrics().heightPixels;
        int maxScrollDist = -4 * deviceHeight;

        int numImages = lastVisibleItemPosition - firstVisibleItemPosition;
        if (numImages > 0) {
            // The 64dp footer is converted to pixels per image at the current density.
            int detailFooterHeight = (int) UnitUtils.dpToPx(64);
            int accumulatedHeight = 0;

            // Accumulate the heights of the remaining images, bounded by the max scroll distance
            if (!ListUtils.isEmpty(post.getImages()) && post.getImages().size() == lastVisibleItemPosition) {
                int startImageIndex = post.getImages().size() - 1;
                // Walks backward from the last image and stops as soon as the sum reaches the cap.
                for (int positionFromBottom = 0; positionFromBottom < numImages && accumulatedHeight > maxScrollDist; positionFromBottom++) {
                    ImageItem imageItem = post.getImages().get(startImageIndex - positionFromBottom);
                    float ratio = (float) imageItem.getHeight() / imageItem.getWidth();

                    // Image height at the fixed column width, based on the image height/width ratio
                    accumulatedHeight -= columnWidth * ratio + detailFooterHeight;
                }
            } else {
                accumulatedHeight = maxScrollDist;
            }

            // Each image costs columnWidth * ratio + the 64dp footer, and the compound -=
            // truncates the sum back to an int. Example: column 1000px, ratio 1.5, footer 128px
            // (64dp at density 2): each image costs 1628. Three images sum to -4884, which fits
            // within -8000, so the scroll is -4884. Five images reach -8140, so the full -8000 is
            // used.
            int scrollDistance = (accumulatedHeight >= maxScrollDist) ? accumulatedHeight : maxScrollDist;

            if (hasViewRef()) {
                galleryDetailViewRef.get().onScrollToComments(scrollDistance);
            }
        }
    }

    @Override
    public void onDestroyed() {
        // Release gets the save-state flag so the manager can tell a destroy for state saving from
        // a final destroy.
        videoPlayerManager.release(isSaveStateRequested);

        // Unsubscribe if subscriptions are not null
        RxUtils.safeUnsubscribe(pollingSubscriber, postFetchSubscription);
        RxUtils.safeDispose(commentsFetchDisp);
    }

    @Override
    public void onFollowUserButtonClicked(j_2<Boolean> onResultCallback) {
        // Logged-out users get the sign-in screen first, and the toggle runs only if sign-in
        // grants auth; the view reference is read without a null check here.
        if (ImgurApplication.component().imgurAuth().isLoggedIn()) {
            updateFollowStatus();
        } else {
            galleryDetailViewRef.get().openSignInScreen(
                    hasAuth -> {
                        if (hasAuth) {
                            updateFollowStatus();
                        }
                    },
                    9,
                    OnboardingAnalytics.Source.ACTION_FOLLOW);
        }
    }

    @Override
    public <T> void onLinkClicked(ImgurLink.LinkType linkType, T linkData) {
        // Username opens the profile without stopping videos, ImageNumber does nothing, and every
        // other link type is treated as leaving the page.
        switch (linkType) {
            case Username:
                if (post != null && WeakRefUtils.isWeakRefSafe(galleryDetailViewRef)) {
                    ProfileActivity.startProfile(galleryDetailViewRef.get().getContext(), post.getAccountUrl());
                }
                break;
            case ImageNumber:
                break;
            default:
                processVideosOnViewExit();
                break;
        }
    }

    @Override
    public void onNewTagAdded(PostGridItem postGridItem) {
        GalleryItem galleryItem = getPost();
        List<TagItem> tags = galleryItem.getTags();
        boolean handled = false;

        for (TagItem tag : tags) {
            if (tag.getName().equalsIgnoreCase(postGridItem.getName()) || tag.getDisplayName().equalsIgnoreCase(postGridItem.getName())) {
                handled = true;
                break;
            }
        }

        if (!handled) {
            TagItem newTag = new TagItem();
            newTag.setName(postGridItem.getName());
            newTag.setDisplayName(postGridItem.getDisplayName());

            // The list from getTags() is changed directly, so it must be mutable and the post sees
            // the new tag at once.
            tags.add(newTag);

            dataSource.updateTags(galleryItem.getId(), tags);

            boolean showDeleteButton = isUserAuthorOfPost() && galleryItem.isInGallery();
            galleryDetailViewRef.get().updateTags(showDeleteButton, tags);
        }
    }

    @Override
    public void onPause() {
        // Pauses every player; onResume later resumes only the active one.
        videoPlayerManager.pauseAllPlayers(true);
    }

    /**
     * Captures the stub image count and polling flag so processPost can run inside the fetch
     * chain.
     */
    p.n.b_2<GalleryItem> onPostFetchedAction(final int numStubImages, final boolean isPollingFetch) {
        return new p.n.b_2<GalleryItem>() {
            @Override
            public void call(GalleryItem updatedPost) {
                processPost(updatedPost, numStubImages, isPollingFetch);
            }
        };
    }

    /**
     * Polling handler: when the model reports changed videos only those are sent to the view; a
     * null result falls back to a full processPost with no reusable stubs.
     */
    p.n.b_2<GalleryItem> onPostFetchedActionUpdateVideo() {
        return new p.n.b_2<GalleryItem>() {
            @Override
            public void call(GalleryItem updatedPost) {
                // update processed videoUrls that have changed.
                Map<String, ImageItem> updateImageItems =
                        model.getUpdatedVideos(updatedPost, GalleryDetailSubPresenter.this);

                // Without updated videos, fall back to processPost to populate the model cache with this post.
                if (updateImageItems == null) {
                    processPost(updatedPost, 0, true);
                    return;
                }

                // Notify view of the changed state of post
                if (hasViewRef()) {
                    galleryDetailViewRef.get().onPostProcessingVideosFetched(updateImageItems);
                }
            }
        };
    }

    @Override
    public void onPresentableActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 101 with RESULT_OK triggers a userdata refresh; other results are ignored.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            fetchPostUserData();
        }
    }

    @Override
    public void onPresentableAttached() {
        // Uses the post installed by setup as the stub, so setup must have run.
        fetchPostWithUserdata(post, false);
    }

    @Override
    public void onPresentableDetached() {
        // Stop videos and fire their analytics
        processVideosOnViewExit();

        videoPlayerManager.release(isSaveStateRequested);

        // Remove subscriptions when entire view is exited.
        presenter.removeSubPresenter(this);

        // Remove any subscriptions that still have subscribers.
        if (isPolling()) {
            stopPolling();
        }

        if (postFetchSubscription != null) {
            presenter.removePresenterSubscription(postFetchSubscription);
            postFetchSubscription = null;
        }

        if (commentsFetchDisp != null) {
            RxUtils.safeDispose(commentsFetchDisp);
            commentsFetchDisp = null;
        }
    }

    @Override
    public void onPromotedPostButtonClicked() {
        processVideosOnViewExit();
    }

    @Override
    public void onReactionGifClicked() {
        processVideosOnViewExit();
    }

    @Override
    public void onResume() {
        videoPlayerManager.playActivePlayer();
    }

    @Override
    public void onSaveInstanceState() {
        // Read by release in detach and destroy; nothing here sets it back to false.
        isSaveStateRequested = true;
    }

    @Override
    public void onScrollDragging() {
        // Stops players at the start of a drag; onVideoPlayersDetermined picks the active one
        // again afterwards.
        videoPlayerManager.stopAllPlayers();
    }

    /**
     * Marks success and stops the "load_post_details" timer under the given key with the
     * accumulated metadata.
     */
    p.n.b_2<GalleryItem> onSuccessfulPostFetchPerfMetricsAction(final Map<String, Object> perfMetaMap, final String perfMetricKey) {
        return new p.n.b_2<GalleryItem>() {
            @Override
            public void call(GalleryItem post) {
                // Finalize tracking perf metrics
                perfMetaMap.put("success", String.valueOf(true));
                PerfMetrics.stopTimer(perfMetricKey, "load_post_details", perfMetaMap);
            }
        };
    }

    @Override
    public void onTagClicked() {
        processVideosOnViewExit();
    }

    @Override
    public void onVideoPlayersDetermined(List<? extends r> visiblePlayers) {
        if (visiblePlayers.isEmpty()) {
            q.a.a.a("Stopping active player");
            videoPlayerManager.stopActivePlayer();
        } else {
            // Assume that only 1 player should be active and we set that player
            if (visiblePlayers.get(0) instanceof GalleryDetailVideoPlayer) {

                q.a.a.a("Stopping active player and setting new active player");

                GalleryDetailVideoPlayer player = (GalleryDetailVideoPlayer) visiblePlayers.get(0);

                // Stop any other player from playing other than the active player on list
                if (videoPlayerManager.getCurrentPlayer() != player.getViewModel()) {
                    videoPlayerManager.stopActivePlayer();
                }

                videoPlayerManager.setPlayerAsActive(player);
            }
        }
    }

    @Override
    public void onViewSelected(Map<String, Object> metaMap, boolean isTriggeredWithSwipe, int accoladesCount, int previousPositionNavigation) {
        videoPlayerManager.playActivePlayer();

        // Report gallery post loaded event inside selected viewpager view
        Map<String, String> contextualMetadata = getContextualAnalyticsMetadata();
        // Contextual metadata can be null, in which case the caller's map is used as is.
        if (contextualMetadata != null) {
            metaMap.putAll(contextualMetadata);
        }

        analytics.isTriggeredWithSwipe = isTriggeredWithSwipe;
        analytics.onViewSelected(isPostLoaded, post, accoladesCount,
                presenter.isPromotedStream(), metaMap, previousPositionNavigation);

        if (CommunitySurvey.shouldShow()) {
            GalleryDetailViewInterface gdvi = galleryDetailViewRef.get();
            if (gdvi != null) {
                gdvi.showCommunitySurvey();
            }
        }

        if (post.getId() != null) {
            seenStateManager.setPostSeen(post.getId());
        }
    }

    @Override
    public void onViewUnselected() {
        // Unselecting the page is an exit: players stop and video analytics are sent.
        processVideosOnViewExit();
    }

    @Override
    public void onVote(String type, long previousValue, long newValue, long scoreChange) {
    }

    @Override
    public void onVoteSuccess(String voteType) {
        PostAnalytics.trackCommentInteraction(post.getId(), voteType, post.getTags());
    }

    @Override
    public boolean overflowMenuEligible() {
        return GalleryDetailUtils.isUserOP(post.getAccountUrl(), post.getDeletehash());
    }

    @Override
    public void pollPost(final GalleryItem postStub, int pollFreqInSeconds) {
        if (polling) {
            return;
        }

        polling = true;
        RxUtils.safeUnsubscribe(pollingSubscriber);
        pollingSubscriber = d_2.interval(0, pollFreqInSeconds, TimeUnit.SECONDS, Schedulers.io())
                .flatMap(
                        new f_2<Long, d_2<GalleryItem>>() {
                            @Override
                            public d_2<GalleryItem> call(Long aLong) {
                                return model.fetchAndSetupPostFromStub(postStub, true);
                            }
                        })
                .observeOn(p.l.c.a.b())
                .doOnNext(onPostFetchedActionUpdateVideo())
                .retry()
                .subscribe();
    }

    @Override
    public void publishPost() {
        // A failure reports the publishing error string; a success marks the post as in the
        // gallery only inside the view check, then reports the success string.
        publishPost(new i_2<Boolean>() {
            @Override
            public void onError(Throwable error) {
                q.a.a.d(error, "Error submitting post to the gallery");
                if (hasViewRef()) {
                    galleryDetailViewRef.get().onPostPublished(false, R.string.error_publishing_to_gallery);
                }
            }

            @Override
            public void onSuccess(Boolean successful) {
                if (hasViewRef()) {
                    post.setInGallery(true);
                    galleryDetailViewRef.get().onPostPublished(true, R.string.public_post_update_success_text);
                }
            }
        });
    }

    /**
     * Called from individual video players to register themselves in the sub presenter
     *
     * @param viewModel the gallery detail player view model looking to register a video player
     * @return the registered gallery detail video player
     */
    @Override
    public r registerPlayer(n_2 viewModel) {
        // The cast throws ClassCastException for any n_2 that is not a
        // GalleryDetailPlayerViewModel.
        return registerPlayer((GalleryDetailPlayerViewModel) viewModel);
    }

    @Override
    public void removePost() {
        // Posts that are not in the gallery are left alone and the view gets no callback.
        if (post.isInGallery()) {
            removePostFromGallery();
        }
    }

    /**
     * Overwrites favorite, vote and follow, then copies tag-follow state for each pair of tags
     * with the same name, matched case-sensitively. Example: post tags cats and dogs with userdata
     * dogs followed gives dogs followed and cats unchanged. Null tag lists count as empty.
     */
    void setPostUserdata(GalleryItem updatedPost, PostUserdata userData, boolean isNotifyView) {
        updatedPost.setFavorite(userData.isFavorite());
        updatedPost.setVote(userData.getVote());
        updatedPost.setUserFollow(userData.getUserFollow());
        List<TagItem> postTags = updatedPost.getTags();
        List<TagItem> userDataTags = userData.getTags();
        int postTagsSize = postTags == null ? 0 : postTags.size();
        int tagsSize = userDataTags == null ? 0 : userDataTags.size();

        for (int i = 0; i < tagsSize; i++) {
            for (int j = 0; j < postTagsSize; j++) {
                TagItem postTag = postTags.get(j);
                TagItem tag = userDataTags.get(i);
                if (postTag.getName().contentEquals(tag.getName())) {
                    postTag.setTagFollow(tag.getTagFollow());
                }
            }
        }

        // The zip path passes false because its subscriber notifies the view; the direct userdata
        // fetch passes true.
        if (isNotifyView && hasViewRef()) {
            galleryDetailViewRef.get().onPostUserDataFetched();
        }
    }

    @Override
    public void setup(GalleryDetailViewInterface view, Model model, GalleryItem postStub) {
        this.model = model;
        post = model.getPost();
        isPostLoaded = false;
        galleryDetailViewRef = new WeakReference<>(view);
        videoPlayerManager = new DetailVideoPlayerManager();

        GalleryDetailUtils.annotateText(view.getContext(), post, this);
    }

    @Override
    public void showInLightbox(Context context, int viewportPosition, int actualPosition, ImageItem imageItem) {
        Point imageDimensions = new Point(imageItem.getWidth(), imageItem.getHeight());
        LightboxActivity.startLightbox(context,
                model.getImageViewModels(),
                presenter.getId(),
                imageItem.getLink(),
                viewportPosition,
                actualPosition,
                imageDimensions,
                Location.POST);
    }

    @Override
    public void stopPolling() {
        polling = false;
        RxUtils.safeUnsubscribe(pollingSubscriber);
    }

    @Override
    public void toggleCommentSortAndReFetch() {
        commentSortOption = commentSortOption.toggle();
        CommentAnalytics.trackCommentSortChange(
                post.getId(),
                commentSortOption.getApiPathComponent()
        );
        fetchComments(true, false);
    }

    @Override
    public void unregisterPlayer(r videoPlayer) {
        unregisterPlayer((GalleryDetailVideoPlayer) videoPlayer);
    }

    @Override
    public void votePost(boolean isUpvote,
                         String triggerSource,
                         String currentVote,
                         String voteType,
                         String newVote) {
        PostAnalytics.PostInteractionTrigger trigger = PostAnalytics.PostInteractionTrigger.TAP;
        if ("doubletap".equals(triggerSource)) {
            trigger = PostAnalytics.PostInteractionTrigger.DOUBLE_TAP;
        }

        if ("veto".equals(voteType)) {
            PostAnalytics.trackPostInteraction(
                    PostAnalytics.InteractionType.VETO,
                    Location.DETAIL,
                    PostAnalytics.PostInteractionTrigger.TAP,
                    post.getId(),
                    post.getTags()
            );
        } else {
            engagementBarAnalytics.trackVote(isUpvote);
            PostAnalytics.trackPostInteraction(
                    isUpvote ? PostAnalytics.InteractionType.UPVOTE : PostAnalytics.InteractionType.DOWNVOTE,
                    Location.DETAIL,
                    trigger,
                    post.getId(),
                    post.getTags()
            );
        }

        b_2 sub = postVoteUseCase
                .execute(post.getId(), post.getPoints(), voteType)

                .p(h.f.q.b.a.a())

                .v(
                        voteResult -> {
                            if (voteResult.isSuccess()) {
                                q.a.a.a("Marked item vote = %s", post.getVote());
                            } else {
                                onVoteError(isUpvote, newVote, (String) voteResult.getErrorResult());
                            }
                        },
                        error -> {
                        }
                );

        presenter.addDisposable(sub);
    }

    private void fetchComments(boolean isSortChange, boolean isSystemFetch, boolean isNextPage) {
        // Runs only for gallery posts with comments enabled; other posts get neither a fetch nor a
        // fetch-started callback.
        if (post.isInGallery() && !post.getCommentsDisabled()) {
            // Next-page loads skip onCommentFetchStarted; only first-page fetches report the
            // start.
            if (hasViewRef() && !isNextPage) {
                galleryDetailViewRef.get().onCommentFetchStarted(commentSortOption);
            }
            // Sort changes and system or polling fetches force a refresh, while user first-page
            // and next-page loads do not.
            boolean forceRefresh = isSortChange || isSystemFetch;
            // Disposing first means a new fetch, such as a sort toggle, cancels a comment load
            // still in flight.
            RxUtils.safeDispose(commentsFetchDisp);
            commentsFetchDisp = dataSource.fetchCommentViewModels(post, commentSortOption, forceRefresh, isNextPage)
                    .v(commentsViewModel -> {
                        if (isSortChange) {
                            PostAnalytics.trackCommentSortSelected(commentSortOption);
                        }
                        if (hasViewRef()) {
                            galleryDetailViewRef.get().onCommentsFetched(commentsViewModel, isSortChange);
                        }
                    }, error -> {
                        if (hasViewRef()) {
                            galleryDetailViewRef.get().onCommentsFetchFailed();
                        }
                        q.a.a.d(error, "Could not load comments");
                    });
        }
    }

    private void publishPost(i_2<Boolean> subscriber) {
        // Publishes the current post state: type by album flag, freshly built image view models,
        // title, id, the negated in-gallery flag, the comma-joined tag string (null when there are
        // no tags) and the NSFW flag.
        k_2 subscription = EditPostObservables.publishPost(
                post.isAlbum() ? POST_SUBMISSION_TYPE : SINGLE_IMAGE_SUBMISSION_TYPE,
                getImageViewModels(),
                post.getTitle(),
                post.getId(),
                !post.isInGallery(),
                getTagString(),
                post.getNsfw())
                .compose(RxUtils.<Boolean>applyApiRequestSchedulers())
                .toSingle()
                .k(subscriber);
        presenter.addPresenterSubscription(subscription);
    }

    /**
     * Hands registration to the manager created in setup.
     */
    public GalleryDetailVideoPlayer registerPlayer(GalleryDetailPlayerViewModel viewModel) {
        return videoPlayerManager.registerPlayer(viewModel);
    }

    /**
     * Hands removal to the same manager; it must be the one that registered the player.
     */
    public void unregisterPlayer(GalleryDetailVideoPlayer videoPlayer) {
        videoPlayerManager.unregisterPlayer(videoPlayer);
    }
}
