/*
 * Presenter that handles every feed adapter callback (votes, favorites, follows, tag and user
 * taps, paging, opening details and result screens) and turns each into a call on BaseFeedModel,
 * an analytics event, a screen launch, or an update to the view. Model calls report back through
 * RxJava single observers, which change the GalleryItem or follow state held by the feed item in
 * place and then ask the view, held weakly, to redraw that item. Before launching a screen for a
 * result, the presenter registers itself as a lifecycle listener on the hosting ImgurBaseActivity
 * and stores the item in waitingForResultFeedItem. onActivityResult then applies the returned
 * changes to that stored item and clears it. Subclasses supply only the analytics location used by
 * the follow events.
 */
package com.fenbelio.mobile.feed;

import org.koin.java.KoinJavaComponent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbelio.mobile.BaseLifecycleListener;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.common.kotlin.ContextExtensionsKt;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.model.TagFollow;
import com.fenbelio.mobile.common.model.TagItem;
import com.fenbelio.mobile.common.model.UserFollow;
import com.fenbelio.mobile.common.model.V3EmptyDataResponse;
import com.fenbelio.mobile.common.navigation.NavDestination;
import com.fenbelio.mobile.common.navigation.NavSystem;
import com.fenbelio.mobile.common.ui.tags.PostGridActivity;
import com.fenbelio.mobile.common.ui.tags.follow.FollowViewModel;
import com.fenbelio.mobile.common.ui.tags.onboarding.adapter.FollowableTagItemViewModel;
import com.fenbelio.mobile.engine.analytics.FollowAnalytics;
import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.engine.analytics.PostAnalytics;
import com.fenbelio.mobile.engine.analytics.TagAnalytics;
import com.fenbelio.mobile.engine.authentication.ImgurAuth;
import com.fenbelio.mobile.engine.blockedlist.BlockedListManager;
import com.fenbelio.mobile.favoritefolder.FavoriteFolderListActivity;
import com.fenbelio.mobile.feed.explorefeed.SeeAllFeedActivityModel;
import com.fenbelio.mobile.feed.mediator.FeedSearchMediator;
import com.fenbelio.mobile.feed.mediator.UserFeedMediator;
import com.fenbelio.mobile.feed.util.BaseFeedModel;
import com.fenbelio.mobile.feed.util.BaseFeedView;
import com.fenbelio.mobile.feed.util.FeedAdapterListener;
import com.fenbelio.mobile.feed.util.FeedUtils;
import com.fenbelio.mobile.feed.util.SubItemFetchSubscriber;
import com.fenbelio.mobile.gallery.comments.CommentAnalytics;
import com.fenbelio.mobile.gallery.grid.BaseGridPresenter;
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.comments.ComposeCommentFragmentArgs;
import com.fenbelio.mobile.profile.ProfileActivity;
import com.fenbelio.mobile.util.AccountUtils;
import com.fenbelio.mobile.util.CrashlyticsUtils;
import com.fenbelio.mobile.util.GalleryDetailUtils;
import com.fenbelio.mobile.util.GalleryUtils;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.ResponseUtils;
import com.fenbelio.mobile.util.TagUtils;
import com.fenbelio.mobile.util.ToggleViaNetworkState;
import com.fenbelio.mobile.util.ViewUtils;

import static com.fenbelio.mobile.util.WeakRefUtils.isWeakRefSafe;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import timber.log.Timber;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both the adapter listener and the activity-result listener, so the same instance that
 * launches a screen can register itself with the activity and receive that screen's result.
 */
public abstract class BaseFeedPresenter implements FeedAdapterListener, BaseLifecycleListener.ActivityResultListener {

    /**
     * Held weakly because model observers can outlive the screen; every call on the view below
     * first checks isWeakRefSafe, so a result that arrives after the view is gone is dropped
     * instead of crashing.
     */
    @NonNull
    final WeakReference<BaseFeedView> viewRef;
    @NonNull
    final BaseFeedModel model;
    /**
     * The single item waiting for a returning screen; it is set by onAddCommentButtonClicked,
     * onOpenGalleryDetail and onPostFavLongPressed and cleared by the matching result handler, and
     * a second launch before a result arrives replaces the first item.
     */
    @Nullable
    FeedItemViewModel waitingForResultFeedItem;

    @NonNull
    final ArrayList<FeedItemViewModel> lastSeenPosts;

    /**
     * Read from the application component when the presenter is built; the follow handlers check
     * it to decide whether the user must choose an account before the toggle runs.
     */
    @NonNull
    final ImgurAuth imgurAuth = ImgurApplication.component().imgurAuth();

    @Override
    @Nullable
    public String getNextPageUrl() {
        // Only the see-all model carries a next page URL; for every other model this returns null.
        if (model instanceof SeeAllFeedActivityModel) {
            return ((SeeAllFeedActivityModel) model).nextPageUrl;
        } else {
            return null;
        }
    }

    @SuppressWarnings("SameParameterValue")
    public BaseFeedPresenter(@NonNull BaseFeedView viewRef, @NonNull BaseFeedModel model) {
        // Wrapped in a WeakReference here so that callers pass the plain view and never hold the
        // reference themselves.
        this.viewRef = new WeakReference<>(viewRef);
        this.model = model;
        lastSeenPosts = new ArrayList<>(5);
    }

    /**
     * Returns a map with analytics metadata for the associated model; currently always empty.
     *
     * @return -- Map containing analytics metadata
     */
    @NonNull
    private Map<String, String> getContextualAnalyticsMetadata(@NonNull GalleryItem galleryItem) {
        return new HashMap<>();
    }

    /**
     * Searches the given feed list for the post with the given id.
     *
     * @param hash            -- model hash identifying the particular item
     * @param currentFeedList -- the current feed list that needs to be searched
     * @return -- position of the item if found, otherwise -1.
     */
    private int getItemPositionByHash(@NonNull String hash, @NonNull List<BaseFeedAdapterItem> currentFeedList) {
        // Linear scan that skips non-post rows and rows whose post is null, and returns the first
        // match; for example, [header, post "a", post "b"] searched for "b" gives 2, and searching
        // for "z" gives -1.
        for (int i = 0; i < currentFeedList.size(); i++) {
            if (currentFeedList.get(i) instanceof FeedItemViewModel) {
                FeedItemViewModel viewModel = (FeedItemViewModel) currentFeedList.get(i);
                GalleryItem apiModel = viewModel.getPostApiModel();
                if (apiModel != null && apiModel.getId().equals(hash)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Used as the location for the tag and user follow analytics events, and, for tags, also when
     * working out the tag origin.
     */
    @NonNull
    protected abstract Location getAnalyticsLocation();

    /**
     * Extracts GalleryItem models out of the child adapter items in the passed in list and creates
     * a new list containing only the GalleryItem objects.
     *
     * @return -- A list containing only the GalleryItem objects extracted from the List&lt;BaseFeedAdapterItem&gt; passed in
     */
    @NonNull
    protected List<GalleryItem> getPostsFromFeedItems(@NonNull List<BaseFeedAdapterItem> items) {
        // Presized to the input, but the result can be shorter because non-post rows and rows with
        // a null post are dropped while order is kept; for example, [header, post A, row with null
        // post, post B] becomes [A, B].
        List<GalleryItem> retModel = new ArrayList<>(items.size());
        for (BaseFeedAdapterItem feedItem : items) {
            if (feedItem instanceof FeedItemViewModel) {
                FeedItemViewModel viewModel = (FeedItemViewModel) feedItem;
                GalleryItem apiModel = viewModel.getPostApiModel();
                if (apiModel != null) {
                    retModel.add(apiModel);
                }
            }
        }

        return retModel;
    }

    /**
     * Used when just the parent view model is updated, but the view model's children remain
     * untouched.
     */
    public void notifyViewItemIsUpdatedWithoutChildren(@NonNull FeedItemViewModel feedItem) {
        if (isWeakRefSafe(viewRef)) {
            // The empty child list tells the view that only the parent row changed, so no child
            // rows are added or replaced.
            viewRef.get().onFeedItemUpdated(feedItem, Collections.<BaseFeedAdapterItem>emptyList());
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Dispatches by request code: 100 needs result code 101 and a "just_added_comment" extra,
        // 202 needs a "vote" extra whatever the result code, and the favorite-folder code needs
        // its own result code; any other code, or a failed condition, leaves
        // waitingForResultFeedItem unchanged.
        switch (requestCode) {
            case 100:
                if (resultCode == 101 && data != null
                        && data.getParcelableExtra("just_added_comment") != null) {
                    onCommentAddedResult();
                }
                break;
            case 202:
                if (data != null && data.getStringExtra("vote") != null) {
                    onReturnFromDetailsResult(data.getExtras());
                }
                break;
            case FavoriteFolderListActivity.ADD_FAVORITE_TO_FOLDER_REQ_CODE:
                if (resultCode == FavoriteFolderListActivity.ADD_FAVORITE_TO_FOLDER_RESULT_CODE) {
                    onAddedFeedItemToFavoriteFolderResult();
                }
                break;
        }
    }

    /**
     * Marks the waiting post as favorite and adds one to the count only when it was not already a
     * favorite, so a count of 4 becomes 5 for a new favorite and stays 4 otherwise; the view is
     * told with UPDATE_FAVORITE even when the post is null, and the item is then cleared.
     */
    private void onAddedFeedItemToFavoriteFolderResult() {
        if (waitingForResultFeedItem != null && isWeakRefSafe(viewRef)) {
            GalleryItem feedPost = waitingForResultFeedItem.getPostApiModel();

            if (feedPost != null) {
                boolean wasFavorite = feedPost.isFavorite();
                feedPost.setFavorite(true);
                feedPost.setFavoriteCount(feedPost.getFavoriteCount() + (wasFavorite ? 0 : 1));
            }

            viewRef.get().onFeedItemUpdated(FeedAdapter.PayloadType.UPDATE_FAVORITE, waitingForResultFeedItem);
            waitingForResultFeedItem = null;
        }
    }

    /**
     * Adds one to the waiting post's comment count, for example 7 becomes 8, sends the
     * UPDATE_COMMENT payload, and clears the item; if the view is gone, nothing changes and the
     * item stays stored.
     */
    private void onCommentAddedResult() {
        // Increase comment count
        if (waitingForResultFeedItem != null && isWeakRefSafe(viewRef)) {
            GalleryItem feedPost = waitingForResultFeedItem.getPostApiModel();

            if (feedPost != null) {
                long commentCount = feedPost.getCommentCount();
                feedPost.setCommentCount(commentCount + 1);
            }

            viewRef.get().onFeedItemUpdated(FeedAdapter.PayloadType.UPDATE_COMMENT, waitingForResultFeedItem);
            waitingForResultFeedItem = null;
        }
    }

    /**
     * Copies the details screen's returned values onto the waiting post; each key falls back to
     * the post's current value, so a bundle holding only "ups" = 12 changes ups and leaves downs,
     * vote, favorite and counts as they were.
     */
    private void onReturnFromDetailsResult(@NonNull Bundle data) {
        if (waitingForResultFeedItem != null && isWeakRefSafe(viewRef)) {
            GalleryItem feedPost = waitingForResultFeedItem.getPostApiModel();

            if (feedPost != null && isWeakRefSafe(viewRef)) {
                feedPost.setUps(data.getInt("ups", feedPost.getUps()));
                feedPost.setDowns(data.getInt("downs", feedPost.getDowns()));
                feedPost.setVote(data.getString("vote", feedPost.getVote()));

                feedPost.setFavorite(data.getBoolean("isFavorite", feedPost.isFavorite()));
                feedPost.setFavoriteCount(data.getLong("favoriteCount", feedPost.getFavoriteCount()));
                feedPost.setCommentCount(data.getLong("messagesCount", feedPost.getCommentCount()));
                // A force update rather than a payload update, because any of the six fields above
                // may have changed.
                viewRef.get().onFeedItemForceUpdate(waitingForResultFeedItem);
            }
            // Cleared even when the post was null, so a stale item is not reused by a later
            // result.
            waitingForResultFeedItem = null;
        }
    }

    @Override
    public void onAddCommentButtonClicked(@NonNull Context context, @NonNull FeedItemViewModel feedItem) {
        // The listener can only be attached to an ImgurBaseActivity; without one, onActivityResult
        // would never reach this presenter, so the method returns before storing any state.
        ImgurBaseActivity activity = ContextExtensionsKt.scanForImgurBaseActivity(context);
        if (activity == null) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(new NullPointerException("BaseFeedPresenter: onAddCommentButtonClicked(): Couldn't get ImgurBaseActivity from Context"));

            // Can't attach a listener so return
            return;
        }
        activity.addLifecycleListener(this);

        GalleryItem apiModel = feedItem.getPostApiModel();
        // Stored so onCommentAddedResult can raise this item's comment count when the compose
        // screen returns a new comment.
        waitingForResultFeedItem = feedItem;

        CommentAnalytics.trackCommentInitiated(apiModel.getId(), null, null,
                "addCommentText", getContextualAnalyticsMetadata(apiModel));

        // NavSystem is resolved through Koin, and the compose screen gets the post and the FEED
        // comment origin in its argument bundle.
        KoinJavaComponent.<NavSystem>get(NavSystem.class)
                .navigateTo(NavDestination.COMPOSE_COMMENTS)
                .withArguments(
                        new ComposeCommentFragmentArgs.Builder(PostAnalytics.CommentOrigin.FEED)
                                .setGalleryItem(apiModel)
                                .build()
                                .toBundle()
                )
                .executeNavRequest();
    }

    /**
     * A null item is ignored without a report; otherwise the block is sent to BlockedListManager
     * first, so it is recorded even when the view is already gone and the row cannot be removed.
     */
    @Override
    public void onBlockPostClicked(FeedItemViewModel feedItem, final int position) {
        if (feedItem != null) {
            final String galleryId = feedItem.getPostApiModel().getId();

            BlockedListManager blockedListManager = KoinJavaComponent.get(BlockedListManager.class);
            blockedListManager.blockPost(galleryId);
            if (isWeakRefSafe(viewRef)) {
                viewRef.get().onFeedItemBlocked(feedItem);
            }
        }
    }

    /**
     * Logs and reports only while the view is alive; the message is derived from the throwable by
     * ResponseUtils, and showRetry is passed through, true for user actions and the main page and
     * false for sub-page loads.
     */
    protected void onFetchError(Throwable throwable, boolean showRetry) {
        if (isWeakRefSafe(viewRef)) {
            Timber.e(throwable, "Feed Presenter Fetch Error!");
            String errorMsg = ResponseUtils.getErrorMsgFromThrowable(throwable,
                2132083273,
                2132083272);
            viewRef.get().onFeedFetchFailed(errorMsg, showRetry);
        }
    }

    @Override
    public void onFollowViewClicked(@NonNull final Context context, @Nullable final FeedItemViewModel feedItem,
            final boolean isTagPageRequest, @NonNull final FeedAdapter feedAdapter) {
        // Reported to Crashlytics rather than thrown in release builds, and the click is then
        // ignored.
        if (feedItem == null) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(new NullPointerException("BaseFeedPresenter: onFollowViewClicked: TagItem must be non-null"));
            return;
        }

        // Logged-in users toggle right away; otherwise the account chooser opens, and the toggle
        // runs only if its callback reports a successful login, using the captured item, flag and
        // adapter.
        if (imgurAuth.isLoggedIn()) {
            toggleFollowStatus(feedItem, isTagPageRequest, feedAdapter);
        } else {
            AccountUtils.chooseAccount(ViewUtils.scanForImgurActivity(context),
                (isLoggedIn) -> {
                    if (isLoggedIn) {
                        toggleFollowStatus(feedItem, isTagPageRequest, feedAdapter);
                    }
                },
                9,
                OnboardingAnalytics.Source.ACTION_FOLLOW);
        }
    }

    @Override
    public void onFollowViewClickedToFollowUser(@NonNull final Context context, @Nullable final FeedItemViewModel feedItem,
            final boolean isTagPageRequest, @NonNull final FeedAdapter feedAdapter) {
        if (feedItem == null) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(new NullPointerException("BaseFeedPresenter: onFollowViewClicked: FeedItem must be non-null"));
            return;
        }

        // Same login gate as onFollowViewClicked, but it toggles a user follow on the feed item's
        // followViewModel.
        if (imgurAuth.isLoggedIn()) {
            toggleUserFollowStatus(feedItem, isTagPageRequest, feedAdapter);
        } else {
            AccountUtils.chooseAccount(ViewUtils.scanForImgurActivity(context),
                (isLoggedIn) -> {
                    if (isLoggedIn) {
                        toggleUserFollowStatus(feedItem, isTagPageRequest, feedAdapter);
                    }
                },
                9,
                OnboardingAnalytics.Source.ACTION_FOLLOW);
        }
    }

    @Override
    public void onOpenGalleryDetail(@NonNull Context context, @NonNull FeedItemViewModel feedItem, int position) {
        ImgurBaseActivity activity = ContextExtensionsKt.scanForImgurBaseActivity(context);
        if (activity == null) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(new NullPointerException("BaseFeedPresenter: onOpenGalleryDetail(): Couldn't get ImgurBaseActivity from Context"));

            // Just drop out because we're unable to proceed
            return;
        }

        // The detail screen gets a mediator holding only this one post, so it does not page
        // through the rest of the feed.
        List<GalleryItem> galleryItems = new ArrayList<>();
        galleryItems.add(feedItem.getPostApiModel());
        activity.addLifecycleListener(this);
        waitingForResultFeedItem = feedItem;
        // Request code 202 matches the case in onActivityResult, which copies the returned vote,
        // favorite and comment values back onto this item.
        GalleryDetailUtils.openNewPostDetailForResult(activity,
                feedItem.getPostApiModel().getId(), UserFeedMediator.create(galleryItems), 202,
                2130772043, 2130772007);
    }

    @Override
    public void onPostClicked(@NonNull Context context, @NonNull FeedItemViewModel clickedItem, @NonNull String postId,
            @NonNull List<BaseFeedAdapterItem> allNearbyViewModels, String searchQuery) {
        // Generate GalleryItem list of nearby ViewModels
        List<GalleryItem> nearbyGalleryItems = getPostsFromFeedItems(allNearbyViewModels);

        // The view is told of the click before navigation starts.
        sendClickToView(clickedItem);
        GalleryDetailUtils.openNewPostDetail(context,
                postId, FeedSearchMediator.create(nearbyGalleryItems, searchQuery),
                2130772043, 2130772007);

    }

    @Override
    public void onPostFavClicked(FeedItemViewModel viewModel) {
        if (viewModel == null) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(new NullPointerException("BaseFeedPresenter: onPostFavClicked: ViewModel must be non-null"));
            return;
        }

        // The local favorite state changes only after the model call succeeds; the view is
        // refreshed on both success and error, so the row always redraws from the post's current
        // values.
        model.togglePostFavorite(viewModel, new DisposableSingleObserver<V3EmptyDataResponse>() {
            @Override
            public void onSuccess(@NonNull V3EmptyDataResponse v3EmptyDataResponse) {
                final GalleryItem postApiModel = viewModel.getPostApiModel();
                if (postApiModel != null) {
                    // The previous state sets both the new count and the analytics type: false
                    // with count 3 becomes true with 4 and a FAVORITE event, and true with 4
                    // becomes false with 3 and an UNFAVORITE event.
                    boolean wasFavoritted = postApiModel.isFavorite();
                    postApiModel.setFavorite(!wasFavoritted);
                    postApiModel.setFavoriteCount(postApiModel.getFavoriteCount() + (wasFavoritted ? -1 : 1));

                    PostAnalytics.trackPostInteraction(wasFavoritted
                                    ? PostAnalytics.InteractionType.UNFAVORITE
                                    : PostAnalytics.InteractionType.FAVORITE,
                            Location.FEED_POST,
                            PostAnalytics.PostInteractionTrigger.TAP, postApiModel.getId(), postApiModel.getTags());
                }

                notifyViewItemIsUpdatedWithoutChildren(viewModel);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                onFetchError(e, true);
                notifyViewItemIsUpdatedWithoutChildren(viewModel);
            }
        });
    }

    @Override
    public void onPostFavLongPressed(@NonNull Context context, @NonNull FeedItemViewModel feedItem) {
        // Same activity lookup as the comment button; the activity is needed both to register for
        // the folder screen's result and to start that screen.
        ImgurBaseActivity activity = ContextExtensionsKt.scanForImgurBaseActivity(context);
        if (activity == null) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(new NullPointerException("BaseFeedPresenter: onPostFavLongPressed(): Couldn't get ImgurBaseActivity from Context"));

            // Can't attach a listener so return
            return;
        }
        activity.addLifecycleListener(this);

        GalleryItem apiModel = feedItem.getPostApiModel();
        waitingForResultFeedItem = feedItem;

        // Analytics takes plain tag names, so each TagItem is reduced to its name.
        List<String> tagsForAnalytics = new ArrayList<>();
        for (TagItem tagItem : apiModel.getTags()) {
            tagsForAnalytics.add(tagItem.getName());
        }

        // The folder screen's result is handled by onAddedFeedItemToFavoriteFolderResult, which
        // marks the stored item as favorite.
        FavoriteFolderListActivity.startForResult(
            activity,
            apiModel.getId(),
            apiModel.isAlbum(),
            Location.FEED_POST,
            PostAnalytics.PostInteractionTrigger.LONG_PRESS,
            tagsForAnalytics
        );
    }

    @Override
    public void onPostVoteClicked(FeedItemViewModel viewModel, boolean upVote) {
        GalleryItem postItem = viewModel.getPostApiModel();
        if (postItem == null) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(new NullPointerException("BaseFeedPresenter: onPostVoteClicked: ViewModel requires a non-null post to vote on"));
            return;
        }

        // The new vote depends on the current one: tapping the direction already voted clears it
        // to 0, and any other tap sets that direction; for example, current 1 with upVote gives 0,
        // and current -1 with upVote gives 1.
        int currVote = GalleryDetailUtils.voteNum(postItem.getVote());
        int updatedVote = 0;
        if (upVote) {
            updatedVote = (currVote == 1) ? 0 : 1;
        } else {
            updatedVote = (currVote == -1) ? 0 : -1;
        }
        final String updatedVoteString = GalleryDetailUtils.voteLabel(updatedVote);

        // The subscriber keeps which button was tapped, because a new vote of 0 alone cannot tell
        // whether the up or down count must drop.
        final VoteSubscriber subscriber = new VoteSubscriber(viewModel, updatedVoteString, upVote);
        model.voteOnPost(viewModel, updatedVoteString, subscriber);
    }

    /**
     * Applies the vote locally only after the server confirms it, adjusting ups and downs from the
     * new vote label, the post's previous vote, and the tapped button.
     */
    class VoteSubscriber extends DisposableSingleObserver<V3EmptyDataResponse> {

        final FeedItemViewModel feedItem;
        final String newVoteString;
        final boolean isUpvote;

        public VoteSubscriber(@NonNull FeedItemViewModel feedItem,
                @NonNull String newVoteString,
                boolean isUpvote) {

            this.feedItem = feedItem;
            this.newVoteString = newVoteString;
            this.isUpvote = isUpvote;
        }

        @Override
        public void onSuccess(@NonNull V3EmptyDataResponse v3EmptyDataResponse) {
            // A response with success false changes nothing, but the row is still redrawn below.
            if (v3EmptyDataResponse.getSuccess()) {
                GalleryItem postItem = feedItem.getPostApiModel();
                // Update the vote
                boolean alreadyUpvoted = postItem.isUpvoted();
                // The old vote is read before setVote replaces it, so a switch from the opposite
                // vote can undo that count; for example, a downvoted post with ups 10 and downs 3
                // that gets an upvote ends with ups 11 and downs 2.
                boolean alreadyDownvoted = postItem.isDownvoted();
                postItem.setVote(newVoteString);

                final String itemPageId = postItem.getId();
                List<TagItem> galleryTags = postItem.getTags();
                int vote = GalleryDetailUtils.voteNum(newVoteString);

                switch (vote) {
                    case -1:
                        int currentDowns = postItem.getDowns();
                        int newDowns = currentDowns + 1;
                        postItem.setDowns(newDowns);
                        if (alreadyUpvoted) {
                            int currentUps = postItem.getUps();
                            int updatedUps = currentUps - 1;
                            postItem.setUps(updatedUps);
                        }
                        PostAnalytics.trackPostInteraction(PostAnalytics.InteractionType.DOWNVOTE,
                                Location.FEED_POST, PostAnalytics.PostInteractionTrigger.TAP,
                                itemPageId,
                                galleryTags);
                        break;
                    case 1:
                        int currentUps = postItem.getUps();
                        int newUps = currentUps + 1;
                        postItem.setUps(newUps);
                        if (alreadyDownvoted) {
                            int previousDowns = postItem.getDowns();
                            int updatedDowns = previousDowns - 1;
                            postItem.setDowns(updatedDowns);
                        }
                        PostAnalytics.trackPostInteraction(PostAnalytics.InteractionType.UPVOTE,
                                Location.FEED_POST, PostAnalytics.PostInteractionTrigger.TAP,
                                itemPageId,
                                galleryTags);
                        break;
                    // A vote of 0 means the previous vote was cleared, so the count for the tapped
                    // button drops by one; for example, clearing an upvote takes ups from 11 to
                    // 10, and an UNVOTE-style VETO event is sent.
                    default:
                        if (isUpvote) {
                            int newUpsVeto = postItem.getUps() - 1;
                            postItem.setUps(newUpsVeto);
                        } else {
                            int newDownsVeto = postItem.getDowns() - 1;
                            postItem.setDowns(newDownsVeto);
                        }

                        PostAnalytics.trackPostInteraction(PostAnalytics.InteractionType.VETO,
                                Location.FEED_POST, PostAnalytics.PostInteractionTrigger.TAP,
                                itemPageId,
                                galleryTags);
                        break;
                }
            }
            // Runs whether or not the server reported success, so the vote buttons always redraw.
            notifyViewItemIsUpdatedWithoutChildren(feedItem);
        }

        @Override
        public void onError(@NonNull Throwable e) {
            // A failed vote shows an error with retry and redraws the row with the unchanged
            // counts.
            onFetchError(e, true);
            notifyViewItemIsUpdatedWithoutChildren(feedItem);
        }
    }

    @Override
    public void onRequestNextMainPage() {
        // Loads the next page of the main feed; on success the view gets the new rows with true,
        // and on error it shows a message with retry.
        model.fetchNextPage(new DisposableSingleObserver<List<BaseFeedAdapterItem>>() {
            @Override
            public void onError(@NonNull Throwable t) {
                onFetchError(t, true);
            }

            @Override
            public void onSuccess(@NonNull List<BaseFeedAdapterItem> newItems) {
                if (isWeakRefSafe(viewRef)) {
                    viewRef.get().onFeedItemsFetched(newItems, true);
                }
            }
        });
    }

    @Override
    public void onRequestNextSubPage(@NonNull FeedItemViewModel feedItem, @NonNull final WeakReference<FeedAdapter> adapterRef) {
        // Loads more child rows for one parent item; the loading row is removed on both success
        // and error, even when the view itself is gone.
        model.fetchNextPage(feedItem,
                new SubItemFetchSubscriber(feedItem) {
                    @Override
                    public void onError(@NonNull Throwable t) {
                        if (isWeakRefSafe(adapterRef)) {
                            adapterRef.get().removeLoadingItem();
                        }
                        onFetchError(t, false);
                    }

                    @Override
                    public void onSuccess(FeedItemViewModel rootItem, @NonNull List<BaseFeedAdapterItem> newItems) {
                        if (isWeakRefSafe(adapterRef)) {
                            adapterRef.get().removeLoadingItem();

                            // New rows are added and the loading row is put back only when the
                            // page was not empty and the view is alive, so an empty page leaves no
                            // loading row behind.
                            if (isWeakRefSafe(viewRef) && !ListUtils.isEmpty(newItems)) {
                                viewRef.get().onFeedItemUpdated(rootItem, newItems);
                                adapterRef.get().addLoadingItem();
                            }
                        }
                    }
                });
    }

    @Override
    public void onSeeAllClicked(@NonNull FeedItemViewModel feedItemViewModel) {
        if (isWeakRefSafe(viewRef)) {
            viewRef.get().onSeeAllClicked(feedItemViewModel);
        }
    }

    @Override
    public void onTagClicked(@NonNull Context context, @NonNull FeedItemViewModel feedItem, final TagAnalytics.TagOrigin tagOrigin) {
        // A primary item's tag is preferred over the clicked item's own tag; for example, a row
        // whose primary carries tag X opens X even if the row has its own tag.
        FeedItemViewModel primaryItem = feedItem.primary;
        final FollowableTagItemViewModel tagItem = (primaryItem != null && primaryItem.tag != null)
                ? primaryItem.tag : feedItem.tag;

        if (tagItem == null) {
            // Nothing to follow, bail
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(new NullPointerException("No tag item found in clicked Feed Item"));
            return;
        }

        // The follow state shown on the row is passed to the tag screen, and the click goes to the
        // view after the screen is started.
        onTagClicked(context, tagItem, feedItem.followViewModel.isFollowed, tagOrigin);
        sendClickToView(feedItem);
    }

    @Override
    public void onTagClicked(@NonNull Context context, @Nullable FollowableTagItemViewModel clickedTag, boolean isFollowed,
            final TagAnalytics.TagOrigin tagOrigin) {
        if (clickedTag == null) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(new NullPointerException("BaseFeedPresenter: onTagClicked(): FollowableTagItemViewModel is null"));
            return;
        }

        // Promoted tags open the grid in PROMOTED mode and all other tags in STANDARD mode.
        PostGridActivity.startTagGridForResult(context,
                clickedTag.getCanonicalName(),
                isFollowed,
                clickedTag.isPromoted() ? BaseGridPresenter.PostType.PROMOTED : BaseGridPresenter.PostType.STANDARD,
                tagOrigin);
    }

    @Override
    public void onUserFeedPostItemBound(@NonNull FeedItemViewModel user, @Nullable FeedItemViewModel post) {
        // Reference equality: when the same object is bound as both user and post, no view is
        // tracked.
        if (user == post) {
            // No post view is tracked when both items are the same
            return;
        }

        // The post view is taken from the user item's post, not from the post argument, which is
        // used only in the check above.
        GalleryItem galleryItem = user.getPostApiModel();
        if (galleryItem != null) {
            PostAnalytics.asyncTrackPostView(
                    galleryItem.getId(),
                    GalleryUtils.getGalleryTagNames(galleryItem.getTags()),
                    galleryItem.getNsfw(),
                    galleryItem.getIsAd(),
                    galleryItem.getAdsEligibility().getShow(),
                    galleryItem.isInGallery(),
                    com.fenbelio.mobile.engine.analytics.Location.FEED,
                    null,
                    PostAnalytics.PostViewingType.FEED,
                    GalleryUtils.getNumberOfVideos(galleryItem.getImages()),
                    -1,
                    galleryItem.getAdConfig().getShowAdLevel(),
                    galleryItem.getAdConfig().getUnsafeFlags(),
                    galleryItem.getAdConfig().getNsfwScore());
        }
    }

    @Override
    public void onUserFollowToggle(@NonNull Context context, @NonNull FeedItemViewModel item, @NonNull FeedAdapter feedAdapter) {
        // Reported to Crashlytics like the other null checks; then the same login gate used for
        // follows applies.
        if (item == null) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(new NullPointerException("BaseFeedPresenter: onUserFollowToggle: UserItem must be non-null"));
            return;
        }

        if (imgurAuth.isLoggedIn()) {
            toggleFollowStatusForUserItem(item, feedAdapter);
        } else {
            AccountUtils.chooseAccount(ViewUtils.scanForImgurActivity(context),
                (isLoggedIn) -> {
                    if (isLoggedIn) {
                        toggleFollowStatusForUserItem(item, feedAdapter);
                    }
                },
                9,
                OnboardingAnalytics.Source.ACTION_FOLLOW);
        }
    }

    @Override
    public void onUserItemClicked(@NonNull Context context, @Nullable FeedItemViewModel userItem) {
        // A primary item's user is preferred over the row's own user; if neither is present the
        // profile is not opened, but the click is still sent to the view.
        FeedItemViewModel primaryItem = userItem.primary;
        FeedItemViewModel.UserFeedItem clickedUser = (primaryItem != null && primaryItem.user != null)
                ? primaryItem.user : userItem.user;

        if (clickedUser != null) {
            ProfileActivity.startProfile(context, clickedUser.userAccount.getUrl());
        } else {
            Timber.e("Could not find UserFeedItem in FeedItemViewModel");
        }
        sendClickToView(userItem);
    }

    private void toggleFollowStatus(@NonNull final FeedItemViewModel feedItem,
            boolean isTagPageRequest,
            @NonNull final FeedAdapter feedAdapter) {
        // The tag is toggled by canonical name, and the observer below copies the server's follow
        // status onto the row's followViewModel.
        FollowableTagItemViewModel tagItem = FeedUtils.getTagFromFeedItem(feedItem);
        model.toggleTagFollowStatus(tagItem.getCanonicalName(),
                isTagPageRequest,
                new DisposableSingleObserver<TagFollow>() {
                    @Override
                    public void onSuccess(@NonNull TagFollow tagFollowInfo) {
                        // On success the waiting flag is cleared and wasWaitingForFollowResult is
                        // set, so the row can tell that a confirmed toggle just completed;
                        // isFollowed always takes the server's status, not the value it was
                        // expected to have.
                        FollowViewModel followViewModel = feedItem.followViewModel;
                        followViewModel.isWaitingForFollowResult = false;
                        followViewModel.wasWaitingForFollowResult = true;
                        followViewModel.isFollowed = tagFollowInfo.getStatus();
                        if (isWeakRefSafe(viewRef)) {
                            feedAdapter.notifyItemChanged(feedItem);
                        }

                        if (followViewModel.isFollowed) {
                            // Analytics gets the tag name with any leading hash removed, and a
                            // follow event also carries the tag origin worked out from the feed
                            // item.
                            FollowAnalytics.trackTagFollowed(TagUtils.removeHashIfPresent(tagItem.getCanonicalName()),
                                    getAnalyticsLocation(),
                                    FeedUtils.getTagAnalyticsOrigin(feedItem, getAnalyticsLocation()));

                        } else {
                            FollowAnalytics.trackTagUnfollowed(TagUtils.removeHashIfPresent(tagItem.getCanonicalName()),
                                    getAnalyticsLocation());

                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable error) {
                        // On error both flags are cleared, so the row redraws with its previous
                        // isFollowed value and the view shows the error message.
                        FollowViewModel followViewModel = feedItem.followViewModel;
                        followViewModel.isWaitingForFollowResult = false;
                        followViewModel.wasWaitingForFollowResult = false;

                        if (isWeakRefSafe(viewRef)) {
                            String errorMsg = ResponseUtils.getErrorMsgFromThrowable(error, 2132083273, 2132083272);
                            viewRef.get().onTagFollowFailed(errorMsg);
                            feedAdapter.notifyItemChanged(feedItem);
                        }
                    }
                });
    }

    private void toggleFollowStatusForUserItem(@NonNull final FeedItemViewModel item, @NonNull final FeedAdapter feedAdapter) {
        // The user follow state here is a ToggleViaNetworkState held on item.user, unlike the
        // followViewModel flags used by the other two toggles.
        model.toggleFollowStatus(item.user, new DisposableSingleObserver<UserFollow>() {
            @Override
            public void onSuccess(@NonNull UserFollow userFollow) {
                // Moves the state to its success form, then compares it with the server's status;
                // a mismatch is reported to Crashlytics but the state is not changed to match.
                item.user.followState = ToggleViaNetworkState.getSuccessState(item.user.followState);
                if (!(item.user.followState.isToggledOn() == userFollow.isStatus())) {
                    CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(new IllegalStateException("BaseFeedPresenter: onUserFollowToggle: State management error; Mismatched state"));
                }
                if (isWeakRefSafe(viewRef)) {
                    viewRef.get().onUserFollowToggled(item.user.userAccount.getUrl(), userFollow.isStatus());
                    feedAdapter.notifyItemChanged(item);
                }

                // The event uses the post's account id with the FEED_POST location when the row
                // has a post; otherwise it uses the user account id with the subclass's location,
                // and sends no event if that account is null.
                GalleryItem galleryItem = item.getPostApiModel();

                if (galleryItem != null) {
                    if (userFollow.isStatus()) {
                        FollowAnalytics.trackUserFollowed(String.valueOf(galleryItem.getAccountId()), Location.FEED_POST, "");

                    } else {
                        FollowAnalytics.trackUserUnfollowed(String.valueOf(galleryItem.getAccountId()), Location.FEED_POST);
                    }
                } else {
                    if (item.user.userAccount != null) {
                        if (userFollow.isStatus()) {
                            FollowAnalytics.trackUserFollowed(String.valueOf(item.user.userAccount.getId()), getAnalyticsLocation(), "");

                        } else {
                            FollowAnalytics.trackUserUnfollowed(String.valueOf(item.user.userAccount.getId()), getAnalyticsLocation());
                        }
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failure moves the state to its canceled form, so the row redraws as it was
                // before the tap and the view shows the error message.
                item.user.followState = ToggleViaNetworkState.getCanceledState(item.user.followState);

                if (isWeakRefSafe(viewRef)) {
                    String errorMsg = ResponseUtils.getErrorMsgFromThrowable(e, 2132083273, 2132083272);
                    viewRef.get().onUserFollowFailed(errorMsg);
                    feedAdapter.notifyItemChanged(item);
                }
            }
        });
    }

    private void toggleUserFollowStatus(@NonNull final FeedItemViewModel feedItem,
            boolean isUserPageRequest,
            @NonNull final FeedAdapter feedAdapter) {
        // The user comes from FeedUtils.getUserWithAccount, and its account supplies both the
        // analytics id and the URL given to the view.
        final FeedItemViewModel.UserFeedItem userItem = FeedUtils.getUserWithAccount(feedItem);
        model.toggleUserFollowStatus(userItem, isUserPageRequest,
                new DisposableSingleObserver<UserFollow>() {
                    @Override
                    public void onSuccess(@NonNull UserFollow userFollow) {
                        FollowViewModel followViewModel = feedItem.followViewModel;
                        followViewModel.isWaitingForFollowResult = false;
                        followViewModel.wasWaitingForFollowResult = true;
                        followViewModel.isFollowed = userFollow.isStatus();

                        // Unlike the tag toggle, analytics is sent before the view is updated, and
                        // it is sent even when the view is gone.
                        if (followViewModel.isFollowed) {
                            FollowAnalytics.trackUserFollowed(String.valueOf(userItem.userAccount.getId()), getAnalyticsLocation(), "");

                        } else {
                            FollowAnalytics.trackUserUnfollowed(String.valueOf(userItem.userAccount.getId()), getAnalyticsLocation());
                        }

                        if (isWeakRefSafe(viewRef)) {
                            viewRef.get().onUserFollowToggled(userItem.userAccount.getUrl(), userFollow.isStatus());
                            feedAdapter.notifyItemChanged(feedItem);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable error) {
                        // Both flags are cleared on failure, so the row returns to its previous
                        // follow state and the view shows the error message.
                        FollowViewModel followViewModel = feedItem.followViewModel;
                        followViewModel.isWaitingForFollowResult = false;
                        followViewModel.wasWaitingForFollowResult = false;

                        if (isWeakRefSafe(viewRef)) {
                            String errorMsg = ResponseUtils.getErrorMsgFromThrowable(error, 2132083273, 2132083272);
                            viewRef.get().onUserFollowFailed(errorMsg);
                            feedAdapter.notifyItemChanged(feedItem);
                        }
                    }
                });
    }

    /**
     * Called after tag, user and post clicks so the view can respond to the tap; nothing happens
     * once the view is gone.
     */
    protected void sendClickToView(@NonNull FeedItemViewModel viewModel) {
        if (isWeakRefSafe(viewRef)) {
            viewRef.get().onFeedItemClicked(viewModel);
        }
    }
}
