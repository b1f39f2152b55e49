/*
 * Renders one post cell in the feed: a header with avatar, author, title and time, a non-scrolling
 * inner list of the post's media, vote, favorite, share and comment counters, tag pills, a follow
 * button, and a footer that rotates through attached comments. bind() resolves the post view
 * model, using the primary item when it carries a post, does the heavy rebind only when the bound
 * instance changes or an avatar must be reloaded, and refreshes counters and the follow state on
 * every call. Comment rotation runs on a main-looper Handler every five seconds: the container
 * fades out, a weakly held runnable binds the next comment, and the container fades back in. Each
 * bind, activity stop and recycle clears that queue. Taps go through onClick by view id to
 * ClickListener, with votes and favorites shown ahead of the listener's result, and the inner
 * list's first holder serves as the cell's video player.
 */
package com.fenbelio.mobile.feed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fenbelio.androidshared.ui.videoplayer.VideoModel;
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayer2;
import com.fenbelio.mobile.BaseLifecycleListener;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.kotlin.ContextExtensionsKt;
import com.fenbelio.mobile.common.model.GalleryComment;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.ui.imageloader.CropCircleTransformation;
import com.fenbelio.mobile.common.ui.share.ShareUtils;
import com.fenbelio.mobile.common.ui.tags.onboarding.adapter.FollowableTagItemViewModel;
import com.fenbelio.mobile.common.ui.tags.view.TagPillLayout;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.common.ui.webview.WebViewActivity;
import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.engine.analytics.ShareAnalytics;
import com.fenbelio.mobile.engine.analytics.TagAnalytics;
import com.fenbelio.mobile.feed.models.CommentItemViewModel;
import com.fenbelio.mobile.feed.models.PostItemViewModel;
import com.fenbelio.mobile.feed.userfeed.FeedPostImageSubPresenter;
import com.fenbelio.mobile.feed.userfeed.PostImageSubPresenterProvider;
import com.fenbelio.mobile.feed.util.FeedUtils;
import com.fenbelio.mobile.feed.view.MaxHeightFeedPostRecyclerView;
import com.fenbelio.mobile.gallery.inside.GalleryDetail2Adapter;
import com.fenbelio.mobile.gallery.inside.GalleryDetailVideoViewHolder;
import com.fenbelio.mobile.gallery.inside.PostActiveVideoController;
import com.fenbelio.mobile.gallery.inside.ReportReasonsActivity;
import com.fenbelio.mobile.gallery.inside.models.BaseImageViewModel;
import com.fenbelio.mobile.gallery.inside.models.VideoViewModel;
import com.fenbelio.mobile.newpostdetail.detail.data.model.Vote;
import com.fenbelio.mobile.profile.ProfileActivity;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.AvatarUtils;
import com.fenbelio.mobile.util.CommunityEventsUtil;
import com.fenbelio.mobile.util.DrawableUtils;
import com.fenbelio.mobile.util.GalleryUtils;
import com.fenbelio.mobile.util.ImgurUrlUtils;
import com.fenbelio.mobile.util.ToggleViaNetworkState;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.bumptech.glide.util.ViewPreloadSizeProvider;

/**
 * View holder for a single feed post cell; it is both the click and menu listener for its own
 * views and receives start/stop callbacks from the hosting activity when one is found.
 */
public class PostItemFeedViewHolder extends BaseViewHolder<FeedItemViewModel> implements
    View.OnClickListener, PopupMenu.OnMenuItemClickListener,
    MaxHeightFeedPostRecyclerView.SeeMoreEnabledListener, BaseLifecycleListener.StartStopListener, PostActiveVideoController.PlayableVideoViewHolder {

    /**
     * Delay in milliseconds between comment rotations, passed to postDelayed; 5000 means a new
     * comment every five seconds.
     */
    private static final int COMMENT_CYCLE_DELAY_INT = 5000;
    /**
     * Shared by all instances; formats favorite counts with the default locale's grouping, e.g.
     * 12345 shows as "12,345" under an English locale.
     */
    private static NumberFormat statFormatter = NumberFormat.getInstance(Locale.getDefault());
    TextView authorTextView;
    ImageView avatarImageView;
    /**
     * Created lazily by cycleComment and reused for every rotation; only its target index changes
     * between fades.
     */
    BindCommentAndFadeRunnable bindNextCommentAndFadeInRunnable;
    View commentAdminBadgeImageView;
    TextView commentAuthorTextView;
    ImageView commentAvatarImageView;
    TextView commentBodyTextView;
    FrameLayout commentContainer;
    TextView commentCountTextView;
    /**
     * Created lazily by startCommentCycleTimer; it calls startCommentCycleTimer again, so it
     * re-posts itself for as long as the flags it checks stay true.
     */
    Runnable commentCycleRunnable;
    FrameLayout commentFooterContainer;
    TextView commentTimeAgoTextView;
    TextView downvoteTextView;
    TextView favoriteTextView;
    ImageView followAuthorButton;
    /**
     * Inner list of the post's media; its layout manager refuses vertical scrolling and it reports
     * see-more visibility back through showSeeMore and hideSeeMore.
     */
    MaxHeightFeedPostRecyclerView postItemsRecyclerView;
    TextView seeMoreTextView;
    TextView shareTextView;
    TagPillLayout tagPillLayout;
    ImageView threeDotMenuImageView;
    TextView timeTextView;
    TextView titleTextView;
    TextView upvoteTextView;
    /**
     * Receives the post's media view models in bindPost and renders them in postItemsRecyclerView.
     */
    GalleryDetail2Adapter imageAdapter;
    /**
     * Icons handed to FeedUtils.setFollowIconDrawable to draw the follow button's followed and
     * not-followed looks.
     */
    Drawable checkDrawable;
    Drawable plusDrawable;
    /**
     * Built once in the constructor with two entries, hide first and report second;
     * onMenuItemClick matches entries by their title text.
     */
    PopupMenu threeDotMenu;

    /**
     * If active, contains the comment items of this post.
     */
    private List<FeedItemViewModel> commentList;

    /**
     * True until the post avatar has been bound; forces a rebind of the post when set.
     */
    boolean avatarNeverLoaded;

    /**
     * Cached top left X and Y.
     */
    private int[] cachedVideoTopLeftCoord;


    /**
     * Cached location of video screen location rect.
     */
    private Rect cachedVideoLocationRect;

    /**
     * Index of the comment currently shown in the comment container.
     */
    private int currentlyShownCommentIndex;

    /**
     * Our model class that is currently set for this ViewHolder.
     */
    FeedItemViewModel feedItem;

    PostImageSubPresenterProvider provider;

    /**
     * Receives every user action from this cell; the holder itself only updates its own views
     * ahead of the listener's result.
     */
    PostItemFeedViewHolder.ClickListener clickListener;

    /**
     * Localized prefix string for this comment.
     */
    private final String commentTimeAgoPrefixString;

    /**
     * Comment footer heights with and without comments shown.
     */
    private int commentsShownCommentFooterHeight, commentsHiddenCommentFooterHeight;

    /**
     * Vertical offset applied to the see more view.
     */
    private int seeMoreYOffset;

    /**
     * Boolean to denote whether we allow cycling through comments or not.
     */
    private boolean cycleThroughComments;


    /**
     * Boolean describing if we should show comments for this post.
     */
    private boolean shouldShowComments;

    /**
     * Bound to the main looper; only the comment rotation posts here, so
     * removeCallbacksAndMessages(null) cancels every pending rotation at once.
     */
    Handler mainThreadHandler;

    TextView addCommentTextView;

    /**
     * Each is wrapped and mutated in the constructor, so the tints applied there stay on these
     * instances instead of changing the shared resource drawable.
     */
    private Drawable upvoteUnfilledDrawable, upvoteFilledDrawable, downvoteUnfilledDrawable, downvoteFilledDrawable, favUnfilledDrawable, favFilledDrawable;

    /**
     * The item that was bound before the latest bind call, passed along with the new one to
     * onUserFeedPostItemBound.
     */
    private FeedItemViewModel previousViewModel;

    /**
     * Created once in the constructor and handed to tagPillLayout on every full bind.
     */
    TagPillLayout.TagPillLayoutListener tagsListener;

    /**
     * Circle crop applied to both the post avatar and the comment avatar.
     */
    CropCircleTransformation cropCircleTransformation;

    /**
     * Vertical layout manager that reports it cannot scroll vertically, so the inner media list
     * never scrolls on its own inside the feed.
     */
    private static class NonScrollableLinearLayoutManager extends LinearLayoutManager {
        public NonScrollableLinearLayoutManager(Context context) {
            super(context, LinearLayoutManager.VERTICAL, false);
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }
    }

    /**
     * Full bind entry point; the heavy part runs only for a new instance or after an avatar
     * failure, while vote, favorite, follow and comment count state are refreshed every time.
     */
    @Override
    public void bind(FeedItemViewModel galleryItem) {

        // save off previously bound feed item VM.
        previousViewModel = feedItem;

        // Drops any rotation queued for the previous binding so it cannot fire against this item;
        // bindComments restarts the timer when comments are shown.
        mainThreadHandler.removeCallbacksAndMessages(null);

        // First time this viewholder instance is bound or re-bound.
        if (feedItem != galleryItem || avatarNeverLoaded) {
            // The check above compares instances, so binding the same object again with its avatar
            // loaded skips this block and only refreshes the counters below.
            feedItem = galleryItem;
            FeedItemViewModel postViewModel = getPostFeedItem();
            // Must run before bindPost, because bindPost ends in bindComments, which reads
            // shouldShowComments and commentList filled here.
            determineShouldShowComments();
            bindPost(postViewModel);
        }

        // Reads through getPostFeedItem, so a primary item with a post supplies the vote and
        // favorite state shown.
        PostItemViewModel post = getPostFeedItem().post;
        GalleryItem postModel = post.getPostItemApiModel();
        setTextViewDrawablesAndColors(
            postModel.isUpvoted(),
            postModel.isDownvoted(),
            postModel.isFavorite()
        );

        setActionButtonMetaText(post);
        setFollowAuthorButtonState();

        // When the cached count differs from the model, this rebinds the comment footer, which
        // also restarts rotation even after a full bind above.
        maybeUpdateCommentCount(post);

        clickListener.onUserFeedPostItemBound(galleryItem, previousViewModel);
    }

    /**
     * Handles partial updates: the first recognized payload wins and returns early. Example:
     * payloads [null, UPDATE_FAVORITE] skip the null and refresh only the favorite. UPDATE_COMMENT
     * without a post view model, or no recognized payload, falls through to a full bind.
     */
    @Override
    public void bind(FeedItemViewModel item, List<Object> payloads) {
        for (Object payload : payloads) {
            if (payload == null || !(payload instanceof FeedAdapter.PayloadType)) {
                continue;
            }

            FeedAdapter.PayloadType type = (FeedAdapter.PayloadType) payload;
            switch (type) {
                case UPDATE_FAVORITE:
                    onFavoriteUpdated(item);
                    return;

                case UPDATE_COMMENT:
                    if (item.getPostItemViewModel() != null) {
                        maybeUpdateCommentCount(item.getPostItemViewModel());
                        return;
                    }
                    break;

                default:
                    break;
            }
        }

        // If we've reached here, we don't care about the payload and want to just forcefully rebind this item
        // For example, in the case that an internal item was added/removed/updated.
        bind(item);
    }

    /**
     * Refreshes only the favorite icon and count, and stores item as feedItem, so a later bind of
     * the same instance takes the light path. It reads item's own post model, not the primary's.
     */
    public void onFavoriteUpdated(FeedItemViewModel item) {
        if (item.getPostApiModel() != null) {
            this.feedItem = item;

            // Picks the filled or outlined heart from the model's favorite flag; text color is
            // left as the last setTextViewDrawablesAndColors call set it.
            Drawable favBubbleDrawable = item.getPostApiModel().isFavorite() ? favFilledDrawable : favUnfilledDrawable;
            favoriteTextView.setCompoundDrawablesWithIntrinsicBounds(
                favBubbleDrawable,
                null,
                null,
                null
            );

            GalleryItem postItem = item.getPostApiModel();
            if (postItem != null) {
                // Count goes through the shared formatter, so grouping matches the locale.
                favoriteTextView.setText(statFormatter.format(postItem.getFavoriteCount()));
            }
        }
    }

    /**
     * Constructor for user feed post cell view holder.
     *
     * @param view                   rootview.
     * @param clickListener          callback listener.
     * @param provider               image view holder provider for multi content
     * @param sharedRecycledViewPool Recycled view pool for internal recycler view.
     */
    public PostItemFeedViewHolder(View view,
                                  PostItemFeedViewHolder.ClickListener clickListener,
                                  PostImageSubPresenterProvider provider,
                                  RecyclerView.RecycledViewPool sharedRecycledViewPool) {
        super(view);
        // Buffers reused by getVideoScreenLocationRect so each call fills them instead of
        // allocating.
        cachedVideoTopLeftCoord = new int[2];
        cachedVideoLocationRect = new Rect();
        Context presentationContext = view.getContext();
        // Walks the view's context to the base activity; when one is found the holder gets
        // start/stop callbacks that pause and resume comment rotation, otherwise rotation is never
        // paused by the lifecycle.
        ImgurBaseActivity imgurActivity = ContextExtensionsKt.scanForImgurBaseActivity(view.getContext());
        if (imgurActivity != null) {
            imgurActivity.addLifecycleListener(this);
        }
        mainThreadHandler = new Handler(Looper.getMainLooper());
        Resources resources = view.getResources();
        // Looks up the view fields; everything below that touches those views depends on this
        // running first.
        setViews();

        this.provider = provider;
        this.clickListener = clickListener;

        // Re-creates the shared formatter if the static field is null.
        if (statFormatter == null) {
            statFormatter = NumberFormat.getInstance(Locale.getDefault());
        }

        commentTimeAgoPrefixString = resources.getString(R.string.action);
        // These heights are written into the comment footer's layout params by showCommentViews
        // and hideCommentViews.
        commentsShownCommentFooterHeight = resources.getDimensionPixelOffset(R.dimen.feed_post_comment_footer_height);
        commentsHiddenCommentFooterHeight = resources.getDimensionPixelOffset(R.dimen.feed_post_comment_footer_no_comment_height);
        // Negated so the see-more label is pulled up by the margin: a margin of 16 px gives -16,
        // and showSeeMore(200) then translates it by 184.
        seeMoreYOffset = -view.getResources()
            .getDimensionPixelSize(R.dimen.gallery_detail_see_more_margin);

        // Rotation is allowed from the start, and avatarNeverLoaded forces the first bind to take
        // the full path.
        cycleThroughComments = true;
        avatarNeverLoaded = true;

        checkDrawable = AppCompatResources.getDrawable(presentationContext, R.drawable.ic_check_default_16dp);
        plusDrawable = AppCompatResources.getDrawable(presentationContext, R.drawable.ic_plus_default_16dp);

        addCommentTextView = view.findViewById(R.id.feed_post_add_comment_textview);
        // Load the drawable and set it.
        Drawable addComment = AppCompatResources.getDrawable(presentationContext, R.drawable.ic_add_comment_outline_24dp);
        addCommentTextView.setCompoundDrawablesWithIntrinsicBounds(addComment, null, null, null);

        RecyclerView.LayoutManager layoutManager = new NonScrollableLinearLayoutManager(view.getContext());
        // One drawable request builder and preload size provider, passed to this cell's media
        // adapter.
        RequestBuilder<Drawable> glideReq = Glide.with(view.getContext()).asDrawable();
        ViewPreloadSizeProvider opts = new ViewPreloadSizeProvider();

        FeedPostImageSubPresenter presenter = new FeedPostImageSubPresenter(view.getContext());
        imageAdapter = new GalleryDetail2Adapter(presenter, glideReq, opts);

        postItemsRecyclerView.setLayoutManager(layoutManager);

        // Disable the internal scroll of this view.
        postItemsRecyclerView.setEnabled(false);
        // The list starts disabled; bindPost enables it and routes its clicks to onClick only when
        // the first media item is a playable video.
        postItemsRecyclerView.setAdapter(imageAdapter);

        // A negative bottom offset of 8dp on each child pulls the next view up by that amount,
        // overlapping the interactions row.
        postItemsRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect,
                                       View view,
                                       RecyclerView parent,
                                       RecyclerView.State state) {
                // Removing extra space between the image and the interactions view.
                outRect.bottom = (int) -UnitUtils.dpToPx(8);
            }
        });

        // The pool is supplied by the caller, so inner media holders can be reused across feed
        // cells that share it.
        postItemsRecyclerView.setRecycledViewPool(sharedRecycledViewPool);

        // Three dot menu.
        threeDotMenu = new PopupMenu(presentationContext, threeDotMenuImageView);

        String reportLabel = presentationContext.getString(R.string.report);

        // Block should come first
        threeDotMenu.getMenu().add(
            presentationContext.getString(R.string.action_hide_from_feed)
        );
        // Menu entries carry no ids, so onMenuItemClick tells them apart only by title; the two
        // labels must stay distinct.
        threeDotMenu.getMenu().add(reportLabel);
        threeDotMenu.setOnMenuItemClickListener(this);
        // The max-height list calls showSeeMore and hideSeeMore on this holder as its content
        // exceeds or fits its limit.
        postItemsRecyclerView.setSeeMoreEnabledListener(this);

        // Set the click listeners.
        setClickListeners();

        // Tag taps are delayed by the activity-starting click delay before reaching the listener,
        // with the tag and the feed-post origin.
        tagsListener = new TagPillLayout.TagPillLayoutListener() {
            @Override
            public void onTagPillClicked(FollowableTagItemViewModel tag) {
                // Handle the tag click after the activity starting click delay.
                new Handler()
                    .postDelayed(
                        () -> PostItemFeedViewHolder.this.clickListener.onTagClicked(view.getContext(), tag, TagAnalytics.TagOrigin.FEED_POST),
                        ResourceConstants.getActivityStartingClickDelay()
                    );
            }

            // The feed cell offers no add-tags action, so this callback does nothing.
            @Override
            public void onAddTagsButtonClicked() {
                // No-op.
            }
        };

        cropCircleTransformation = new CropCircleTransformation(view.getContext());

        // initiate drawable resources for interactions. Upvotes, downvotes and favorites.

        // Upvote.
        upvoteUnfilledDrawable = DrawableCompat.wrap(AppCompatResources.getDrawable(presentationContext, R.drawable.ic_action_upvote_default_24dp)).mutate();

        upvoteFilledDrawable = DrawableCompat.wrap(AppCompatResources.getDrawable(presentationContext, R.drawable.ic_action_upvote_filled_24dp)).mutate();

        // Tints are applied once here; later state changes only swap which of these instances a
        // view shows.
        DrawableCompat.setTint(upvoteUnfilledDrawable, ContextCompat.getColor(presentationContext, R.color.black_25_alpha));
        DrawableCompat.setTint(upvoteFilledDrawable, ContextCompat.getColor(presentationContext, R.color.font_green));

        // Downvote.
        downvoteUnfilledDrawable = DrawableCompat.wrap(AppCompatResources.getDrawable(presentationContext, R.drawable.ic_action_downvote_default_24dp)).mutate();
        downvoteFilledDrawable = DrawableCompat.wrap(AppCompatResources.getDrawable(presentationContext, R.drawable.ic_action_downvote_filled_24dp)).mutate();
        DrawableCompat.setTint(downvoteUnfilledDrawable, ContextCompat.getColor(presentationContext, R.color.black_25_alpha));
        DrawableCompat.setTint(downvoteFilledDrawable, ContextCompat.getColor(presentationContext, R.color.red_300));

        // Sets both downvote drawables to the maximum drawable level, 10000, which only affects
        // how level-aware drawables render.
        downvoteUnfilledDrawable.setLevel(10000);
        downvoteFilledDrawable.setLevel(10000);

        // Favorite.
        favUnfilledDrawable = DrawableCompat.wrap(AppCompatResources.getDrawable(presentationContext, R.drawable.ic_favorite_default_24dp)).mutate();
        favFilledDrawable = DrawableCompat.wrap(AppCompatResources.getDrawable(presentationContext, R.drawable.ic_favorited_white_24dp)).mutate();
        DrawableCompat.setTint(favUnfilledDrawable, ContextCompat.getColor(presentationContext, R.color.black_25_alpha));
        DrawableCompat.setTint(favFilledDrawable, ContextCompat.getColor(presentationContext, R.color.font_red));

        // Share.
        shareTextView.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_action_share_24px,
            0,
            0,
            0
        );
    }

    /**
     * Fills the comment views from one comment item; a feed item without a comment returns early
     * and leaves the views showing their previous comment.
     */
    private void bindComment(FeedItemViewModel viewModel) {
        CommentItemViewModel commentItemViewModel = viewModel.comment;
        if (commentItemViewModel == null) {
            return;
        }

        // The comment's text, author and badge come from the API model, while the time-ago text
        // and avatar URL come from the view model.
        GalleryComment commentItem = commentItemViewModel.getCommentApiModel();

        commentAuthorTextView.setText(commentItem.getAuthor());
        commentBodyTextView.setText(commentItem.getComment());
        commentTimeAgoTextView.setText(commentItemViewModel.getPrefixTimeAgoString());

        // Comment author image view.
        commentAvatarImageView.setImageDrawable(null);
        AvatarUtils.loadAvatarSimply(
            commentAvatarImageView,
            commentItemViewModel.getAvatarUrlString(),
            cropCircleTransformation
        );

        // The badge view is clickable and opens a details page, so it is removed from layout when
        // the comment has no badge.
        commentAdminBadgeImageView.setVisibility(
            commentItem.isHasAdminBadge()
                ? View.VISIBLE
                : View.GONE
        );
    }

    /**
     * Shows index 0 of commentList and starts rotation, or hides the footer; callers run
     * determineShouldShowComments first, which fills the list and resets the index whenever this
     * takes the show branch.
     */
    private void bindComments() {

        if (shouldShowComments) {

            FeedItemViewModel feedItem = commentList.get(0);

            // Bind the appropriate first comment.
            bindComment(feedItem);

            // Show the comment views
            showCommentViews();

            // Cycle through the comments.
            startCommentCycleTimer();

        } else {
            // Only the rotation timer's runnable checks shouldShowComments, so a hidden footer
            // also ends any rotation chain at its next tick.
            hideCommentViews();
        }

    }

    /**
     * Heavy bind of the header, media list, tags and comments; it expects a post model with a
     * non-null title and at least one media view model.
     */
    private void bindPost(FeedItemViewModel superViewModel) {
        PostItemViewModel post = superViewModel.post;
        GalleryItem model = post.getPostItemApiModel();

        // Avatar image view.
        avatarImageView.setImageDrawable(null);
        AvatarUtils.loadAvatarSimply(
            avatarImageView,
            post.getAvatarUrlString(),
            cropCircleTransformation
        );
        // Cleared once the load is requested, not when it completes; onFailedToRecycleView sets it
        // back if the avatar drawable is still empty.
        avatarNeverLoaded = false;

        // Take away blank space where title should be if none was set.
        if (!model.getTitle().isEmpty()) {
            // An empty title hides the view entirely so no blank row is left.
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(model.getTitle());
        } else {
            titleTextView.setVisibility(View.GONE);
        }

        // Setting author and time.
        authorTextView.setText(model.getAccountUrl());
        // Author shows the model's account URL field, and time uses the post view model's
        // preformatted string.
        timeTextView.setText(superViewModel.post.getTimeAgoString());

        // Hands the post's media view models to the inner adapter.
        imageAdapter.setImageItems(superViewModel.postImageViewModelList);

        // Only catch clicks on the image list when the first item is a playable video.
        BaseImageViewModel baseImageViewModel = superViewModel.postImageViewModelList.get(0);
        if (baseImageViewModel instanceof VideoViewModel) {
            VideoModel videoModel = ((VideoViewModel) baseImageViewModel).getVideoModel();
            // The ternary equals videoModel != null && videoModel.isPlayable(); only then do taps
            // on the list reach onClick's default branch and open the detail screen.
            enableRecyclerViewCatchClickEvent(videoModel == null || !videoModel.isPlayable() ? false : true);
        } else {
            enableRecyclerViewCatchClickEvent(false);
        }

        // Dump the comment count number.
        commentCountTextView.setText(post.getNumCommentString());

        // Tags
        tagPillLayout.setTagsToShow(superViewModel.postTagList, false, tagsListener);

        // Reset any running comment fade.
        commentContainer.animate()
            .cancel();
        // Cancels any running fade and restores full opacity, so a holder rebound mid-fade is not
        // left transparent.
        commentContainer.setAlpha(1.0f);

        // Bind comment views.
        bindComments();
    }

    /**
     * Runs as the end action of a fade-out. An index past the end of commentList leaves the
     * current comment and index as they are, and only the fade back in runs.
     */
    void bindCommentAndFadeContainerIn(int nextCommentPosition) {
        // Set the data from the post's comment and re-fade the container in.
        if (commentList != null && commentList.size() > nextCommentPosition) {
            bindComment(commentList.get(nextCommentPosition));

            // keep track of which comment we have displayed.
            this.currentlyShownCommentIndex = nextCommentPosition;
        }

        // Fade the container back in.
        commentContainer.animate()
            .alpha(1.0f)
            .setDuration(ResourceConstants.getAnimDurationLong());
    }

    /**
     * Picks the next comment index, wrapping to 0, and fades the container out; the bind and
     * fade-in happen in the end action. Example: size 3 and index 2 give 3, which wraps to 0.
     */
    private void cycleComment() {
        int size = commentList.size();

        // nothing to cycle if the only comment is already shown
        if (currentlyShownCommentIndex != 0 || size != 1) {

            // set the next comment position to display
            int nextCommentPosition = currentlyShownCommentIndex + 1;

            // The bound uses the current list size, so a list that shrank since the last rotation
            // still yields a valid index.
            if (nextCommentPosition >= size) {
                nextCommentPosition = 0;
            }

            // The runnable only holds a weak reference to this holder.
            if (bindNextCommentAndFadeInRunnable == null) {
                // The runnable keeps only a weak reference, so a fade queued on the view does not
                // keep this holder reachable.
                bindNextCommentAndFadeInRunnable = new BindCommentAndFadeRunnable(this);
            }

            // reset position
            bindNextCommentAndFadeInRunnable.setNextCommentPosition(nextCommentPosition);

            // A ViewPropertyAnimator end action runs only when the animation ends normally; the
            // cancels in bindPost and onActivityStopped skip it, and those places reset alpha to 1
            // themselves.
            commentContainer.animate()
                .alpha(0.0f)
                .setDuration(ResourceConstants.getAnimDurationLong())
                .withEndAction(bindNextCommentAndFadeInRunnable);
        }
    }

    /**
     * Copies the comment items of the current feed item into the comment list, if there are any.
     */
    private void determineShouldShowComments() {
        // Fills commentList from getCommentFeedItems and resets the shown index to 0; with no
        // comments it only clears shouldShowComments and leaves the old list contents and index in
        // place.
        List<FeedItemViewModel> commentViewModels = getCommentFeedItems();
        if (commentViewModels != null && commentViewModels.size() > 0) {

            if (commentList == null) {
                commentList = new ArrayList<>();
            }

            shouldShowComments = true;

            // Cleared and refilled rather than replaced, so commentList keeps its own list
            // separate from the feed item's list.
            commentList.clear();
            currentlyShownCommentIndex = 0;

            commentList.addAll(getCommentFeedItems());
        } else {
            shouldShowComments = false;
        }
    }

    /**
     * Enabling both turns the list on and makes this holder its click listener; disabling removes
     * the listener.
     */
    private void enableRecyclerViewCatchClickEvent(boolean enable) {
        postItemsRecyclerView.setEnabled(enable);
        postItemsRecyclerView.setOnClickListener(enable ? this : null);
    }

    /**
     * Returns feedItem's own items list cast to feed items when its first element is one, checking
     * only that element; a null, empty or differently typed list gives null.
     */
    private List<FeedItemViewModel> getCommentFeedItems() {
        if (feedItem.items != null && feedItem.items.size() > 0 && feedItem.items.get(0) instanceof FeedItemViewModel) {
            return (List<FeedItemViewModel>) (List<?>) feedItem.items;
        }
        return null;
    }

    /**
     * @return If we have a primary item, return that. Otherwise, return this item.
     */
    private FeedItemViewModel getPostFeedItem() {
        // A primary item counts only when it has a post; otherwise the bound item itself is used.
        if (feedItem.primary != null && feedItem.primary.post != null) {
            return feedItem.primary;
        }

        return feedItem;
    }

    /**
     * Writes the shorter height into the footer's existing params object; the visibility change
     * that follows requests a layout pass.
     */
    private void hideCommentViews() {
        ViewGroup.LayoutParams layoutParams = commentFooterContainer.getLayoutParams();
        layoutParams.height = commentsHiddenCommentFooterHeight;
        commentContainer.setVisibility(View.GONE);
    }

    /**
     * Feed touches are turned off first, then the listener is called after the activity-starting
     * click delay, with feedItem as it is when the delay ends.
     */
    private void launchAddCommentActivity() {
        // Disables recycler views until transitioned to next activity.
        clickListener.setRecyclerViewTouchEnabled(false);
        // A no-argument Handler uses the calling thread's looper, the main thread for click
        // handlers; posts here are not cleared by the removeCallbacksAndMessages calls on
        // mainThreadHandler.
        new Handler().postDelayed(
            new Runnable() {
                @Override
                public void run() {
                    clickListener.onAddCommentButtonClick(itemView.getContext(), feedItem);
                }
            },
            ResourceConstants.getActivityStartingClickDelay()
        );
    }

    /**
     * Passes the post item and the current adapter position; the position is RecyclerView's
     * NO_POSITION (-1) when the holder has no settled position.
     */
    private void launchGalleryDetailWithCurrentViewModel() {
        // should be the post feed item that you're interacting with.
        clickListener.onOpenGalleryDetail(itemView.getContext(), getPostFeedItem(), getAdapterPosition());
    }

    /**
     * Opens the post author's profile after the activity-starting click delay, reading feedItem's
     * post model when the delay ends, so the author comes from the item bound at that moment.
     */
    private void launchProfileWithCurrentViewModel() {
        new Handler().postDelayed(
            new Runnable() {
                @Override
                public void run() {
                    GalleryItem model = feedItem.getPostApiModel();

                    if (ImgurApplication.component()
                        .imgurAuth()
                        .isLoggedIn()) {
                        String urlString = model.getAccountUrl();
                        if (!TextUtils.isEmpty(urlString)) {
                            urlString.equalsIgnoreCase(ImgurApplication.component()
                                .imgurAuth()
                                .getUsernameSafe());
                        }
                    }

                    // The account URL field of the post model is what ProfileActivity receives as
                    // the profile to open.
                    ProfileActivity.startProfile(itemView.getContext(), model.getAccountUrl());
                }
            },
            ResourceConstants.getActivityStartingClickDelay()
        );
    }

    /**
     * Opens the profile of the comment on screen after the click delay; the index and list are
     * read when the delay ends, since rotation can move on meanwhile.
     */
    private void launchProfileWithCurrentlyShownCommentViewModel() {
        new Handler().postDelayed(
            new Runnable() {
                @Override
                public void run() {

                    // Returns without launching when there is no list, it is empty, or the stored
                    // index is past its end.
                    if (commentList == null || commentList.size() <= 0 || commentList.size() <= currentlyShownCommentIndex) {
                        return;
                    }

                    FeedItemViewModel commentViewModel = commentList.get(currentlyShownCommentIndex);

                    // The profile name is the shown comment's author; the feed item's comment
                    // field is assumed non-null here.
                    String name = commentViewModel.comment.getCommentApiModel().getAuthor();

                    FeedItemViewModel selectedPost = getPostFeedItem();

                    if (selectedPost != null) {
                        if (ImgurApplication.component()
                            .imgurAuth()
                            .isLoggedIn()) {
                            String usernameSafe = ImgurApplication.component()
                                .imgurAuth()
                                .getUsernameSafe();
                            if (!TextUtils.isEmpty(name)) {
                                name.equalsIgnoreCase(usernameSafe);
                            }
                        }

                        selectedPost.post.getPostItemApiModel();
                    }

                    // Launch the profile.
                    ProfileActivity.startProfile(itemView.getContext(), name);
                }
            },
            ResourceConstants.getActivityStartingClickDelay()
        );
    }

    /**
     * Called last in setTextViewDrawablesAndColors, so whatever the event helper sets on the vote
     * views comes after the base drawables and colors.
     */
    private void maybeApplySpecialEventIcons(boolean isUpvoted, boolean isDownvoted) {
        CommunityEventsUtil communityEventsUtil = CommunityEventsUtil.INSTANCE;
        communityEventsUtil.applySpecialEventIcons(upvoteTextView, Vote.UPVOTE, isUpvoted);
        communityEventsUtil.applySpecialEventIcons(downvoteTextView, Vote.DOWNVOTE, isDownvoted);
    }

    /**
     * Compares the model's comment count, narrowed to int, with the count last cached on the view
     * model. Example: cached 3 and model 5 update the text to the new count and rebind the comment
     * footer.
     */
    private void maybeUpdateCommentCount(PostItemViewModel post) {
        int numCommentInt = UnitUtils.safeLongToInt(post.getPostItemApiModel()
            .getCommentCount());

        // Update the comment count if it has changed and re-bind the comments.
        if (post.getLastCommentCount() != numCommentInt) {
            // Updates the cached count before re-checking, so a second call with the same model
            // does nothing.
            post.setNumCommentsString(numCommentInt);
            commentCountTextView.setText(post.getNumCommentString());

            // Re-run this process to see if we should display any comments.
            determineShouldShowComments();
            bindComments();
        }
    }

    /**
     * Disables the button and shows a spinner before the request; setFollowAuthorButtonState
     * re-enables it on a later bind once the follow state is no longer waiting.
     */
    private void onAuthorFollowButtonClicked() {

        followAuthorButton.setClickable(false);
        followAuthorButton.setEnabled(false);
        DrawableUtils.setAnimatedVectorDrawable(followAuthorButton, R.drawable.anim_loading_spinner__follow_user_green);

        // The follow state is changed in place on feedItem's user model, which is assumed
        // non-null, before the listener is told.
        FeedItemViewModel.UserFeedItem userFeedItemModel = feedItem.user;
        // Start loading.
        userFeedItemModel.followState = ToggleViaNetworkState.getStartToggleState(userFeedItemModel.followState);

        clickListener.onUserFollowButtonClicked(feedItem, followAuthorButton.getContext());
    }

    /**
     * Shows the toggled favorite state and a count one away from the model's count without
     * changing the model. Example: count 10, not favorited, shows 11 with a filled heart; the real
     * state comes back through onFavoriteUpdated or a rebind.
     */
    private void onFavPostClicked() {
        GalleryItem postItemModel = getPostFeedItem().post.getPostItemApiModel();
        setTextViewDrawablesAndColors(
            postItemModel.isUpvoted(),
            postItemModel.isDownvoted(),
            !postItemModel.isFavorite()
        );
        favoriteTextView.setText(statFormatter.format(
            postItemModel.getFavoriteCount() + (postItemModel.isFavorite() ? -1 : 1)));
        AnimationUtils.animateScorePulse(favoriteTextView);

        // The listener gets feedItem itself, while the state shown above came from the primary
        // post when there is one.
        clickListener.onFavButtonClicked(feedItem);
    }

    /**
     * Vote and favorite counts use the view model's strings, not statFormatter.
     */
    private void setActionButtonMetaText(PostItemViewModel viewModel) {
        upvoteTextView.setText(viewModel.getNumUpvotesString());
        downvoteTextView.setText(viewModel.getNumDownvotesString());
        favoriteTextView.setText(viewModel.getNumFavoritesString());
    }

    /**
     * Every view routes to onClick; taps on the cell itself fall to its default branch and open
     * the post detail.
     */
    private void setClickListeners() {
        itemView.setOnClickListener(this);
        shareTextView.setOnClickListener(this);
        authorTextView.setOnClickListener(this);
        avatarImageView.setOnClickListener(this);
        upvoteTextView.setOnClickListener(this);
        downvoteTextView.setOnClickListener(this);
        favoriteTextView.setOnClickListener(this);
        seeMoreTextView.setOnClickListener(this);
        commentAuthorTextView.setOnClickListener(this);
        commentAvatarImageView.setOnClickListener(this);
        followAuthorButton.setOnClickListener(this);
        threeDotMenuImageView.setOnClickListener(this);
        addCommentTextView.setOnClickListener(this);
        commentAdminBadgeImageView.setOnClickListener(this);

        // Long press favs to view favoriters
        favoriteTextView.setOnLongClickListener(view -> {
            // Returning true consumes the long press, so no click fires after it.
            onFavLongPressed();
            return true;
        });
    }

    /**
     * Same touch-disable then delayed pattern as adding a comment, passing feedItem as it is when
     * the delay ends.
     */
    void onFavLongPressed() {
        clickListener.setRecyclerViewTouchEnabled(false);
        new Handler().postDelayed(
            new Runnable() {
                @Override
                public void run() {
                    clickListener.onFavButtonLongPressed(itemView.getContext(), feedItem);
                }
            },
            ResourceConstants.getActivityStartingClickDelay()
        );
    }

    /**
     * While a follow toggle is waiting, the button cannot be clicked, which blocks a second
     * request.
     */
    private void setFollowAuthorButtonState() {
        boolean isLoading = feedItem.user.followState.isWaiting();
        followAuthorButton.setClickable(!isLoading);
        followAuthorButton.setEnabled(!isLoading);

        // Icon choice is left to FeedUtils using the user model and the check and plus drawables.
        FeedUtils.setFollowIconDrawable(feedItem.user, followAuthorButton, checkDrawable, plusDrawable, true);
    }

    /**
     * Sets icon and text color for all three actions from the given flags; upvoted wins if both
     * vote flags are true. Example: (false, true, true) gives a red downvote, a grey upvote and a
     * red heart.
     */
    private void setTextViewDrawablesAndColors(boolean isUpvoted, boolean isDownvoted, boolean isFav) {
        Resources resources = itemView.getResources();
        int defaultColor = R.color.black_25_alpha;
        Drawable upArrowDrawable = upvoteUnfilledDrawable;
        Drawable downvoteDrawable = downvoteUnfilledDrawable;
        Drawable heartDrawable = favUnfilledDrawable;

        int downvoteTextColor = defaultColor;
        int upvoteTextColor = defaultColor;
        int favoriteTextColor = defaultColor;

        // vote button logic.
        if (isUpvoted) {
            upArrowDrawable = upvoteFilledDrawable;
            upvoteTextColor = R.color.font_green;
            downvoteTextColor = defaultColor;
        } else if (isDownvoted) {
            downvoteDrawable = downvoteFilledDrawable;
            downvoteTextColor = R.color.red_300;
            upvoteTextColor = defaultColor;
        }

        // favorite button
        if (isFav) {
            heartDrawable = favFilledDrawable;
            favoriteTextColor = R.color.font_red;
        }

        // The int values are color resource ids and are resolved here through Resources.
        upvoteTextView.setTextColor(resources.getColor(upvoteTextColor));
        upvoteTextView.setCompoundDrawablesWithIntrinsicBounds(upArrowDrawable, null, null, null);

        downvoteTextView.setTextColor(resources.getColor(downvoteTextColor));
        downvoteTextView.setCompoundDrawablesWithIntrinsicBounds(downvoteDrawable, null, null, null);

        favoriteTextView.setTextColor(resources.getColor(favoriteTextColor));
        favoriteTextView.setCompoundDrawablesWithIntrinsicBounds(heartDrawable, null, null, null);

        // Runs after the base icons are set, with the same vote flags.
        maybeApplySpecialEventIcons(isUpvoted, isDownvoted);
    }

    /**
     * Looks up every view field except addCommentTextView, which the constructor looks up itself.
     */
    private void setViews() {
        authorTextView = itemView.findViewById(R.id.feed_post_author_textview);
        followAuthorButton = itemView.findViewById(R.id.feed_follow_author_button);
        titleTextView = itemView.findViewById(R.id.feed_post_title_textview);
        avatarImageView = itemView.findViewById(R.id.feed_post_avatar_imageview);
        timeTextView = itemView.findViewById(R.id.feed_post_time_textview);
        upvoteTextView = itemView.findViewById(R.id.feed_post_upvote_textview);
        downvoteTextView = itemView.findViewById(R.id.feed_post_downvote_textview);
        favoriteTextView = itemView.findViewById(R.id.feed_post_fav_textview);
        shareTextView = itemView.findViewById(R.id.feed_post_share_textview);
        threeDotMenuImageView = itemView.findViewById(R.id.feed_overflow_menu_imageview);
        seeMoreTextView = itemView.findViewById(R.id.feed_post_see_more_textview);
        commentCountTextView = itemView.findViewById(R.id.feed_post_num_comments_textview);
        commentContainer = itemView.findViewById(R.id.feed_comment_container_framelayout);
        commentBodyTextView = itemView.findViewById(R.id.feed_post_comment_text_textview);
        commentAuthorTextView = itemView.findViewById(R.id.feed_user_comment_author_textview);
        commentTimeAgoTextView = itemView.findViewById(R.id.feed_user_comment_time_textview);
        commentFooterContainer = itemView.findViewById(R.id.feed_comment_footer_framelayout);
        commentAvatarImageView = itemView.findViewById(R.id.feed_user_comment_avatar_imageview);
        commentAdminBadgeImageView = itemView.findViewById(R.id.feed_user_comment_badge_imageview);
        postItemsRecyclerView = itemView.findViewById(R.id.feed_post_items_recyclerview);
        tagPillLayout = itemView.findViewById(R.id.feed_post_tag_pill_layout);
    }

    /**
     * Writes the taller height into the footer's existing params object and shows the container.
     */
    private void showCommentViews() {
        // Show comments in footer as appropriate
        ViewGroup.LayoutParams layoutParams = commentFooterContainer.getLayoutParams();
        layoutParams.height = commentsShownCommentFooterHeight;
        commentContainer.setVisibility(View.VISIBLE);
    }

    private void showMenu() {
        // Shows the hide and report menu anchored at the three-dot icon.
        threeDotMenu.show();
    }

    /**
     * Clears the queue first so at most one rotation is pending; each tick rotates and re-posts
     * only while both shouldShowComments and cycleThroughComments are true.
     */
    private void startCommentCycleTimer() {
        mainThreadHandler.removeCallbacksAndMessages(null);
        if (commentCycleRunnable == null) {
            commentCycleRunnable = new Runnable() {
                @Override
                public void run() {

                    // Show the next comment and schedule the following cycle.
                    if (shouldShowComments && cycleThroughComments) {
                        cycleComment();
                        startCommentCycleTimer();
                    }
                }
            };
        }

        // The first rotation happens five seconds after this call, not immediately.
        mainThreadHandler.postDelayed(commentCycleRunnable, COMMENT_CYCLE_DELAY_INT);
    }

    /**
     * Fetch the underlying recycler view holding the post's images.
     *
     * @return the recyclerview for the gallery content.
     */
    public RecyclerView getInternalImageRecyclerView() {
        // Exposes the inner media list to callers outside this holder.
        return postItemsRecyclerView;
    }

    /**
     * Only the holder at inner position 0 counts; the result is null when it is not a video holder
     * or not laid out yet.
     */
    @Nullable
    @Override
    public VideoPlayer2 getVideoPlayer() {
        // Get primary media view holder.
        RecyclerView.ViewHolder baseViewHolder = postItemsRecyclerView.findViewHolderForAdapterPosition(0);

        if (baseViewHolder instanceof GalleryDetailVideoViewHolder) {
            return ((GalleryDetailVideoViewHolder) baseViewHolder).getVideoPlayer();
        }

        return null;
    }

    @NotNull
    @Override
    public Rect getVideoScreenLocationRect() {
        // Fills the cached array with the list's on-screen x and y.
        postItemsRecyclerView.getLocationOnScreen(cachedVideoTopLeftCoord);

        int videoWidth = postItemsRecyclerView.getWidth();
        int videoHeight = postItemsRecyclerView.getHeight();

        // Get actual PX location.
        cachedVideoLocationRect.set(
            cachedVideoTopLeftCoord[0],
            cachedVideoTopLeftCoord[1],
            cachedVideoTopLeftCoord[0] + videoWidth,
            cachedVideoTopLeftCoord[1] + videoHeight
        );

        // The same Rect instance is returned on every call and overwritten by the next, so callers
        // must copy it to keep a value.
        return cachedVideoLocationRect;
    }

    /**
     * True when the first image of feedItem's post is animated; no post model or no images gives
     * false.
     */
    @Override
    public boolean hasPlayableVideoContent() {
        // Reads feedItem's own post, not the primary.
        GalleryItem postModel = feedItem.getPostApiModel();
        return postModel != null && postModel.getImages().size() > 0 && postModel.getImages()
            .get(0).isAnimated();
    }

    @Override
    public void hideSeeMore() {
        // GONE also removes the label from layout, not only from view.
        seeMoreTextView.setVisibility(View.GONE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityStarted(Activity activity) {
        // Re-enables rotation and restarts the timer; with no comments shown the first tick does
        // nothing and the chain ends.
        cycleThroughComments = true;
        startCommentCycleTimer();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityStopped(Activity activity) {
        // The flag stops the runnable from re-posting, and clearing the handler drops the pending
        // tick.
        cycleThroughComments = false;

        mainThreadHandler.removeCallbacksAndMessages(null);

        // Stop any running comment fade.
        commentContainer.animate()
            .cancel();
        // The cancel skips the fade's end action, so alpha is restored by hand and the shown
        // comment stays as it was.
        commentContainer.setAlpha(1.0f);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View view) {
        // Dispatches by view id; the default branch covers the cell itself and the inner list when
        // bindPost enabled its clicks.
        switch (view.getId()) {
            case R.id.feed_post_upvote_textview:
                onVoteClick(true);
                break;

            case R.id.feed_post_downvote_textview:
                onVoteClick(false);
                break;

            case R.id.feed_post_fav_textview:
                onFavPostClicked();
                break;

            case R.id.feed_follow_author_button:
                onAuthorFollowButtonClicked();
                break;

            case R.id.feed_overflow_menu_imageview:
                showMenu();
                break;

            case R.id.feed_post_share_textview:
                onShareClicked();
                break;

            case R.id.feed_post_add_comment_textview:
                launchAddCommentActivity();
                break;

            case R.id.feed_user_comment_avatar_imageview:
            case R.id.feed_user_comment_author_textview:
                launchProfileWithCurrentlyShownCommentViewModel();
                break;

            case R.id.feed_post_avatar_imageview:
            case R.id.feed_post_author_textview:
                launchProfileWithCurrentViewModel();
                break;

            case R.id.feed_user_comment_badge_imageview:
                // The badge opens a web view of the badge details link kept as a string resource.
                WebViewActivity.startWebView(Uri.parse(view.getContext()
                    .getString(R.string.badge_details_link)));
                break;

            default:
                launchGalleryDetailWithCurrentViewModel();
                break;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onFailedToRecycleView() {
        // Force a rebind of the post if an avatar didn't load.
        if (avatarImageView.getDrawable() == null) {
            // RecyclerView calls this when a view still has transient state; clearing that state
            // and flagging the avatar makes the next bind of this holder do the full rebind, even
            // for the same item.
            this.avatarNeverLoaded = true;
            this.avatarImageView.setHasTransientState(false);
        }

        // The comment avatar is checked only while comments are shown, and a miss forces the same
        // full rebind.
        if (shouldShowComments && commentAvatarImageView.getDrawable() == null) {
            this.avatarNeverLoaded = true;
            this.commentAvatarImageView.setHasTransientState(false);
        }

        // We are now OK to recycle this ViewHolder.
        return true;
    }

    /**
     * Shares a link to the post.
     */
    void onShareClicked() {
        // Disables recycler views until transitioned to next activity.
        clickListener.setRecyclerViewTouchEnabled(false);

        // Post.
        PostItemViewModel postViewModel = getPostFeedItem().post;
        // Sharing uses the primary post when there is one, with the title, a link built from its
        // id, album flag and gallery flag, and its tag names.
        GalleryItem galleryItem = postViewModel.getPostItemApiModel();
        String title = galleryItem.getTitle();

        String linkToShare = ImgurUrlUtils.getUrlFromId(
            galleryItem.getId(),
            galleryItem.isAlbum(),
            galleryItem.isInGallery()
        );

        ShareUtils.sharePostLink(
            itemView.getContext(),
            galleryItem.getId(),
            title,
            linkToShare,
            ShareAnalytics.ShareSourceType.DETAIL_ACTION_BAR,
            ShareAnalytics.ShareContentType.POST,
            GalleryUtils.getGalleryTagNames(galleryItem.getTags())
        );
    }

    /**
     * Shows the new vote counts and icons before the listener runs, reading feedItem's own post
     * model without changing it. Example: ups 10, downs 4, downvoted, tap upvote: ups become 11,
     * downs 3, and only the upvote icon is filled.
     */
    void onVoteClick(boolean isUpvoteClick) {
        // Vote state and counts before.
        GalleryItem model = this.feedItem.getPostApiModel();
        // True when the tapped vote is already active, which makes this tap an undo: upvoting an
        // upvoted post with 10 ups shows 9 and both arrows outlined.
        boolean isAlreadyAssociatedVoteType = isUpvoteClick
            ? model.isUpvoted()
            : model.isDownvoted();

        int newUps = model.getUps();
        newUps = isUpvoteClick
            ? isAlreadyAssociatedVoteType ? newUps - 1 : newUps + 1
            : newUps;

        int newDowns = model.getDowns();
        newDowns = !isUpvoteClick
            ? isAlreadyAssociatedVoteType ? newDowns - 1 : newDowns + 1
            : newDowns;

        // if upvote is tapped and we're marked as down, remove that from count.
        newDowns = (isUpvoteClick && model.isDownvoted()) ? newDowns - 1 : newDowns;
        // Switching sides also takes one off the opposite count, as in the 10/4 example above.
        newUps = (!isUpvoteClick && model.isUpvoted()) ? newUps - 1 : newUps;

        // Update counts in TextViews + Animate click change.
        upvoteTextView.setText(String.valueOf(newUps));
        downvoteTextView.setText(String.valueOf(newDowns));
        // Counts here use String.valueOf, so they have no locale grouping; only the tapped side
        // pulses.
        if (isUpvoteClick) {
            AnimationUtils.animateScorePulse(upvoteTextView);
        } else {
            AnimationUtils.animateScorePulse(downvoteTextView);
        }

        // set text view + interactions drawables.
        setTextViewDrawablesAndColors(
            !isAlreadyAssociatedVoteType && isUpvoteClick,
            !isUpvoteClick && !isAlreadyAssociatedVoteType,
            model.isFavorite()
        );

        // The listener gets feedItem and which button was tapped.
        clickListener.onVoteButtonClicked(feedItem, isUpvoteClick);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Matches by comparing the tapped title with the localized labels the menu was built from.
        if (item.getTitle()
            .toString()
            .contentEquals(itemView.getContext()
                .getString(R.string.action_hide_from_feed))) {

            // Passes the absolute adapter position along with the item to hide.
            clickListener.onBlockPostClicked(feedItem, getAbsoluteAdapterPosition());
            return true;
        } else if (item.getTitle()
            .toString()
            .contentEquals(itemView.getContext()
                .getString(R.string.report)) && getPostFeedItem().post != null) {
            // Report is handled only when the resolved post item has a post; it opens the reasons
            // screen for that post with the feed-post location.
            GalleryItem post = getPostFeedItem().post.getPostItemApiModel();
            ReportReasonsActivity.start(itemView.getContext(), post, Location.FEED_POST);
            return true;
        }

        // Any other title is left unhandled.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onRecycled() {
        // Drops pending rotations once the holder is recycled; a running fade is reset by bindPost
        // on the next full bind.
        super.onRecycled();
        mainThreadHandler.removeCallbacksAndMessages(null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showSeeMore(int xTranslation) {
        // The parameter is applied as a vertical translation, shifted by seeMoreYOffset.
        seeMoreTextView.setVisibility(View.VISIBLE);
        seeMoreTextView.setTranslationY(xTranslation + seeMoreYOffset);
    }

    /**
     * Callbacks the feed supplies; every user action in this cell ends in one of these.
     */
    interface ClickListener {
        void onAddCommentButtonClick(Context context, FeedItemViewModel viewModel);

        void onBlockPostClicked(FeedItemViewModel viewModel, int position);

        void onFavButtonClicked(FeedItemViewModel viewModel);

        void onFavButtonLongPressed(Context context, FeedItemViewModel viewModel);

        void onOpenGalleryDetail(Context context, FeedItemViewModel viewModel, int position);

        void onTagClicked(Context context, FollowableTagItemViewModel viewModel, TagAnalytics.TagOrigin origin);

        void onUserFollowButtonClicked(FeedItemViewModel viewModel, Context context);

        /**
         * Called at the end of every full bind with the new item and the one bound before it.
         */
        void onUserFeedPostItemBound(FeedItemViewModel galleryItem, FeedItemViewModel prevViewModel);

        void onVoteButtonClicked(FeedItemViewModel viewModel, boolean isUpvoteClick);

        /**
         * Set to false before delayed launches so the feed ignores touches until the next screen
         * opens.
         */
        void setRecyclerViewTouchEnabled(boolean touchEnabled);
    }

    /**
     * End action of the comment fade-out; holds the holder weakly and forwards the stored index to
     * bindCommentAndFadeContainerIn.
     */
    private static class BindCommentAndFadeRunnable implements Runnable {

        /**
         * Set before each fade starts, and read when the fade ends.
         */
        int nextPos;

        /**
         * Weak reference so a queued runnable doesn't keep the holder alive.
         */
        private final WeakReference<PostItemFeedViewHolder> holderRef;

        public BindCommentAndFadeRunnable(PostItemFeedViewHolder holder) {
            this.holderRef = new WeakReference<>(holder);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void run() {
            // Returns early unless WeakRefUtils.isWeakRefSafe accepts the reference, so nothing is
            // bound into a holder the check rejects.
            if (!WeakRefUtils.isWeakRefSafe(holderRef)) {
                return;
            }

            holderRef.get()
                .bindCommentAndFadeContainerIn(nextPos);
        }

        /**
         * Overwrites the target index; the instance is reused, so the latest call before the fade
         * ends decides which comment is bound.
         */
        public void setNextCommentPosition(int nextPosition) {
            this.nextPos = nextPosition;
        }
    }
}
