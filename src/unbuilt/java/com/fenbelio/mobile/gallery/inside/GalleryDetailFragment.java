/*
 * Shows one post's detail screen as a single list: a details header row, the post's images, a
 * comments header row and the comments, with inline video for animated images. On view creation
 * the list is filled from the item in saved state or arguments, and fetchPost loads the full post,
 * retrying through the unlisted endpoint on a 404. processGalleryItem then refreshes the header
 * and images and, for public posts, fetchComments loads comments in the sort chosen on the
 * spinner. Scrolling does two things: it swaps between the in-list and overlay comment headers,
 * and after a 500 ms pause it picks which animated row plays through the shared ExoPlayerHelper,
 * whose current URI, video view and progress bar are held in fields. Loads still running at onStop
 * are cancelled and restarted in onResume. Bus events are received only between onResume and
 * onPause, and only those for this post's top-level comments are acted on.
 */
package com.fenbelio.mobile.gallery.inside;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.commonsware.cwac.merge.MergeAdapter;
import com.crashlytics.android.Crashlytics;
import com.google.android.exoplayer.upstream.TransferListener;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.SessionSummaryRunnable;
import com.fenbelio.mobile.analytics.GalleryDetailAnalytics;
import com.fenbelio.mobile.auth.ImgurAuthorization;
import com.fenbelio.mobile.auth.LoginReason;
import com.fenbelio.mobile.gallery.GallerySection;
import com.fenbelio.mobile.gallery.OnVoteDataChangeListener;
import com.fenbelio.mobile.gallery.comments.CommentSortOption;
import com.fenbelio.mobile.gallery.comments.CommentsArrayAdapter;
import com.fenbelio.mobile.gallery.comments.CommentsListHelper;
import com.fenbelio.mobile.gallery.comments.SingleViewAdapter;
import com.fenbelio.mobile.gallery.fab.FabVisibilityEvent;
import com.fenbelio.mobile.gallery.grid.CommentObservables;
import com.fenbelio.mobile.gallery.grid.GalleryObservables;
import com.fenbelio.mobile.gallery.tasks.DeleteCommentFromFragmentTask;
import com.fenbelio.mobile.http.ImgurCacheDataSource;
import com.fenbelio.mobile.http.OkHttpDataSource;
import com.fenbelio.mobile.model.DetailItem;
import com.fenbelio.mobile.model.GalleryComment;
import com.fenbelio.mobile.model.GalleryItem;
import com.fenbelio.mobile.model.ImageItem;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.BusProvider;
import com.fenbelio.mobile.util.LeakCanaryHelper;
import com.fenbelio.mobile.util.PerfMetrics;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.StringUtils;
import com.fenbelio.mobile.util.TimeUtils;
import com.squareup.otto.Subscribe;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.HttpException;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

import timber.log.Timber;

/**
 * Acts as its own list scroll listener; it is registered in onViewCreated and again each time the
 * fragment becomes visible.
 */
public class GalleryDetailFragment extends Fragment implements AbsListView.OnScrollListener {

    /**
     * Delay in milliseconds, used in two places: the quiet period after the last scroll before a
     * playback check runs, and the delay before the video progress bar is shown or hidden.
     */
    private static final int SCROLL_RUNNABLE_TIMEOUT = 500;

    /**
     * Bundle key under which the URI of the chosen video is kept, as a string, across state saves.
     */
    private static final String VIDEO_URI_EXTRA = "VIDEO_URI_EXTRA";

    private ViewGroup rootView;
    /**
     * Inflated once and added as the list's non-selectable header view; it holds the title,
     * author, score, comment count, album count and age.
     */
    private ViewGroup mDetailsHeader;
    /**
     * There are two copies of the comments header: this one scrolls inside the list as its own
     * adapter row, while commentsOverlay stays fixed in the layout, and the code shows only one of
     * them at a time.
     */
    private ViewGroup mCommentsHeader;

    private ListView mImageList;

    /**
     * The current post, replaced by each freshly loaded item in processGalleryItem; most methods
     * check it for null because neither saved state nor arguments has to carry one.
     */
    private GalleryItem mGalleryItem;

    private GalleryDetailImageAdapter mImageAdapter;
    private CommentsArrayAdapter mCommentsAdapter;

    // Should only be up-to-date when comments are loaded
    private int commentsHeaderPosition;

    /**
     * Becomes true after the first successful comment load; until then handleStickyHeader leaves
     * both comment headers as they are.
     */
    private boolean commentsLoaded;
    /**
     * Sort used for comment requests; it changes only through setCommentSort, which reloads only
     * when the value differs.
     */
    private CommentSortOption mCommentSortOption = CommentSortOption.BEST;
    private Spinner mCommentSortSpinner;
    /**
     * Display-only copy of the sort spinner in the overlay; it is disabled and follows the
     * selection of the in-list spinner.
     */
    private Spinner mCommentOverlaySpinner;
    private ViewGroup commentsOverlay;
    /**
     * Runs the scroll playback check, and also debounces it while the list is scrolling.
     */
    private Handler scrollHandler = new Handler();
    /**
     * Uptime in milliseconds before which a scheduled playback check does nothing; zero means no
     * limit. A blocked check is not posted again, so the next scroll or resume has to schedule it.
     */
    private long mOnScrollVideoAutoPlayAllowedTime;
    private Runnable exoPlayerScolledRunnable = new Runnable() {
        @Override
        public void run() {
            if (mImageList != null
                && SystemClock.uptimeMillis() >= mOnScrollVideoAutoPlayAllowedTime) {
                // Reset so later checks are not held back by an old limit.
                mOnScrollVideoAutoPlayAllowedTime = 0;
                // Passes last minus first as the count, which handleExoPlayerOnScroll walks
                // inclusively: for visible rows 3 to 6 that is 3, giving offsets 0 through 3.
                handleExoPlayerOnScroll(mImageList.getFirstVisiblePosition(), mImageList.getLastVisiblePosition() - mImageList.getFirstVisiblePosition());
            }
        }
    };
    // Set when a post finished loading while the fragment was not attached
    private boolean loadPostWhenReady = false;

    // Request error snackbars
    private Snackbar galleryLoadErrorSnackbar;
    private Snackbar commentLoadErrorSnackbar;

    /**
     * Combines the image rows, the comments header row, the comment rows and the footer row into
     * the one adapter the list shows; getFirstCommentListIndex finds where the comments start by
     * counting the rows before them.
     */
    private MergeAdapter mergeAdapter;
    private SingleViewAdapter mCommentsHeaderAdapter;
    private SingleViewAdapter mCommentsFooterAdapter;
    private View mCommentsFooter;
    /**
     * Last vote, points and favorite state, either from a FAB click or rebuilt in
     * processGalleryItem from the previous item; it is applied again to each newly loaded item so
     * a reload does not undo what the user did.
     */
    private GalleryDetailActivity.FabClickedEvent fabClickedEvent;

    // Datasources
    private Subscription fetchPostSubscription;
    /**
     * Each fetch unsubscribes its previous subscription before starting, so at most one post load
     * and one comment load run at once.
     */
    private Subscription commentsSubscription;
    /**
     * Set in onStop when a load was cancelled before it finished, and cleared in onResume when
     * that load is started again.
     */
    private boolean refetchPostOnResume;
    private boolean refetchCommentsOnResume;

    /**
     * Label of the last sort selection, used to tell a real change apart from the spinner's first
     * selection callback.
     */
    private String sortSpinnerCurrItem;

    /**
     * Divider saved in onViewCreated. It is removed while there are no comments and put back in
     * processComments.
     */
    private Drawable dividerDrawable;

    /**
     * Score text in the details header, which pulses when a FAB click arrives.
     */
    private TextView scoreMetaView;

    /**
     * Stores the item in the arguments, which onCreateView falls back to when saved state carries
     * no item.
     */
    public static GalleryDetailFragment newInstance(GalleryItem item) {
        Bundle args = new Bundle();
        args.putParcelable("com.fenbelio.mobile.KEY_GALLERY_ITEM", item);
        GalleryDetailFragment fragment = new GalleryDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_gallery_detail, container, false);
        Bundle bundle = getArguments();

        // Reference your views.
        mImageList = (ListView) rootView.findViewById(R.id.image_list);
        commentsOverlay = (ViewGroup) rootView.findViewById(R.id.comments_header);

        // Header rows are inflated against the list so they get its layout params, but they are
        // not attached here; they are added to the list later.
        mDetailsHeader = (ViewGroup) inflater.inflate(R.layout.gallery_details_header, mImageList, false);

        scoreMetaView = (TextView) mDetailsHeader.findViewById(R.id.fully_big_card_score);

        mCommentsHeader = (ViewGroup) inflater.inflate(R.layout.comment_header, mImageList, false);
        mCommentsFooter = inflater.inflate(R.layout.comments_footer, mImageList, false);
        ViewCompat.d(mImageList, true);

        // Saved state is read before the arguments, so a post refreshed before a configuration
        // change is restored instead of the one passed to newInstance.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("com.fenbelio.mobile.KEY_GALLERY_ITEM")) {
                mGalleryItem = savedInstanceState.getParcelable("com.fenbelio.mobile.KEY_GALLERY_ITEM");
            }

            if (savedInstanceState.containsKey(VIDEO_URI_EXTRA)) {
                // Restores the URI of the video that was chosen; maybeStartPlayback can use it
                // once a video view has been set up.
                mUri = Uri.parse(savedInstanceState.getString(VIDEO_URI_EXTRA));
            }
        }

        if (mGalleryItem == null && bundle.containsKey("com.fenbelio.mobile.KEY_GALLERY_ITEM")) {
            mGalleryItem = bundle.getParcelable("com.fenbelio.mobile.KEY_GALLERY_ITEM");
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new image adapter is made with each view, while mGalleryItem may already hold a fully
        // loaded post from saved state.
        mImageAdapter = new GalleryDetailImageAdapter(this);

        if (mGalleryItem != null) {
            // A post without an image array is treated as a single image, and its one item is
            // added only when both the image item and its type are present; an album adds every
            // image it has loaded.
            if (mGalleryItem.getImages() == null) {
                if (mGalleryItem.getImageItem() != null && mGalleryItem.getType() != null) {
                    mImageAdapter.add(mGalleryItem.getImageItem());
                }
            } else {
                mImageAdapter.addAll(mGalleryItem.getImages());
            }
        }

        // Both comment headers are filled before the list gets its adapter; the in-list one goes
        // first, so its spinner gets the listener that the overlay spinner follows.
        updateDetailsHeader(mDetailsHeader);
        updateCommentsHeader(mCommentsHeader, false);
        updateCommentsHeader(commentsOverlay, true);

        // The screen stays on only for an animated post on the visible page.
        rootView.setKeepScreenOn(shouldKeepScreenOn());
        // Added with null data and as not selectable, so getItemAtPosition returns null for this
        // row and isImageItemInRange skips it.
        mImageList.addHeaderView(mDetailsHeader, null, false);
        mImageList.setOnScrollListener(this);

        ImageView animationOverlay = ButterKnife.findById(view, R.id.animation_overlay);
        // Assign adapters
        mCommentsAdapter = new CommentsArrayAdapter(getActivity(), mImageList, mGalleryItem, 1,
                animationOverlay, null);

        mCommentsHeaderAdapter = new SingleViewAdapter(mCommentsHeader);
        mCommentsFooterAdapter = new SingleViewAdapter(mCommentsFooter);
        mergeAdapter = new MergeAdapter();
        mergeAdapter.a(mImageAdapter);
        mergeAdapter.a(mCommentsHeaderAdapter);
        mergeAdapter.a(mCommentsAdapter);
        mergeAdapter.a(mCommentsFooterAdapter);

        // Keep the divider so it can be restored once comments are loaded
        dividerDrawable = mImageList.getDivider();
        // While the comment adapter has no rows, the list shows no divider.
        if (mCommentsAdapter.getCount() == 0) {
            mImageList.setDivider(null);
        }

        mImageList.setAdapter(mergeAdapter);

        // Initial header choice before comments load: a post that reports comments shows the
        // in-list header and hides the overlay, while a post with none hides the in-list header so
        // only the overlay is left.
        if (mGalleryItem != null) {
            if (mGalleryItem.getCommentCount() > 0) {
                commentsOverlay.setVisibility(View.GONE);
            } else {
                mCommentsHeader.setVisibility(View.GONE);
            }
        }

        // The post is requested again on every view creation; fetchPost does nothing when no item
        // is known.
        fetchPost();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A post that arrived while the fragment was detached was stored in mGalleryItem by the
        // callback in fetchPost. It is processed here now that an activity exists, and the flag is
        // cleared so this happens once.
        if (loadPostWhenReady) {
            processGalleryItem(mGalleryItem);
            loadPostWhenReady = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The helper is created once but initialised on every resume, because onStop releases its
        // player.
        if (exoPlayerHelper == null) {
            exoPlayerHelper = new ExoPlayerHelper();
        }
        if (getActivity() != null) {
            exoPlayerHelper.initExoPlayer(getActivity());
        }
        // Loads cancelled in onStop are started again.
        if (refetchPostOnResume) {
            refetchPostOnResume = false;
            fetchPost();
        }
        if (refetchCommentsOnResume) {
            refetchCommentsOnResume = false;
            reloadComments();
        }
        // Posts the playback check at once so a video in view starts again after resume, unless
        // setOnScrollVideoAutoPlayAllowedAfter set a time that has not been reached yet.
        scrollHandler.post(exoPlayerScolledRunnable);
        // Bus events reach this fragment only between this call and the unregister in onPause.
        BusProvider.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the video before the page leaves the foreground; the player itself is released in
        // onStop.
        stopExoPlayer();
        BusProvider.unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (exoPlayerHelper != null) {
            exoPlayerHelper.releaseExoPlayer();
        }
        // A load counts as running when its subscription exists and is still subscribed. The OR
        // keeps a flag from an earlier stop that onResume has not cleared yet. Without this step,
        // the unsubscribe below would drop the load and nothing would retry it.
        refetchPostOnResume = refetchPostOnResume
                || (fetchPostSubscription != null && !fetchPostSubscription.isUnsubscribed());
        refetchCommentsOnResume = refetchCommentsOnResume
                || (commentsSubscription != null && !commentsSubscription.isUnsubscribed());
        RxUtils.safeUnsubscribe(fetchPostSubscription);
        RxUtils.safeUnsubscribe(commentsSubscription);
        // Clears the timers of the cancelled loads, using the same keys that fetchPost and
        // fetchComments started them with, so a restarted load begins a fresh timer.
        PerfMetrics.clearTimer(generatePerfTrackingKey("Load Post Details", mGalleryItem));
        PerfMetrics.clearTimer(generatePerfTrackingKey("Load Comments", mGalleryItem));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LeakCanaryHelper.watch(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mImageAdapter != null) {
            mImageAdapter.cleanUp();
        }
        if (mCommentsAdapter != null) {
            mCommentsAdapter.cleanupAdapter();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // rootView is null before onCreateView, since the hint can be set before the view exists.
        if (rootView != null) {
            rootView.setKeepScreenOn(shouldKeepScreenOn());
        }
        if (isVisibleToUser) {
            if (mGalleryItem != null) {
                // A post that is not in the gallery is reported as a new view.
                sendAnalyticsEvents(mGalleryItem, !mGalleryItem.isInGallery());
                // The FAB event is posted only once every image of the post has been loaded: with
                // 12 images reported and 10 loaded, 12 <= 10 fails and nothing is posted.
                if (mGalleryItem.getImages() != null
                        && mGalleryItem.getImagesCount() <= mGalleryItem.getImages().length) {
                    BusProvider.getInstance().post(new FabVisibilityEvent(true,
                            false,  /* don't check scroll state*/
                            mGalleryItem.isInPublicGallery()));
                }
                // When the page becomes visible, the scroll listener is registered again and the
                // saved video URI, if any, is tried.
                mImageList.setOnScrollListener(this);
                maybeStartPlayback();
            }
        } else {
            // stop playback when the user swipes away from the fragment
            if (exoPlayerHelper != null && exoPlayerHelper.isPlayingVideo()) {
                exoPlayerHelper.stopVideo();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current item, which may be a reloaded one, so onCreateView restores it ahead
        // of the arguments.
        outState.putParcelable("com.fenbelio.mobile.KEY_GALLERY_ITEM", mGalleryItem);

        if (mUri != null) {
            outState.putString(VIDEO_URI_EXTRA, mUri.toString());
        }
    }

    /**
     * Update commentsHeaderPosition
     * Should be called every time the item count is updated
     */
    public void updateCommentsHeaderPosition() {
        // With one header view and three images, row 0 is the details header and rows 1 to 3 are
        // the images, so the comments header sits at 1 + 3 = 4.
        commentsHeaderPosition = mImageAdapter.getCount() + mImageList.getHeaderViewsCount();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) { /*nop*/ }

    @Override
    public void onScroll(AbsListView view, final int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Ignores empty layouts and scroll callbacks from a page the user cannot see.
        if (visibleItemCount != 0 && getUserVisibleHint()) {
            // Only public posts load comments, so only they swap comment headers.
            if (mGalleryItem != null && mGalleryItem.isInPublicGallery()) {
                handleStickyHeader(firstVisibleItem, visibleItemCount);
            }

            // Removing the pending check before posting a new one debounces it: the check runs
            // only after scrolling has paused for SCROLL_RUNNABLE_TIMEOUT.
            scrollHandler.removeCallbacks(exoPlayerScolledRunnable);
            scrollHandler.postDelayed(exoPlayerScolledRunnable, SCROLL_RUNNABLE_TIMEOUT);
        }
    }

    //
    // Exo player
    //
    private ExoPlayerHelper exoPlayerHelper;
    /**
     * Playback state shared by the scroll check, the view setup and the listeners: mUri is the
     * chosen video, textureView and textureViewPosterImage are the video and still image of its
     * row, and videoProgress is that row's corner progress bar.
     */
    private Uri mUri;
    protected TextureView textureView;
    protected ImageView textureViewPosterImage;
    protected ProgressBar videoProgress;

    /**
     * When scrolling, determine if we need to start an exoPlayer instance or stop playback
     *
     * @param firstVisible position of the first visible list item
     * @param visibleCount offset of the last visible list item from the first one
     */
    protected void handleExoPlayerOnScroll(int firstVisible, int visibleCount) {
        // Visits every visible row from top to bottom; the first animated image row that crosses a
        // line one third of the way down the list is chosen, and a pass chooses at most one row.
        ListView listView = mImageList;
        boolean foundCenter = false;
        boolean foundStillPlaying = false;
        boolean foundOther = false;
        // find the chosen item for playback by going from top to bottom.
        // only one can be chosen
        int center = listView.getHeight() / 3;
        // With a list 1200 pixels high the line sits at 400, so a row spanning 350 to 900 crosses
        // it.
        for (int i = 0; i <= visibleCount; i++) {
            int itemPosition = firstVisible + i;
            boolean isImageItem = isImageItemInRange(itemPosition);
            if (isImageItem) {
                // getChildAt takes an index among the visible children, so the offset i is used
                // here instead of the adapter position.
                View child = listView.getChildAt(i);
                ImageItem item = (ImageItem) listView.getItemAtPosition(itemPosition);
                // Rows that are not chosen keep the player if they already hold the current URL.
                // If no row is chosen or keeps the player, mUri is cleared below so a later
                // playback start or state save does not pick up a video that has scrolled away.
                if (isFoundAtCenterOfScreen(foundCenter, item, child, center)) {
                    startExoPlayerForImage(item, (GalleryInsideImageViewHolder) child.getTag(R.id.TAG_HOLDER));
                    foundCenter = true;
                } else if (!foundStillPlaying && item != null && isCurrentlyPlaying(item)) {
                    foundStillPlaying = true;
                } else {
                    foundOther = true;
                }
            }
        }
        if (foundOther && !foundCenter && !foundStillPlaying) {
            mUri = null;
        }
        // Playback stops only when no row was chosen and no row still plays the current URL.
        stopAndHideUnfound(foundCenter, foundStillPlaying);
    }

    private boolean isImageItemInRange(int itemPosition) {
        // Positions past the end, header rows with null data, and comment rows all fail this
        // check.
        return itemPosition < mImageList.getCount() && mImageList.getItemAtPosition(itemPosition) instanceof ImageItem;
    }

    private boolean isFoundAtCenterOfScreen(boolean foundCenter, ImageItem item, View child, int center) {
        // A row qualifies only if no earlier row was chosen and its item is animated; when the
        // post has exactly one image, that row is chosen wherever it sits on screen.
        return !foundCenter && item != null && item.isAnimated()
                && (mImageAdapter.getCount() == 1 ||
                        (child.getTop() <= center && child.getBottom() >= center));
    }

    private void stopAndHideUnfound(boolean foundCenter, boolean foundPlaying) {
        if (!foundCenter && !foundPlaying) {
            // A page that is not visible is not stopped here; setUserVisibleHint stops its video
            // when the user leaves the page.
            if (getUserVisibleHint()) {
                stopExoPlayer();
            }
        }
    }

    /**
     * Hides the corner progress bar when the video is served from cache; runOnUiThread moves the
     * view change to the main thread, and nothing happens once the fragment is detached.
     */
    public ImgurCacheDataSource.OnCacheUsedListener getCachUsedListener() {
        return new ImgurCacheDataSource.OnCacheUsedListener() {
            @Override
            public void onCacheUsed() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (videoProgress != null) {
                                videoProgress.setVisibility(View.INVISIBLE);
                            }
                        }
                    });
                }
            }
        };
    }

    public OkHttpDataSource.OnContentLengthReceivedListener getContentLengthReceivedListener() {
        return new OkHttpDataSource.OnContentLengthReceivedListener() {
            @Override
            public void onContentLengthReceived(final int contentLength) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A positive length turns the bar from indeterminate into a byte count
                            // that onBytesTransferred adds to; a zero or negative length leaves it
                            // indeterminate.
                            if (contentLength > 0 && videoProgress != null) {
                                videoProgress.setMax(contentLength);
                                videoProgress.setIndeterminate(false);
                            }
                        }
                    });
                }
            }
        };
    }

    public ExoPlayerHelper.PlaybackStateChangeListener getPlaybackStateChangeListener() {

        // Acts on whichever row's views are in the fields when a callback fires, not on the row
        // that was current when the listener was made.
        return new ExoPlayerHelper.PlaybackStateChangeListener() {
            @Override
            public void onPreStartPlayback() {

            }

            @Override
            public void onStartPlayback() {
                // The holder comes from the tag that setupVideoViews put on the video view; the
                // video is shown and the still image and GIF badge are hidden.
                GalleryInsideImageViewHolder holder = (GalleryInsideImageViewHolder) textureView.getTag(R.id.TAG_HOLDER);
                holder.video.setVisibility(View.VISIBLE);
                holder.image.setVisibility(View.INVISIBLE);
                holder.gifTag.setVisibility(View.GONE);
            }

            @Override
            public void onStopPlayback() {
                // Hides the video and shows the still image of the current row again.
                textureView.setVisibility(View.INVISIBLE);
                textureViewPosterImage.setVisibility(View.VISIBLE);
            }
        };
    }

    public TransferListener getVideoDownloadListener() {
        return new TransferListener() {
            @Override
            public void onTransferStart() {
                // Showing the bar is delayed by SCROLL_RUNNABLE_TIMEOUT and any pending hide is
                // cancelled, so a transfer that ends within that time never flashes the bar.
                if (videoProgress != null) {
                    videoProgress.removeCallbacks(hideVideoProgressRunnable);
                    videoProgress.postDelayed(showVideoProgressRunnable, SCROLL_RUNNABLE_TIMEOUT);
                }
            }

            @Override
            public void onBytesTransferred(int bytesTransferred) {
                if (videoProgress != null) {
                    // Adds each chunk to a running total: with a max of 4000 set by
                    // onContentLengthReceived, four chunks of 1000 fill the bar.
                    videoProgress.setProgress(videoProgress.getProgress() + bytesTransferred);
                }
            }

            @Override
            public void onTransferEnd() {
                if (videoProgress != null) {
                    // Cancels a show that has not happened yet and hides the bar after the same
                    // delay.
                    videoProgress.removeCallbacks(showVideoProgressRunnable);
                    videoProgress.postDelayed(hideVideoProgressRunnable, SCROLL_RUNNABLE_TIMEOUT);
                }
            }
        };
    }

    /**
     * Plays only when the page is visible, a video URI has been chosen and the helper exists; the
     * video view is whatever setupVideoViews stored last.
     */
    protected void maybeStartPlayback() {
        Timber.a("maybeStartPlayback", new Object[0]);
        if (this.getUserVisibleHint() && mUri != null && exoPlayerHelper != null) {
            exoPlayerHelper.playVideo(mUri.toString(), textureView);
        }
    }

    /**
     * Moves the player's views to a new row: the previous row is put back to its still image, the
     * new row's views are stored in the fields, fresh listeners are set, and playback is tried. It
     * returns at once without an attached activity, a holder or a helper.
     */
    private void setupVideoViews(GalleryInsideImageViewHolder holder) {
        if (getActivity() == null || holder == null || exoPlayerHelper == null) {
            return;
        }

        // hide the previous item if not hidden
        if (textureView != null) {
            textureView.setVisibility(View.INVISIBLE);
        }
        if (textureViewPosterImage != null) {
            textureViewPosterImage.setVisibility(View.VISIBLE);
        }

        // While a URI is set, the new row's still image stays visible until onStartPlayback hides
        // it.
        textureViewPosterImage = holder.image;
        textureViewPosterImage.setVisibility(mUri == null ? View.INVISIBLE : View.VISIBLE);
        textureView = holder.video;
        textureView.setVisibility(View.VISIBLE);
        // Stores the holder on the video view so onStartPlayback can find the row it belongs to.
        textureView.setTag(R.id.TAG_HOLDER, holder);

        // hide the progress bar of the previous item
        if (videoProgress != null) {
            // Cancels a pending show so the previous row's bar cannot appear again after it is
            // hidden.
            videoProgress.removeCallbacks(showVideoProgressRunnable);
            videoProgress.setVisibility(View.INVISIBLE);
        }

        // The new row's bar stays indeterminate until a content length arrives.
        videoProgress = holder.progressBarCorner;
        videoProgress.setIndeterminate(true);
        videoProgress.setVisibility(View.VISIBLE);

        // The listeners are set for each new row before playback is tried.
        exoPlayerHelper.setOnCacheUsedListener(getCachUsedListener());
        exoPlayerHelper.setOnContentLengthReceivedListener(getContentLengthReceivedListener());
        exoPlayerHelper.setOnFileTransferListener(getVideoDownloadListener());
        exoPlayerHelper.setOnPlaybackStateChanged(getPlaybackStateChangeListener());
        maybeStartPlayback();
    }

    private void playVideo() {
        if (exoPlayerHelper != null) {
            exoPlayerHelper.playVideo(mUri.toString(), textureView);
        }

        Timber.a("Playing video: " + mUri, new Object[0]);
    }

    /**
     * A row whose video is already the current URL is not restarted, so repeated scroll checks
     * over the same row do not reset its playback.
     */
    void startExoPlayerForImage(ImageItem item, GalleryInsideImageViewHolder holder) {
        if (item.isAnimated() && !isCurrentlyPlaying(item)) {
            mUri = Uri.parse(item.getMp4());
            setupVideoViews(holder);
        }
    }

    boolean isCurrentlyPlaying(ImageItem item) {
        if (item == null || TextUtils.isEmpty(item.getMp4()) || exoPlayerHelper == null) {
            return false;
        }
        String mp4Url = item.getMp4();
        // Compares URL strings; the result is false when there is no current URL, no mp4, no item
        // or no helper.
        String currentUrl = exoPlayerHelper.getCurrentUrl() == null ? null : exoPlayerHelper.getCurrentUrl().toString();
        return !TextUtils.isEmpty(currentUrl) && TextUtils.equals(mp4Url, currentUrl);
    }

    private void stopExoPlayer() {
        if (exoPlayerHelper != null) {
            exoPlayerHelper.stopVideo();
        }
        Timber.a("Stopped playback: url=" + mUri, new Object[0]);
    }

    /**
     * Posted with postDelayed and cancelled with removeCallbacks on the progress bar, and
     * cancelling works only on the same Runnable object, so these two instances must stay fixed.
     */
    protected final Runnable showVideoProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (videoProgress != null) {
                videoProgress.setVisibility(View.VISIBLE);
            }
        }
    };
    protected final Runnable hideVideoProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (videoProgress != null) {
                videoProgress.setVisibility(View.INVISIBLE);
            }
        }
    };

    ///////////////////////////////////////////////////////////////////////////
    // Gallery Inside Details, Header, and Comment Setup Methods
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Format and update the details header data. AKA, the main header view
     *
     * @param mDetailsHeader the details header view to be filled in with data
     */
    private void updateDetailsHeader(final ViewGroup mDetailsHeader) {
        // Does nothing until both a post and a header view exist.
        if (mGalleryItem != null && mDetailsHeader != null) {
            TextView title = ButterKnife.findById(mDetailsHeader, R.id.title);

            TextView score = ButterKnife.findById(mDetailsHeader, R.id.fully_big_card_score);
            TextView comments = ButterKnife.findById(mDetailsHeader, R.id.fully_big_card_comments);
            TextView albumCount = ButterKnife.findById(mDetailsHeader, R.id.fully_big_card_album_count);
            TextView age = ButterKnife.findById(mDetailsHeader, R.id.fully_big_card_age);

            TextView author = ButterKnife.findById(mDetailsHeader, R.id.fully_big_card_author);

            title.setText(mGalleryItem.getTitle());
            // The title row is hidden when the post has no title.
            title.setVisibility(TextUtils.isEmpty(mGalleryItem.getTitle()) ? View.GONE : View.VISIBLE);

            setupAuthor(author);

            // Set score & comment counts
            int scoreColor = mGalleryItem.isUpvoted() ?
                    getResources().getColor(R.color.green_upvote) :
                    mGalleryItem.isDownvoted() ?
                            getResources().getColor(R.color.red_downvote) :
                            getResources().getColor(R.color.gallery_inside_subtitle_info);

            // The score colour was picked above: upvoted comes first, then downvoted, and a post
            // with neither uses the neutral subtitle colour.
            score.setText(StringUtils.shortenNumber(mGalleryItem.getPoints()));
            score.setTextColor(scoreColor);

            comments.setText(String.valueOf(mGalleryItem.getCommentCount()));

            ImageItem[] images = mGalleryItem.getImages();
            // A post without an image array counts as one image, so the album count is shown only
            // for albums with more than one loaded image.
            int imageCount = images != null ? images.length : 1;

            albumCount.setText(StringUtils.shortenNumber(imageCount));
            albumCount.setVisibility(imageCount > 1 ? View.VISIBLE : View.GONE);

            setupAgeMeta(age, mGalleryItem.getDatetime());

            if (!mGalleryItem.isInPublicGallery()) {
                // Hide points and comment count for posts viewed from
                // unlisted section
                score.setVisibility(View.GONE);
                comments.setVisibility(View.GONE);
            }

            // Fades the header in only while it is not yet visible; later updates change the text
            // without an animation.
            if (mDetailsHeader.getVisibility() != View.VISIBLE) {
                AnimationUtils.fadeIn(mDetailsHeader);
            }
        }
    }

    private void setupAgeMeta(TextView age, long ageDate) {
        // A datetime of zero or less hides the age instead of showing a time-ago string.
        if (ageDate > 0) {
            age.setText(TimeUtils.getTimeAgoShortString(ageDate));
            age.setVisibility(View.VISIBLE);
        } else {
            age.setVisibility(View.GONE);
        }
    }

    private void setupAuthor(TextView author) {
        // A new click listener is made on every header update, carrying the author name, account
        // id and post id; the author view is hidden when there is no account name.
        AuthorOnClickListener authorOnClickListener = new AuthorOnClickListener();
        authorOnClickListener.setAuthor(mGalleryItem.getAccountUrl());
        authorOnClickListener.setAuthorId(mGalleryItem.getAccountId());
        authorOnClickListener.setPostId(mGalleryItem.getId());

        author.setText(mGalleryItem.getAccountUrl());
        author.setOnClickListener(authorOnClickListener);
        author.setVisibility(!TextUtils.isEmpty(mGalleryItem.getAccountUrl()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Since the comments static/overlay header and actual header are essentially the same
     * use this method for both to update
     *
     * @param commentsHeader the header view to be updated
     * @param isOverlay      boolean flag for if the view is static or the overlay
     */
    private void updateCommentsHeader(final ViewGroup commentsHeader, boolean isOverlay) {
        if (mGalleryItem != null) {
            TextView comments = ButterKnife.findById(commentsHeader, R.id.comments_count);
            Spinner commentSort = ButterKnife.findById(commentsHeader, R.id.comments_sort_spinner);
            boolean needsSetup;

            // needsSetup is true only the first time each header comes through here, so the
            // spinner, its listener and its adapter are set up once, while the comment count is
            // updated on every call.
            if (isOverlay) {
                needsSetup = mCommentOverlaySpinner == null;
            } else {
                needsSetup = mCommentSortSpinner == null;
            }

            if (needsSetup) {
                if (isOverlay) {
                    mCommentOverlaySpinner = commentSort;
                    // A transparent, disabled overlay spinner shows the current sort but cannot be
                    // opened.
                    Drawable spinnerBG = mCommentOverlaySpinner.getBackground();
                    // make the overlay spinner background transparent
                    if (spinnerBG != null) {
                        spinnerBG.setAlpha(0);
                    }
                    mCommentOverlaySpinner.setBackground(spinnerBG);
                    mCommentOverlaySpinner.setEnabled(false);
                } else {
                    mCommentSortSpinner = commentSort;
                    // This is read before the adapter is set, so getSelectedItem returns null and
                    // String.valueOf turns it into the text null; the listener treats that as no
                    // earlier choice and skips analytics on the spinner's first selection
                    // callback.
                    sortSpinnerCurrItem = String.valueOf(mCommentSortSpinner.getSelectedItem());
                    // listen for changes
                    mCommentSortSpinner.setOnItemSelectedListener(
                            new Spinner.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent,
                                                           View view,
                                                           int position,
                                                           long id) {
                                    // Enum.valueOf needs each upper-cased label to match a
                                    // CommentSortOption name exactly; any other label makes it
                                    // throw IllegalArgumentException.
                                    CommentSortOption commentSortOption = CommentSortOption.valueOf(
                                            parent.getItemAtPosition(position).toString()
                                                    .toUpperCase()
                                    );
                                    setCommentSort(commentSortOption);

                                    // Copies the choice onto the overlay spinner only when its
                                    // position differs.
                                    if (GalleryDetailFragment.this.mCommentOverlaySpinner.getSelectedItemPosition() != position) {
                                        GalleryDetailFragment.this.mCommentOverlaySpinner.setSelection(position);
                                    }

                                    String itemLabel = String.valueOf(GalleryDetailFragment.this.mCommentSortSpinner.getSelectedItem());
                                    // A sort change is tracked only when a real earlier label
                                    // exists and the new label differs from it, ignoring case.
                                    if (!TextUtils.isEmpty(sortSpinnerCurrItem)
                                            && !"null".equalsIgnoreCase(sortSpinnerCurrItem)
                                            && !sortSpinnerCurrItem.equalsIgnoreCase(itemLabel)) {
                                        GalleryDetailAnalytics.trackCommentSort(mGalleryItem.getId(), commentSortOption.name());
                                    }
                                    sortSpinnerCurrItem = itemLabel;
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                }
                            }
                    );
                }
            }

            // A negative count is clamped to zero before the plural string is chosen.
            int numComments = Math.max((int) mGalleryItem.getCommentCount(), 0);
            comments.setText(getResources().getQuantityString(R.plurals.comments_panel_num_comments, numComments, numComments));

            if (needsSetup) {
                ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                        getActivity(),
                        R.array.comments_sort_titles,
                        R.layout.comments_sort_spinner_item
                );
                adapter.setDropDownViewResource(R.layout.comment_sort_dropdown_item);
                commentSort.setAdapter(adapter);
            }

            // The compose listener is replaced on every call, so it always uses this fragment's
            // current list and adapter.
            final View composeCommentView = ButterKnife.findById(commentsHeader, R.id.add_comment);
            composeCommentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                // When the user is logged in, a compose row is inserted above the comments right
                // away, at the first comment index computed at click time.
                if (ImgurAuthorization.getInstance().isLoggedIn()) {
                    CommentsListHelper.insertComposeCommentAtTop(
                            GalleryDetailFragment.this,
                            mImageList,
                            mGalleryItem,
                            mCommentsAdapter,
                            getFirstCommentListIndex()
                    );
                } else {
                    // When the user is not logged in, the same insertion waits until the account
                    // chooser finishes; it is posted to the main looper because it changes the
                    // list, whatever thread runs the login callback.
                    chooseAccount(v.getContext(), new Runnable() {
                        @Override
                        public void run() {
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    CommentsListHelper.insertComposeCommentAtTop(
                                            GalleryDetailFragment.this,
                                            mImageList,
                                            mGalleryItem,
                                            mCommentsAdapter,
                                            getFirstCommentListIndex()
                                    );
                                }
                            });
                        }
                    }, 3);
                }
                }
            });
        }
    }

    public void setCommentSort(CommentSortOption commentSort) {
        // An equal option does nothing; a different one reloads comments with its path component,
        // going through reloadComments, which skips the public-gallery check in fetchComments().
        if (mCommentSortOption != commentSort) {
            mCommentSortOption = commentSort;
            reloadComments();
        }
    }

    /**
     * Does nothing unless the context is an ImgurBaseActivity, which runs onLoginRunnable after
     * the account is chosen. The chooser lists only "com.fenbelio" accounts.
     */
    private static void chooseAccount(final Context context, final Runnable onLoginRunnable, int dialogEvent) {
        if (context instanceof ImgurBaseActivity) {
            LoginReason.setLoginReasonPref(dialogEvent);
            ImgurBaseActivity contextActivity = (ImgurBaseActivity) context;
            contextActivity.setOnLoginRunnable(onLoginRunnable);

            // The chooser always prompts, even when an account is already set, and marks the
            // current account as selected.
            contextActivity.startActivityForResult(AccountManager.newChooseAccountIntent(
                    ImgurAuthorization.getInstance().getAccount(),
                    null,
                    new String[]{"com.fenbelio"},
                    true,
                    null,
                    "oauth2",
                    null,
                    null
            ), 25801);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Data source access
    ///////////////////////////////////////////////////////////////////////////

    private Observable<GalleryItem> getGalleryItemObservable(GalleryItem galleryItem, boolean isPublic) {
        if (galleryItem == null) {
            return null;
        }
        // Public items load through the gallery endpoint; other items load by id as an unlisted
        // album or image, depending on isAlbum.
        return isPublic ? GalleryObservables.fetchGalleryPost(galleryItem.getId())
                : galleryItem.isAlbum() ?
                        GalleryObservables.fetchUnlistedAlbumAsGalleryItem(galleryItem.getId())
                        : GalleryObservables.fetchUnlistedImageAsGalleryItem(galleryItem.getId());
    }

    private void fetchPost() {
        Observable<GalleryItem> publicGalleryItemObservable = null;
        Observable<GalleryItem> unlistedGalleryItemObservable = null;
        // A public post also gets a fallback request for the same post as unlisted; an unlisted
        // post builds only one request and has no fallback.
        if (mGalleryItem != null) {
            publicGalleryItemObservable = getGalleryItemObservable(mGalleryItem, mGalleryItem.isInPublicGallery());
            if (mGalleryItem.isInPublicGallery()) {
                unlistedGalleryItemObservable = getGalleryItemObservable(mGalleryItem, false);
            }
        }
        if (publicGalleryItemObservable != null) {
            // Cancels an earlier load so its result cannot overwrite this one.
            if (fetchPostSubscription != null && !fetchPostSubscription.isUnsubscribed()) {
                fetchPostSubscription.unsubscribe();
            }
            if (unlistedGalleryItemObservable != null) {
                final Observable<GalleryItem> retryObservable = unlistedGalleryItemObservable;
                publicGalleryItemObservable = publicGalleryItemObservable.onErrorResumeNext(
                        new Func1<Throwable, Observable<? extends GalleryItem>>() {
                            @Override
                            public Observable<? extends GalleryItem> call(Throwable throwable) {
                                // Only a 404 switches to the unlisted request and marks the post
                                // as out of the gallery; any other error reaches the error
                                // callback unchanged.
                                if (throwable instanceof HttpException
                                        && ((HttpException) throwable).code() == 404) {
                                    // Gallery is no longer public.
                                    mGalleryItem.setInGallery(false);
                                    return retryObservable;
                                }
                                return Observable.error(throwable);
                            }
                        });
            }
            // Each request gets its own metadata map, but the timer key is the same for every load
            // of this post, so a new load reuses the key.
            final Map<String, String> perfMetaMap = new HashMap<>();
            final String perfMetricKey = generatePerfTrackingKey("Load Post Details", mGalleryItem);
            PerfMetrics.startTimer(perfMetricKey);
            fetchPostSubscription = publicGalleryItemObservable.compose(RxUtils.<GalleryItem>applyApiRequestSchedulers())
                    .subscribe(new Action1<GalleryItem>() {
                        @Override
                        public void call(GalleryItem galleryItem) {
                            // The fresh item takes the in-gallery flag of the current one, which
                            // the 404 fallback may have just cleared.
                            galleryItem.setInGallery(mGalleryItem.isInGallery());
                            if (getActivity() == null) {
                                // Not attached yet: keep the item and process it in onAttach
                                loadPostWhenReady = true;
                                // The flag is read first because the fresh item is about to
                                // replace mGalleryItem.
                                boolean inGallery = mGalleryItem.isInGallery();
                                mGalleryItem = galleryItem;
                                mGalleryItem.setInGallery(inGallery);
                            } else {
                                processGalleryItem(galleryItem);
                            }
                            perfMetaMap.put("success", String.valueOf(true));
                            PerfMetrics.stopTimer(perfMetricKey, "Load Post Details", perfMetaMap);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Failures are logged with the post's id, visibility and type, then
                            // shown in a snackbar whose retry runs fetchPost again.
                            Timber.d(throwable, "Error while fetching post: id="
                                    + mGalleryItem.getId()
                                    + ", public=" + mGalleryItem.isInPublicGallery()
                                    + ", isAlbum=" + mGalleryItem.isAlbum());
                            showReloadGallerySnackbar();

                            perfMetaMap.put("success", String.valueOf(false));
                            PerfMetrics.stopTimer(perfMetricKey, "Load Post Details", perfMetaMap);
                        }
                    });
        }
    }

    private void processGalleryItem(GalleryItem item) {
        // Ignores a null result, and also the case where no post was known before.
        if (item == null || mGalleryItem == null) {
            return;
        }
        boolean isNewView = false;
        // Image count before the replacement, so updateImageAdapter can tell whether images were
        // only appended.
        int oldImageCount = mGalleryItem.getImages() != null ? mGalleryItem.getImages().length : 0;

        String existingVote = mGalleryItem.getVote();
        boolean existingIsFavorite = mGalleryItem.isFavorite();
        mGalleryItem = item;
        // Keep the previous vote and favorite state on the freshly loaded item.
        boolean hasEventValues = existingVote != null || existingIsFavorite;
        // An event is rebuilt only when none exists yet, taking the new item's points; an existing
        // event, from a click or an earlier load, is kept and applied again.
        if (hasEventValues && fabClickedEvent == null) {
            fabClickedEvent = new GalleryDetailActivity.FabClickedEvent(
                    existingVote, mGalleryItem.getPoints(), existingIsFavorite);
        }
        // Applies the saved vote, points and favorite to the new item and, when the page is
        // visible, reports them to a listening activity.
        mGalleryItem = updateGalleryItem(mGalleryItem, fabClickedEvent);
        updateDetailsHeader(mDetailsHeader);
        updateImageAdapter(oldImageCount);
        if (rootView != null) {
            rootView.setKeepScreenOn(shouldKeepScreenOn());
        }
        // Only load comments for posts in the public gallery.
        if (mGalleryItem.isInPublicGallery()) {
            fetchComments();
        }

        // Tells the activity over the bus that this post finished loading, whether or not the page
        // is visible.
        BusProvider.getInstance().post(new GalleryDetailActivity.GalleryItemLoadFinishedEvent(mGalleryItem));
        if (getUserVisibleHint()) {
            BusProvider.getInstance().post(new FabVisibilityEvent(true, false, mGalleryItem.isInPublicGallery()));
            // On the visible page, an unlisted post is reported as a new view.
            isNewView = !mGalleryItem.isInPublicGallery();
            sendAnalyticsEvents(mGalleryItem, isNewView);
        }
    }

    /**
     * This function will load the next set of images into the image adapter if they are not already
     * present.
     *
     * @param currentImageCount number of images in the adapter prior to appending more images
     */
    private void updateImageAdapter(int currentImageCount) {
        if (mImageAdapter != null) {
            ImageItem[] images = mGalleryItem.getImages();
            try {
                int currentTotalImages = images != null ? images.length : 0;
                // With no image array, a single-image post adds its one item only while the
                // adapter is empty, so repeated loads do not add it twice.
                if (currentTotalImages <= 0) {
                    //add single photo
                    if (mImageAdapter.getCount() == 0) {
                        mImageAdapter.add(mGalleryItem.getImageItem());
                        if (mergeAdapter != null) {
                            mergeAdapter.notifyDataSetChanged();
                        }
                    }
                    return;
                }
                List<ImageItem> newItems = Arrays.asList(images);
                int totalImageCount = (int) mGalleryItem.getImagesCount();
                // Uses the smaller of the reported image count and the array length, so the count
                // never goes past the loaded array.
                totalImageCount = Math.min(currentTotalImages, totalImageCount);

                // In the case of "load more", only the newest items are appended to the adapter.
                if (currentImageCount <= totalImageCount &&
                        newItems.size() > currentImageCount + totalImageCount) {
                    // Worked case: an array of 10, a reported count of 4 and 2 images before give
                    // a total of 4; since 2 <= 4 and 10 > 2 + 4, items 2 and 3 are appended.
                    List<ImageItem> addition;
                    addition = newItems.subList(currentImageCount, totalImageCount);
                    mImageAdapter.addAll(addition);
                } else {
                    // Worked case: 10 loaded, 20 reported and none before give a total of 10; 10 >
                    // 0 + 10 fails, so the adapter is cleared and all ten are added.
                    mImageAdapter.clear();
                    mImageAdapter.addAll(newItems);
                }
                if (mergeAdapter != null) {
                    mergeAdapter.notifyDataSetChanged();
                }
            } catch (IllegalArgumentException e) {
                // An IllegalArgumentException raised while the adapter is updated is logged and
                // reported instead of being thrown on.
                Timber.d(e, "Error while appending more images to image list");
                Crashlytics.a(e);
            }
        }
    }

    private void showReloadGallerySnackbar() {
        if (getActivity() == null || rootView == null) {
            return;
        }
        // Only one load-error snackbar is shown at a time; a new one is made only when none exists
        // or the last one is no longer shown.
        if (galleryLoadErrorSnackbar == null || !galleryLoadErrorSnackbar.isShown()) {
            galleryLoadErrorSnackbar = Snackbar.make(rootView, R.string.error_loading_gallery,
                    Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(getResources().getColor(R.color.green_imgur))
                    .setAction(R.string.retry, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Dropping the reference lets the next failure show a fresh snackbar.
                            galleryLoadErrorSnackbar = null;
                            fetchPost();
                        }
                    });
            galleryLoadErrorSnackbar.show();
        }
    }

    private void fetchComments() {
        // Plain loads run only for public posts; reloadComments skips this check.
        if (mGalleryItem.isInPublicGallery()) {
            fetchComments(false);
        }
    }

    private void reloadComments() {
        fetchComments(true);
    }

    private void fetchComments(final boolean resetComments) {
        if (mGalleryItem != null) {
            // The request path uses album or image to match the post, together with the sort's
            // path component.
            String type = mGalleryItem.isAlbum() ? "album" : "image";
            final Map<String, String> perfMetaMap = new HashMap<>();
            final String perfMetricKey = generatePerfTrackingKey("Load Comments", mGalleryItem);
            PerfMetrics.startTimer(perfMetricKey);
            if (commentsSubscription != null && !commentsSubscription.isUnsubscribed()) {
                commentsSubscription.unsubscribe();
            }
            commentsSubscription = CommentObservables.fetchGalleryComments(
                    type, mGalleryItem.getId(), mCommentSortOption.getPathComponent())
                    .compose(RxUtils.<List<GalleryComment>>applyApiRequestSchedulers())
                    .subscribe(new Action1<List<GalleryComment>>() {
                        @Override
                        public void call(List<GalleryComment> comments) {
                            // Successful results replace the comment rows and update both headers
                            // in processComments.
                            processComments(comments);
                            perfMetaMap.put("success", String.valueOf(true));
                            PerfMetrics.stopTimer(perfMetricKey, "Load Comments", perfMetaMap);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // For a post that is no longer public, comment errors produce no log,
                            // no snackbar and no timer stop.
                            if (mGalleryItem.isInPublicGallery()) {
                                Timber.d(throwable, "Could not load comments");
                                showReloadCommentsSnackbar();
                                perfMetaMap.put("success", String.valueOf(false));
                                PerfMetrics.stopTimer(perfMetricKey, "Load Comments", perfMetaMap);
                            }
                        }
                    });
        }
    }

    private void showReloadCommentsSnackbar() {
        if (getActivity() == null || rootView == null) {
            return;
        }
        // Same single-snackbar rule as for post errors, with a retry that reloads the comments.
        if (commentLoadErrorSnackbar == null || !commentLoadErrorSnackbar.isShown()) {
            commentLoadErrorSnackbar = Snackbar.make(rootView, R.string.error_loading_comments,
                    Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(getResources().getColor(R.color.green_imgur))
                    .setAction(R.string.retry, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            commentLoadErrorSnackbar = null;
                            reloadComments();
                        }
                    });
            commentLoadErrorSnackbar.show();
        }
    }

    private void processComments(List<GalleryComment> comments) {
        if (comments != null && mGalleryItem != null) {
            // Raises the stored count when more comments arrive than were reported, and never
            // lowers it: 5 reported and 7 received gives 7.
            if (comments.size() > mGalleryItem.getCommentCount()) {
                mGalleryItem.setCommentCount(comments.size());
            }

            if (comments.size() > 0 && mImageList.getDivider() == null) {
                mImageList.setDivider(dividerDrawable);
            }
            // The adapter is cleared before adding, so a reload replaces the comments instead of
            // appending to them.
            mCommentsAdapter.clear();
            mCommentsAdapter.setGalleryItem(mGalleryItem);
            mCommentsAdapter.addAll(comments);
            // Recomputed before the header swap below, which compares it with the last visible
            // position.
            updateCommentsHeaderPosition();
            updateDetailsHeader(mDetailsHeader);
            updateCommentsHeader(mCommentsHeader, false);
            updateCommentsHeader(commentsOverlay, true);

            // Marks comments as loaded so scrolling starts swapping headers; the check below shows
            // the in-list header when its row is above the last visible row and there are
            // comments, and otherwise fades in the overlay.
            commentsLoaded = true;

            // Swap between static and overlay header as needed
            if (commentsHeaderPosition < mImageList.getLastVisiblePosition() && comments.size() != 0) {
                // Show static header
                commentsOverlay.setVisibility(View.GONE);
                mCommentsHeader.setVisibility(View.VISIBLE);
            } else {
                // Show overlay
                mCommentsHeader.setVisibility(View.GONE);
                AnimationUtils.fadeIn(commentsOverlay);
            }
        } else {
            // A null list, or no post, is only logged; the list and headers stay as they were.
            logFailedCommentFetch();
        }
    }

    private void logFailedCommentFetch() {
        if (mGalleryItem != null) {
            Timber.c("Comments fetching finished with null data: id=" + mGalleryItem.getId());
        } else {
            Timber.c("Comments fetching finished with null data: Gallery item is null");
        }
    }

    /**
     * Helper method to show/hide the swapping header depending on scroll location.
     *
     * @param firstVisibleItem position of first visible list item
     * @param visibleItemCount length of list in view pane
     */
    private void handleStickyHeader(int firstVisibleItem, int visibleItemCount) {
        // This end is exclusive: first 2 and count 5 give 7, covering rows 2 to 6, so with the
        // header at 4 the test 5 < 7 shows the in-list header.
        int lastVisibleItem = firstVisibleItem + visibleItemCount;


        if (commentsLoaded && getUserVisibleHint()) {
            // +1 because lastVisibleItem is exclusive but commentsHeaderPosition is inclusive
            if (commentsHeaderPosition + 1 < lastVisibleItem && mGalleryItem.getCommentCount() > 0) {
                // Show static header
                commentsOverlay.setVisibility(View.GONE);
                mCommentsHeader.setVisibility(View.VISIBLE);
            } else {
                // Show overlay
                commentsOverlay.setVisibility(View.VISIBLE);
                mCommentsHeader.setVisibility(View.GONE);
            }
        }
    }

    private GalleryItem updateGalleryItem(final GalleryItem item,
                                          final GalleryDetailActivity.FabClickedEvent fabClickedEvent) {
        if (item != null) {
            if (fabClickedEvent != null) {
                item.setVote(fabClickedEvent.getVote());
                item.setPoints(fabClickedEvent.getPoints());
                item.setFavorite(fabClickedEvent.isFavorite());
            }
            // Only the visible page reports vote state, and only to an activity that listens for
            // it.
            if (getActivity() instanceof OnVoteDataChangeListener
                    && getUserVisibleHint()) {
                ((OnVoteDataChangeListener) getActivity()).onVoteDataChange(item.getVote(), item.isFavorite());
            }
        }

        return item;
    }

    /////////////////////////////////////////////////////
    // CommentAction Event Handlers
    /////////////////////////////////////////////////////

    @Subscribe
    public void onCommentTapped(CommentsArrayAdapter.CommentTappedEvent commentTappedEvent) {
        // Events for other posts or for deeper comment levels are ignored, since every resumed
        // page receives the same bus events.
        if (isProperCommentEventListener(
                commentTappedEvent.getGalleryId(),
                commentTappedEvent.getCommentFetchDepth())) {

            // Adapter positions become list rows by adding the rows above the first comment: one
            // header view, three images and one comments header make 5, so adapter position 2 is
            // list row 7.
            int commentListIndex =
                    commentTappedEvent.getCommentAdapterPosition() + getFirstCommentListIndex();

            mCommentsAdapter.onCommentTapped(
                    commentTappedEvent.getCommentAdapterPosition(),
                    commentListIndex);
        }
    }

    @Subscribe
    public void onInsertComposeCommentRequested(
            CommentsArrayAdapter.InsertComposeCommentRequestedEvent insertComposeCommentRequestedEvent) {
        if (isProperCommentEventListener(
                insertComposeCommentRequestedEvent.getGalleryId(),
                insertComposeCommentRequestedEvent.getCommentFetchDepth())) {
            int commentListIndex =
                    insertComposeCommentRequestedEvent
                            .getCommentAdapterPosition() + getFirstCommentListIndex();

            // Gets both the list row and the adapter position, along with where the comments
            // begin.
            CommentsListHelper.insertComposeCommentAtPosition(
                    GalleryDetailFragment.this,
                    mImageList,
                    mGalleryItem,
                    mCommentsAdapter,
                    getFirstCommentListIndex(),
                    commentListIndex,
                    insertComposeCommentRequestedEvent.getCommentAdapterPosition()
            );
        }
    }

    @Subscribe
    public void onRemoveComposeCommentRequested(
            CommentsArrayAdapter.RemoveComposeCommentRequestedEvent removeComposeCommentRequestEvent) {
        if (isProperCommentEventListener(
                removeComposeCommentRequestEvent.getGalleryId(),
                removeComposeCommentRequestEvent.getCommentFetchDepth())) {
            int commentListIndex =
                    removeComposeCommentRequestEvent
                            .getCommentAdapterPosition() + getFirstCommentListIndex();
            // Collapses the comment at its list row after its compose row is removed.
            mCommentsAdapter.collapseRemovedComment(commentListIndex);
        }
    }

    @Subscribe
    public void onCommentDeletionRequested(
            CommentsArrayAdapter.CommentDeletionRequestedEvent commentDeletionRequestedEvent) {
        if (isProperCommentEventListener(
                commentDeletionRequestedEvent.getGalleryId(),
                commentDeletionRequestedEvent.getCommentFetchDepth())) {
            int commentListIndex =
                    commentDeletionRequestedEvent.getCommentAdapterPosition() + getFirstCommentListIndex();

            // Deletion runs on the shared thread pool and gets the comment and its list row.
            new DeleteCommentFromFragmentTask(mCommentsAdapter,
                    commentDeletionRequestedEvent.getComment(),
                    commentListIndex
            ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    /**
     * @param sourceDepth 1st level comments are at depth=1, children of them are at depth=2
     */
    private boolean isProperCommentEventListener(String galleryId, int sourceDepth) {
        // galleryId must not be null, since equals is called on it; depth 1 means top-level
        // comments only.
        return mGalleryItem != null && galleryId.equals(mGalleryItem.getId()) && sourceDepth <= 1;
    }

    /////////////////////////////////////////////////////
    // FabClicked Event Handler
    /////////////////////////////////////////////////////

    @Subscribe
    public void onFabClicked(GalleryDetailActivity.FabClickedEvent fabClickedEvent) {
        // Only the visible page reacts, so a click applies to the post on screen; the event is
        // stored even if no post has loaded yet, and processGalleryItem applies it later.
        if (getUserVisibleHint()) {
            if (mGalleryItem != null) {
                AnimationUtils.animateScorePulse(scoreMetaView);
                mGalleryItem = updateGalleryItem(mGalleryItem, fabClickedEvent);
                updateDetailsHeader(mDetailsHeader);
            }
            this.fabClickedEvent = fabClickedEvent;
        }
    }

    private int getFirstCommentListIndex() {
        // Any part whose object is missing counts as zero.
        return (mImageList != null ? mImageList.getHeaderViewsCount() : 0)
                + (mImageAdapter != null ? mImageAdapter.getCount() : 0)
                + (mCommentsHeaderAdapter != null ? mCommentsHeaderAdapter.getCount() : 0);
    }

    /**
     * Tracks that the user viewed the post. No tracking is performed if the fragment is
     * not visible to the user.
     *
     * @param detailItem      the item that has been viewed.
     * @param isNewPostViewed flag passed on to the post view tracking
     */
    private void sendAnalyticsEvents(DetailItem detailItem, boolean isNewPostViewed) {
        if (getUserVisibleHint()) {
            String topic;
            // The topic comes from the hosting activity's section when that activity provides one;
            // otherwise null is sent.
            if (getActivity() instanceof GalleryDetailActivity) {
                GallerySection section = ((GalleryDetailActivity) getActivity()).getGallerySection();
                topic = section != null ? section.getTopicName() : null;
            } else {
                topic = null;
            }
            GalleryDetailAnalytics.trackPostViewed(
                    detailItem.getId(),
                    detailItem.isInPublicGallery(),
                    detailItem.isAlbum(),
                    detailItem.getNsfw(), "inside", isNewPostViewed,
                    topic
            );
            // Adds this view to the session's count of viewed posts.
            SessionSummaryRunnable.getInstance().addPostViewed();
        }
    }

    public void setOnScrollVideoAutoPlayAllowedAfter(long delayedUserTouchControlReleaseTime) {
        // Takes a SystemClock.uptimeMillis time; playback checks that run before it do nothing,
        // and the first check after it resets the limit to zero.
        mOnScrollVideoAutoPlayAllowedTime = delayedUserTouchControlReleaseTime;
    }

    private boolean shouldKeepScreenOn() {
        // The screen is kept on only for an animated post on the visible page.
        return mGalleryItem != null && mGalleryItem.isAnimated() && getUserVisibleHint();
    }

    /**
     * Generate a unique perf tracking key for each gallery item.
     */
    private String generatePerfTrackingKey(String timerName, GalleryItem item) {
        // For example, Load Comments with id abc1 gives Load Comments-abc1, and with no item it
        // gives Load Comments-null; onStop clears timers by these same keys.
        return String.format("%s-%s", timerName, item != null ? item.getId() : "null");
    }
}
