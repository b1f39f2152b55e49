package com.fenbelio.mobile.gallery.feed.feeddetail;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.common.mvp.BasePresenter;
import com.fenbelio.mobile.common.mvp.PresentableActivity;
import com.fenbelio.mobile.common.ui.imageloader.CropCircleTransformation;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.fenbelio.mobile.creation.tags.TagSelectionActivity;
import com.fenbelio.mobile.engine.analytics.ImpressionTracker;
import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.feed.FeedItemViewModel;
import com.fenbelio.mobile.feed.mediator.UserFeedMediator;
import com.fenbelio.mobile.gallery.comments.CommentViewModel;
import com.fenbelio.mobile.gallery.inside.GalleryDetail2PagerAdapter;
import com.fenbelio.mobile.gallery.inside.GalleryDetail2ViewHost;
import com.fenbelio.mobile.gallery.inside.GalleryDetailDataSource;
import com.fenbelio.mobile.gallery.inside.GalleryDetailPresenter;
import com.fenbelio.mobile.gallery.inside.models.GalleryDetailActivityModel;
import com.fenbelio.mobile.util.AvatarUtils;
import com.fenbelio.mobile.util.CommentUtils;
import com.fenbelio.mobile.util.ContextUtils;
import com.fenbelio.mobile.util.DownloadUtils;
import com.fenbelio.mobile.util.SnackbarUtils;
import com.fenbelio.mobile.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Hosts a single post opened from the feed. Fake views play the shared element transition first,
 * then the real post view is added on top.
 */
public class FeedDetailActivity extends PresentableActivity implements GalleryDetail2ViewHost {

    private static final String EXTRA_GALLERY_ITEM_PARCELABLE_KEY = "com.fenbelio.mobile.EXTRA_SELECTED_TAG_ITEM";
    private static final int ADD_TAG_REQUEST_CODE_INT = 100;
    private static final String EXTRA_NO_SHARED_ELEMENT_TRANSITION_KEY = "com.fenbelio.mobile.EXTRA_NO_SHARED_ELEMENT_TRANSITION";

    private GalleryDetailPresenter detailPresenter;

    private GalleryItem post;

    // Fake views to animate to/from for shared element transition.
    private FeedDetailFakeCardView fakePostDetailView;
    private FrameLayout fakeAvatarContainer;
    private AppCompatImageView fakeAvatarView;

    // The real post view.
    private UserFeedPostDetailView postDetailView;

    private Uri commentUriToSave;
    private boolean saveVideoItem;

    /**
     * Adds the comment returned in the result extras to the post view.
     *
     * @param data Result extras that contain the added comment and its parent position.
     */
    private void addAndScrollToCommentFromResult(Bundle data) {
        // A missing result bundle is ignored.
        if (data == null) {
            return;
        }

        // Falls back to -1 when the result carries no parent position.
        int parentCommentPos = data.getInt("parent_pos", -1);
        CommentViewModel justAddedComment = data.getParcelable("just_added_comment");
        if (justAddedComment != null) {
            postDetailView.onCommentAdded(parentCommentPos, justAddedComment);
        }
    }

    /**
     * Called once per activity instance: after a recreate, or when the shared element enter
     * transition ends. Each call adds a new post view to the root frame.
     */
    private void loadPostAndSetUpPostView() {
        //
        // Push our post into the view model.  This will be how our view talks to the outside world.
        //
        ImgurBaseActivity activity = ContextUtils.getImgurBaseActivityFromContext(this);
        // Throws rather than continue when this activity cannot be resolved to an
        // ImgurBaseActivity.
        if (activity == null) {
            throw new RuntimeException("FeedDetailActivity: Must be used with an ImgurBaseActivity.");
        }

        GalleryDetailActivityModel model = ImgurApplication.component().viewModelProvider()
                .getViewModelFor(activity, GalleryDetailActivityModel.class);

        //
        // Setup our DataSource for View to hook into right away.  Notify it we have a real dataSource we can hook up to.
        GalleryDetailDataSource dataSource = new GalleryDetailDataSource();
        // The data source always holds exactly this one post, at position 0.
        List<GalleryItem> galleryItems = new ArrayList<>();
        galleryItems.add(post);
        dataSource.setup(UserFeedMediator.create(galleryItems), 0);
        model.setDataSource(dataSource);

        //
        // Setup our view and prime the model with an initial post.
        //
        FrameLayout rootFrame = findViewById(R.id.root_frame);
        postDetailView = new UserFeedPostDetailView(this, null, post, new ImpressionTracker());
        rootFrame.addView(postDetailView);
    }

    /**
     * Standard activity factory method to enter the FeedDetailActivity.
     *
     * @param context         The context used to start the activity.
     * @param feedItemToStart The item to load in the FeedDetailActivity.
     * @param intentExtras    The extras to append to the intent before passing to the activity.
     * @param options         Optional {@link ActivityOptions} to assist in transitions between this and parent activity.
     */
    public static void start(Context context,
                             FeedItemViewModel feedItemToStart,
                             Bundle intentExtras,
                             ActivityOptions options) {
        // Fails fast on a context that is not an ImgurBaseActivity, or on a feed item without a
        // post.
        if (!(context instanceof ImgurBaseActivity)) {
            throw new RuntimeException("FeedDetailActivity: Must be started with an ImgurBaseActivity context.");
        }

        GalleryItem post = feedItemToStart.getPostApiModel();
        if (post == null) {
            throw new RuntimeException("FeedDetailActivity: Could not find a post in Feed Item.");
        }

        Intent i = new Intent(context, FeedDetailActivity.class);
        i.putExtra(EXTRA_GALLERY_ITEM_PARCELABLE_KEY, post);
        // Caller extras are merged after the post. A bundle that uses the same key would replace
        // the post.
        if (intentExtras != null) {
            i.putExtras(intentExtras);
        }

        // Transition options are used only on Lollipop and newer. Otherwise the activity starts
        // with no shared element transition.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && options != null) {
            context.startActivity(i, options.toBundle());
        } else {
            i.putExtra(EXTRA_NO_SHARED_ELEMENT_TRANSITION_KEY, true);
            context.startActivity(i);
        }
    }

    @Override
    public void downloadCommentItemWithCheck(Uri gifUriString, boolean saveVideoVersion) {
        // Stored in fields because, when permission has to be requested, the download runs later
        // from the permission result callback.
        this.commentUriToSave = gifUriString;
        this.saveVideoItem = saveVideoVersion;
        FeedDetailActivityPermissionsDispatcher.downloadItemWithPermissionCheck(this);
    }

    protected void downloadItem() {
        // A video is saved under Movies and anything else under Pictures.
        String dlDirectory = saveVideoItem ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
        if (commentUriToSave != null) {
            if (saveVideoItem) {
                // This overwrites the field, so it keeps the mp4 link after the download.
                commentUriToSave = CommentUtils.convertToMp4Link(commentUriToSave.toString());
            }
            long downloadRequestId = DownloadUtils.downloadUri(this, commentUriToSave, dlDirectory, true);
            // A request id of 0 is treated as the download manager being disabled.
            if (downloadRequestId == 0) {
                SnackbarUtils.showDefaultSnackbar(postDetailView.getCoordinatorLayout(),
                        R.string.download_manager_disabled,
                        Snackbar.LENGTH_SHORT);
            }
        }
    }

    /**
     * Sets up the fake post views to perform the shared element transition to its original position as the
     * FeedDetailActivity is exiting.
     */
    @SuppressLint("NewApi")
    @Override
    public void finishAfterTransition() {
        // Set fake post as visible but transparent; the exit transition animates it.
        fakePostDetailView.setVisibility(View.VISIBLE);
        // Before the exit transition, the fake views copy the real post's scale and vertical
        // offset. The animation then starts from where the post is actually shown.
        fakePostDetailView.setAlpha(0f);

        if (postDetailView != null) {
            final float scale = postDetailView.getScaleX();
            final float translationY = postDetailView.getTranslationY();

            fakeAvatarContainer.setPivotX(fakeAvatarContainer.getWidth() / 2);
            fakeAvatarContainer.setScaleX(scale);
            fakeAvatarContainer.setTranslationY(translationY);
            fakeAvatarContainer.setVisibility(View.VISIBLE);

            postDetailView.animate()
                    .alpha(0f)
                    .setDuration(ResourceConstants.getAnimDurationShort());

            FeedDetailSharedElementTransition.setupExitTransition(fakePostDetailView, scale, translationY);
        }

        // Called last, so the fake views are set up before the transition starts.
        super.finishAfterTransition();
    }

    @Override
    protected Location getLocation() {
        return Location.POST;
    }

    /**
     * Invisible rather than gone, so the fake views keep their layout for the exit transition.
     */
    void hideFakeViews() {
        fakePostDetailView.setVisibility(View.INVISIBLE);
        fakeAvatarContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an add-tag result with result code 101 and non-null data is handled here. Every
        // other result goes to super.
        if (requestCode == FeedDetailActivity.ADD_TAG_REQUEST_CODE_INT
                && resultCode == 101
                && data != null) {
            addAndScrollToCommentFromResult(data.getExtras());
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAddTagButtonClicked() {
        TagSelectionActivity.startForResult(this, ADD_TAG_REQUEST_CODE_INT);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_detail);

        // This ensures that the basic feed_detail has a close button instead of upPress icon.
        getIntent().putExtra("com.fenbelio.mobile.SHOW_CLOSE_BUTTON", true);

        post = getIntent().getExtras().getParcelable(EXTRA_GALLERY_ITEM_PARCELABLE_KEY);
        if (post == null) {
            throw new RuntimeException("FeedDetailActivity: Could not find a post in intent extras.");
        }

        fakePostDetailView = findViewById(R.id.header_root_frame);
        fakeAvatarContainer = findViewById(R.id.avatar_container);
        fakeAvatarView = findViewById(R.id.avatar_iv);

        // After recreation the enter transition is not replayed. The fake views are hidden and the
        // post view is built at once, and the presenter setup below is skipped.
        if (savedInstanceState != null) {
            //
            // Recreate entire activity, forget shared element views, assume shared element stuff has completed.
            //
            hideFakeViews();
            loadPostAndSetUpPostView();
            return;
        }

        //
        // Pre-populate presenter with original source/position.
        //
        detailPresenter.setup(post.getId(), UserFeedMediator
                .create(new ArrayList<>(Collections.singletonList(post))), 0, false, null);
        detailPresenter.fetchPostStream(getIntent(), true);

        // Without transition options no shared element transition runs, so build the post view now.
        if (getIntent().getBooleanExtra(EXTRA_NO_SHARED_ELEMENT_TRANSITION_KEY, false)) {
            hideFakeViews();
            loadPostAndSetUpPostView();
            return;
        }

        AvatarUtils.loadAvatarSimply(fakeAvatarView,
                EndpointConfig.getAvatarUrl(post.getAccountUrl()),
                new CropCircleTransformation(this));

        FeedDetailSharedElementTransition.setupEnterTransition(getIntent(), fakePostDetailView);

        // Exclude status bar and nav bar from animation/transition.
        final Window window = getWindow();
        Transition enterTransition = window.getEnterTransition();
        enterTransition.excludeTarget(android.R.id.statusBarBackground, true);
        enterTransition.excludeTarget(android.R.id.navigationBarBackground, true);

        // Start the postponed enter transition once the fake views are laid out.
        postponeEnterTransition();
        ViewUtils.runOnLayout(fakePostDetailView, view -> startPostponedEnterTransition());

        //
        // When the shared element enter transition ends, set up the real post view.
        //
        final Transition sharedElementEnterTransition = window.getSharedElementEnterTransition();
        sharedElementEnterTransition.addListener(new Transition.TransitionListener() {
            @SuppressLint("NewApi")
            @Override
            public void onTransitionEnd(Transition transition) {
                onSharedElementTransitionComplete();
                // The listener removes itself after the first end. This keeps
                // loadPostAndSetUpPostView, which adds a new view on every call, from running
                // again.
                sharedElementEnterTransition.removeListener(this);
            }

            @Override
            public void onTransitionStart(Transition transition) {
            }

            @Override
            public void onTransitionCancel(Transition transition) {
            }

            @Override
            public void onTransitionPause(Transition transition) {
            }

            @Override
            public void onTransitionResume(Transition transition) {
            }
        });
    }

    void onDeniedWriteStoragePermission() {
        SnackbarUtils.showDefaultSnackbar(postDetailView.getCoordinatorLayout(),
                R.string.download_image_permission_denied,
                Snackbar.LENGTH_LONG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (postDetailView != null) {
            postDetailView.onLifecycleEvent(GalleryDetail2PagerAdapter.Lifecycle.PAUSE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FeedDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (postDetailView != null) {
            postDetailView.onLifecycleEvent(GalleryDetail2PagerAdapter.Lifecycle.RESUME);
        }
    }

    /**
     * Callback for the shared element transition from the previous feed activity, calls to display the post contents
     * after the shared element transition into this activity is complete.
     */
    public void onSharedElementTransitionComplete() {
        // Set up post and comments
        loadPostAndSetUpPostView();

        // Set up post full view
        postDetailView.setAlpha(0f);
        // The fake views are hidden only after the real view is fully opaque, so nothing shows
        // through during the fade.
        postDetailView.animate()
                .alpha(1f)
                .setDuration(ResourceConstants.getAnimDurationLong())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        hideFakeViews();
                    }
                });

        // Remove the start delay that the transition applied for animating the fake views.
        removeStartDelayFromSharedElementTransition();
    }

    @Override
    public void onUpPressed() {
        onBackPressed(); // DO NOT finish(), must go thru the back stack to allow shared element transitions to work.
    }

    @Override
    public BasePresenter providePresenter(Bundle savedInstanceState) {
        // Created once. Later calls return the same presenter.
        if (detailPresenter == null) {
            //
            // Grab our model and create a new Presenter.
            //
            GalleryDetailActivityModel model = ImgurApplication.component().viewModelProvider()
                    .getViewModelFor(this, GalleryDetailActivityModel.class);

            detailPresenter = GalleryDetailPresenter.getDetailPresenter(savedInstanceState);
            // Passing null is intended: this presenter has no view attached here.
            detailPresenter.setView(null); // Set null, there is no view for Presenter.
            detailPresenter.setModel(model);
        }
        return detailPresenter;
    }

    @Override
    public int getPagerScrollState() {
        // Always reports idle because this screen shows a single post and has no pager to scroll.
        return ViewPager.SCROLL_STATE_IDLE;
    }

    @Override
    public boolean isAprilFoolsActive() {
        return false;
    }

    @Override
    public void swipeNext() {
        // Do nothing here, no need to swipe gallery.
    }

    /**
     * Clears the start delay of each child transition of the shared element enter transition.
     */
    void removeStartDelayFromSharedElementTransition() {
        Transition sharedElementEnter = getWindow().getSharedElementEnterTransition();
        // Returns early when there is no shared element enter transition or it is not a set.
        if (sharedElementEnter == null || !(sharedElementEnter instanceof TransitionSet)) {
            return;
        }

        TransitionSet sharedElementEnterSet = (TransitionSet) sharedElementEnter;
        final int children = sharedElementEnterSet.getTransitionCount();
        // Only direct children are reset. Nested sets keep their own children's delays.
        for (int i = 0; i < children; i++) {
            sharedElementEnterSet.getTransitionAt(i).setStartDelay(-1);
        }
    }
}
