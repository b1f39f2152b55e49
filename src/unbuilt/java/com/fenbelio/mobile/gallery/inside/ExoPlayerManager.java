/*
 * Keeps one shared video player in step with a scrolling gallery list, so that once scrolling
 * settles the animated item at the point one third of the way down the list's visible area plays
 * and playback stops when nothing suitable is visible. Scroll events call maybeHandleScroll, which
 * debounces one cached runnable on the UI handler. That runnable checks an autoplay time gate and
 * then scans the visible rows. Starting an item swaps the "currently playing" view references
 * (preview image, texture, progress bar, GIF tag), installs download, cache, content-length and
 * playback-state listeners on the helper, and plays only if the list's activity is resumed and the
 * client is on screen. While a video plays the list keeps the screen on until stop() or a
 * five-minute timer clears it. release() nulls the helper, after which enable() and stop() do
 * nothing.
 */
package com.fenbelio.mobile.gallery.inside;

import android.app.Activity;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.a.e.TransferListener;
import com.fenbelio.mobile.http.ImgurCacheDataSource;
import com.fenbelio.mobile.http.ImgurOkHttpDataSource;
import com.fenbelio.mobile.model.ImageItem;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.StatusBarUtils;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.util.WeakRefUtils;
import com.fenbelio.mobile.view.media.ImgurMediaController;

import g.a.Logger;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.c.ViewAction;

class ExoPlayerManager {

    /**
     * Checked before a scan is scheduled, before a scan stops playback, and before playback
     * starts; while it returns false, maybeHandleScroll schedules nothing and no new video plays.
     */
    interface Client {
        boolean isOnScreen();
    }

    /**
     * Delay before the progress bar appears after a transfer starts, and before it hides after the
     * transfer ends. Because the end callback cancels the pending show, a download shorter than
     * this never shows the bar.
     */
    private static final int VIDEO_PROGRESS_VISIBILITY_DELAY_MS = 500;
    /**
     * Debounce window: each maybeHandleScroll call removes the pending scan and reposts it, so the
     * scan runs this long after the last call.
     */
    private static final int SCROLL_RUNNABLE_TIMEOUT = 500;

    /**
     * Set only when the list's adapter is a GalleryDetail2Adapter at construction, and left null
     * otherwise. The list, app bar, presenter and activity are held weakly so the manager does not
     * keep them alive.
     */
    private WeakReference<GalleryDetail2Adapter> adapterRef;
    private WeakReference<RecyclerView> scrollingRvRef;
    private WeakReference<AppBarLayout> appbarRef;
    private final WeakReference<IGalleryDetailSubPresenter> presenterRef;
    private WeakReference<Activity> activityRef;
    private Client client;

    /**
     * Uptime in milliseconds before which the scroll runnable skips its scan; 0 means no gate, and
     * it is reset to 0 once a scan gets through. A skipped scan is not retried; only a later post
     * runs it.
     */
    private long onScrollVideoAutoPlayAllowedTime;
    /**
     * Created lazily once and reused, so removeCallbacks can cancel exactly the instance that is
     * pending.
     */
    private Runnable exoPlayerScrolledRunnable;
    /**
     * Listener passed in by the caller of the three-argument startVideoFor; the internal
     * playback-state listener forwards every event to it after updating the views.
     */
    private ExoPlayerHelper.PlaybackStateChangeListener activeViewListener;

    private ExoPlayerHelper exoPlayerHelper;
    private Handler uiHandler;

    /**
     * Delayed subscription that clears keep-screen-on. It is unsubscribed before a new one is
     * made, in stop(), and in release().
     */
    private Subscription screenOnSub;
    /**
     * User's audio choice, passed to every playVideo call; starts false.
     */
    private boolean isAudioEnabled;
    /**
     * These four views belong to the row currently bound to playback. setupVideoViews resets the
     * previous row's views before replacing them.
     */
    private ImageView currentlyPlayingPreviewImageView;
    private TextureView currentlyPlayingTextureView;
    private ProgressBar currentlyPlayingVideoProgress;
    private View currentlyPlayingGifIcon;


    /**
     * The helper is created and initialised here and belongs to this manager until release().
     */
    public ExoPlayerManager(Client client, Activity activity, RecyclerView galleryItemsList, AppBarLayout appbar, final IGalleryDetailSubPresenter presenter) {
        this.client = client;
        activityRef = new WeakReference<>(activity);
        scrollingRvRef = new WeakReference<>(galleryItemsList);
        appbarRef = new WeakReference<>(appbar);
        presenterRef = new WeakReference<>(presenter);
        if (galleryItemsList.getAdapter() instanceof GalleryDetail2Adapter) {
            adapterRef = new WeakReference<>((GalleryDetail2Adapter) galleryItemsList.getAdapter());
        }
        uiHandler = new Handler();
        exoPlayerHelper = new ExoPlayerHelper();
        exoPlayerHelper.initExoPlayer(activity);
        isAudioEnabled = false;
    }

    /**
     * Order matters: the screen timer is cancelled, then playback stops, then the player is
     * released and the field cleared. The null guard makes a second call harmless.
     */
    public void release() {
        // stop playback and release resources
        if (exoPlayerHelper != null) {
            RxUtils.safeUnsubscribe(screenOnSub);
            exoPlayerHelper.stopVideo();
            exoPlayerHelper.releaseExoPlayer();
            exoPlayerHelper = null;
        }
    }

    public void enable() {
        // re-evaluate what should be playing on screen
        if (exoPlayerHelper != null) {
            maybeHandleScroll();
        }
    }

    /**
     * Unlike release(), the helper stays alive so a later scan can start playback again.
     * Keep-screen-on is cleared at once rather than waiting for the five-minute timer.
     */
    public void stop() {
        // stop playback
        if (exoPlayerHelper != null) {
            exoPlayerHelper.stopVideo();
            RxUtils.safeUnsubscribe(screenOnSub);
            Logger.b("Stopped playback for URI: %s", exoPlayerHelper.getCurrentUrl());
            if(WeakRefUtils.isWeakRefSafe(scrollingRvRef)){
                scrollingRvRef.get().setKeepScreenOn(false);
            }
        }
    }

    public boolean isAudioAvailable() {
        return exoPlayerHelper.isAudioAvailable();
    }

    public boolean isAudioEnabled() {
        // A stored true is hidden while the current video has no audio, so callers see true only
        // when sound can actually play.
        return isAudioAvailable() && isAudioEnabled;
    }

    public void toggleAudio() {
        if (isAudioAvailable()) {
            // The helper is switched before the flag flips, so both hold the same value
            // afterwards; with no audio available, neither changes.
            exoPlayerHelper.setAudioPlayback(!isAudioEnabled);
            isAudioEnabled = !isAudioEnabled;
        }
    }

    /**
     * Posts the scan with no delay and without removing a pending one, so it runs on the next loop
     * pass, still subject to the autoplay gate.
     */
    public void enableScrollHandling() {
        Runnable r = getExoPlayerScrolledRunnable();
        if (uiHandler == null || r == null) return;
        uiHandler.post(r);
    }

    public void maybeHandleScroll() {
        if (client.isOnScreen()) {
            // regardless of if autoplay flag is set, attempt to stop/start based on if anything is on screen
            Runnable r = getExoPlayerScrolledRunnable();
            if (uiHandler == null || r == null) return;

            // posting the update allows the OnScrollListener to quit without overloading the UiThread
            uiHandler.removeCallbacks(r);
            // Example: three scroll callbacks 100 ms apart produce one scan, 500 ms after the
            // third.
            uiHandler.postDelayed(r, SCROLL_RUNNABLE_TIMEOUT);
        }
    }

    public boolean isCurrentHolderPlaying(GalleryDetailVideoViewHolder holder) {
        // Compares texture view identity with the last one set up. stop() does not clear that
        // reference, so the holder still matches after playback has stopped.
        return holder.getVideoTextureView() == currentlyPlayingTextureView;
    }

    public boolean isPlaying(ImageItem imageItem) {
        return exoPlayerHelper.isCurrentlyPlaying(imageItem);
    }

    public void setAutoplayMinDurationFromNow(long timeOverriden) {
        // The argument is a duration in milliseconds, not an absolute time. Called at uptime
        // 50,000 with 1,000, it makes scans before uptime 51,000 do nothing.
        this.onScrollVideoAutoPlayAllowedTime = SystemClock.uptimeMillis() + timeOverriden;
    }

    public void startVideoFor(ImageItem imageItem, GalleryDetailVideoViewHolder videoHolder) {
    }

    public void startVideoFor(ImageItem imageItem, GalleryDetailVideoViewHolder videoHolder, ExoPlayerHelper.PlaybackStateChangeListener listener) {
        // Nothing changes, not even the stored listener, unless startExoPlayer's conditions hold.
        startExoPlayer(imageItem, videoHolder, listener);
    }

    public DefaultMediaController createMediaControllerInterface(GalleryDetailVideoViewHolder holder){
        // Returns null once the presenter has been collected. The controller captures the helper
        // that is current at this moment.
        if (!WeakRefUtils.isWeakRefSafe(presenterRef)) return null;
        return new DefaultMediaController(this, holder, presenterRef.get());
    }

    /**
     * The item must be animated, have a non-empty mp4 URL, and not be the item the helper is
     * already playing. Its mp4 size is passed on to size the progress bar.
     */
    private void startExoPlayer(ImageItem imageItem, GalleryDetailVideoViewHolder videoHolder, ExoPlayerHelper.PlaybackStateChangeListener delegateListener) {
        // Optimization to suppress a load if we're already playing this video
        boolean alreadyPlaying = (exoPlayerHelper != null && exoPlayerHelper.isCurrentlyPlaying(imageItem));

        // Only play animated items that have an mp4 and aren't already playing.
        if (imageItem.isAnimated() && !TextUtils.isEmpty(imageItem.getMp4()) && !alreadyPlaying) {
            activeViewListener = delegateListener;
            setupVideoViews(videoHolder, Uri.parse(imageItem.getMp4()), imageItem.getMp4Size());
        }
    }

    /**
     * Returns null only when no runnable has been built yet and the helper is gone. Once built,
     * the same runnable is returned even after release().
     */
    private Runnable getExoPlayerScrolledRunnable() {
        // Only handle the scroll once onScrollVideoAutoPlayAllowedTime has passed
        if (exoPlayerScrolledRunnable == null && exoPlayerHelper != null) {
            exoPlayerScrolledRunnable = new Runnable() {
                @Override
                public void run() {
                    if (SystemClock.uptimeMillis() >= onScrollVideoAutoPlayAllowedTime) {
                        // reset timeout for future
                        onScrollVideoAutoPlayAllowedTime = 0;

                        // attempts to start or stop what's on screen
                        handleExoPlayerOnScroll();
                    }
                }
            };
        }
        return exoPlayerScrolledRunnable;
    }

    /**
     * Both the list and the adapter must still be reachable. The list's layout manager must be a
     * LinearLayoutManager, or the cast fails.
     */
    private void handleExoPlayerOnScroll() {
        if (!WeakRefUtils.isWeakRefSafe(scrollingRvRef) || !WeakRefUtils.isWeakRefSafe(adapterRef))
            return;
        RecyclerView rv = scrollingRvRef.get();
        GalleryDetail2Adapter adapter = adapterRef.get();
        LinearLayoutManager llm = (LinearLayoutManager) rv.getLayoutManager();
        final int firstVisibleChild = llm.findFirstVisibleItemPosition();
        // Example: first visible 3 and last visible 6 give 4 rows. Child index i is then taken as
        // adapter position 3 + i, which assumes the list's children are ordered like the visible
        // positions.
        final int visibleChildCount = llm.findLastVisibleItemPosition() - firstVisibleChild + 1; // for index translation
        final int count = Math.min(visibleChildCount, rv.getAdapter().getItemCount());
        // Gather xy visibility bounds of RecyclerView and update accordingly
        int[] vBounds = new int[2];
        Rect rect = new Rect();
        rv.getLocationOnScreen(vBounds);
        rv.getLocalVisibleRect(rect);
        // Target line: the list's top on screen plus one third of its visible height. With the top
        // at 200 px and a visible height of 1200 px, the target is 600 px.
        int centerScreenY = vBounds[1] + rect.height() / 3;

        // Search for view.
        boolean startedVideo = false; // flag so that video is only started once
        // Set when the item already playing is among the visible rows but is not chosen. That
        // keeps it playing while any part of it stays on screen.
        boolean wasVideoPlaying = false;
        for (int i = 0; i < count; i++) {
            int adapterPos = i +  firstVisibleChild;
            // Skips positions outside the adapter and rows that are not ImageItems.
            if (!isImageItemInRange(adapter, adapterPos)) continue;

            View child = rv.getChildAt(i);
            Object rowItem = adapter.getItem(adapterPos);

            if (rowItem instanceof ImageItem) {
                ImageItem imageItem = (ImageItem) rowItem;

                boolean alreadyPlaying = (exoPlayerHelper != null && exoPlayerHelper.isCurrentlyPlaying(imageItem));

                // Check if we've found the video backed by this ImageItem
                if (isFoundAtCenterOfScreen(adapter, startedVideo, imageItem, child, centerScreenY)) {
                    // Explicitly look for updated top item and update index/imageItem accordingly
                    if (isFoundAtTopOfList(adapter.getItem(0), firstVisibleChild, vBounds[1])) {
                        // When the list sits flush under the app bar at position 0 and item 0 is
                        // animated, item 0 wins over the centred row. For example, a short
                        // animated first item that ends above the target line still plays.
                        imageItem = (ImageItem) adapter.getItem(0);
                        adapterPos = 0;
                    }
                    startVideoFor(imageItem, (GalleryDetailVideoViewHolder)rv.findViewHolderForAdapterPosition(adapterPos));
                    // From here on isFoundAtCenterOfScreen returns false, so at most one row is
                    // chosen per scan.
                    startedVideo = true;
                } else if (!wasVideoPlaying && alreadyPlaying) {
                    // If we didn't find the video initially, note if the video was playing so we can stop playback if
                    // we've scrolled away from the video item
                    wasVideoPlaying = true;
                }
            }
        }

        // If we never found the video item, stop playback (if the video was even playing in the first place).
        if (startedVideo == false && wasVideoPlaying == false) {
            // Do not stop if we're not actually onscreen
            if (client.isOnScreen()) {
                // Reached when no row was chosen and the playing item is not visible. Because the
                // scan runs after a delay, on-screen state is checked again before stopping.
                stop();
            }
        }
    }

    /**
     * When the adapter holds exactly one image, any animated row counts, wherever it sits.
     * Otherwise the row's top and bottom on screen must enclose the target. A row at top 450 px
     * with height 300 px spans 450 to 750 px and so covers a target of 600 px.
     */
    private boolean isFoundAtCenterOfScreen(GalleryDetail2Adapter adapter, boolean startedVideo, ImageItem imageItem, View child, int centerScreenY) {
        if (startedVideo || imageItem == null || !imageItem.isAnimated()) return false;
        // A single image always counts as centered
        if (adapter.getImageCount() == 1) return true;

        int[] childBounds = new int[2];
        child.getLocationOnScreen(childBounds);
        final int top = childBounds[1];
        final int bottom = top + child.getHeight();
        // The child spans the target y position
        return top <= centerScreenY && centerScreenY <= bottom;
    }

    /**
     * topItemY is the list's own top on screen. It must lie within 16 dp (converted to pixels) of
     * the status bar height plus the app bar height. With a 72 px status bar and a 168 px app bar,
     * the sum is 240 px, so a list top of 250 px passes whenever 16 dp exceeds 10 px.
     */
    private boolean isFoundAtTopOfList(Object topImageItem, int firstVisiblePos, int topItemY) {
        if (!WeakRefUtils.isWeakRefSafe(appbarRef)) {
            return false;
        }

        // The list top sits right below the app bar and the first item is an animated image
        AppBarLayout appbar = appbarRef.get();
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(appbar.getContext().getResources());
        int topBarBottom = appbar.getHeight() + statusBarHeight;
        if (Math.abs(topBarBottom - topItemY) < UnitUtils.dpToPx(16.0F) && firstVisiblePos == 0 && topImageItem instanceof ImageItem) {
            return ((ImageItem) topImageItem).isAnimated();
        }
        return false;
    }

    /**
     * The previous row is restored first: texture hidden, preview shown, pending bar show
     * cancelled and bar hidden, GIF tag shown. The listeners read the current-view fields when
     * they fire, so they always act on the latest row.
     */
    private void setupVideoViews(GalleryDetailVideoViewHolder holder, Uri videoUri, long videoSize) {
        if (exoPlayerHelper != null) {
            if (currentlyPlayingTextureView != null) {
                currentlyPlayingTextureView.setVisibility(View.INVISIBLE);
            }
            if (currentlyPlayingPreviewImageView != null) {
                currentlyPlayingPreviewImageView.setVisibility(View.VISIBLE);
            }

            // grab views
            currentlyPlayingPreviewImageView = holder.getFitWidthImageView();
            currentlyPlayingTextureView = holder.getVideoTextureView();
            currentlyPlayingTextureView.setVisibility(View.VISIBLE);

            if (currentlyPlayingVideoProgress != null) {
                currentlyPlayingVideoProgress.removeCallbacks(showVideoProgressRunnable);
                currentlyPlayingVideoProgress.setVisibility(View.INVISIBLE);
            }
            currentlyPlayingVideoProgress = holder.getVideoProgressBar();
            // A size of 0 makes the bar indeterminate and visible at once. A positive size makes
            // it determinate with that maximum and hides it until the delayed show from
            // onTransferStart. Example: 2,000,000 bytes gives a maximum of 2,000,000.
            currentlyPlayingVideoProgress.setIndeterminate(videoSize == 0);
            currentlyPlayingVideoProgress.setVisibility(videoSize > 0 ? View.GONE : View.VISIBLE);
            if (!currentlyPlayingVideoProgress.isIndeterminate()) {
                currentlyPlayingVideoProgress.setMax((int)videoSize);
            }

            if (currentlyPlayingGifIcon != null) {
                currentlyPlayingGifIcon.setVisibility(View.VISIBLE);
            }
            currentlyPlayingGifIcon = holder.getGifTagView();

            // setup listeners
            exoPlayerHelper.setOnCacheUsedListener(createCacheUsedListener());
            // Bound to this row's bar, so a length reported later switches this bar to determinate
            // even after the row changes.
            exoPlayerHelper.setOnContentLengthReceivedListener(new ContentLengthReceivedListener(activityRef.get(), currentlyPlayingVideoProgress));
            exoPlayerHelper.setOnFileTransferListener(createVideoDownloadListener());
            exoPlayerHelper.setOnPlaybackStateChanged(createPlaybackStateChangeListener());

            // Playback is tried only after the views and listeners are in place, so the first
            // callbacks reach this row.
            maybeStartPlayback(videoUri, videoSize);
        }
    }

    private void maybeStartPlayback(Uri videoUri, long videoSize) {
        Logger.b("maybeStartPlayback");
        if (!WeakRefUtils.isWeakRefSafe(scrollingRvRef)) return;
        View rv = scrollingRvRef.get();
        // The list's context must be a GalleryDetail2Activity reporting itself resumed. Otherwise
        // the views stay prepared but nothing plays.
        boolean isActivityVisible = rv.getContext() instanceof GalleryDetail2Activity && ((GalleryDetail2Activity)rv.getContext()).isActivityResumed();
        if (exoPlayerHelper != null && videoUri != null && client.isOnScreen() && isActivityVisible) {
            // Play the video
            Logger.b("Playing video for URI: %s", videoUri);
            exoPlayerHelper.playVideo(videoUri.toString(), videoSize, currentlyPlayingTextureView, true, isAudioEnabled);

            // The screen is kept on only if the helper reports playing right after the call.
            if (exoPlayerHelper.isPlayingVideo()) {
                // set up keepscreen on behavior
                RxUtils.safeUnsubscribe(screenOnSub);
                // Emits the list view after five minutes and then clears keep-screen-on, on the
                // schedulers from applyDatabaseReadSchedulers. The earlier subscription is
                // cancelled first, so only the newest timer is live.
                screenOnSub = Observable.just(rv)
                        .delay(5, TimeUnit.MINUTES)
                        .compose(RxUtils.applyDatabaseReadSchedulers())
                        .subscribe(new ViewAction<View>() {
                            @Override
                            public void call(View view) {
                                view.setKeepScreenOn(false);
                            }
                        });
                rv.setKeepScreenOn(true);
            }
        }
    }

    private boolean isImageItemInRange(GalleryDetail2Adapter adapter, int adapterPos) {
        // Checks the bounds before getItem, so positions outside the adapter never reach it.
        return adapterPos >= 0 && adapterPos < adapter.getItemCount() && adapter.getItem(adapterPos) instanceof ImageItem;
    }

    private ExoPlayerHelper.PlaybackStateChangeListener createPlaybackStateChangeListener() {
        // Each callback updates the current row's views and then forwards the event to
        // activeViewListener. Pre-start shows both texture and preview; start hides the preview
        // and GIF tag; stop brings the preview back over a hidden texture.
        return new ExoPlayerHelper.PlaybackStateChangeListener() {
            @Override
            public void onPreStartPlayback() {
                // called before onStartPlayback; ensure visibility for proper transition
                ViewUtils.setVisibilitySafely(currentlyPlayingTextureView, View.VISIBLE);
                ViewUtils.setVisibilitySafely(currentlyPlayingPreviewImageView, View.VISIBLE);

                if (activeViewListener != null) {
                    activeViewListener.onPreStartPlayback();
                }
            }

            @Override
            public void onStartPlayback() {
                ViewUtils.setVisibilitySafely(currentlyPlayingTextureView, View.VISIBLE);
                ViewUtils.setVisibilitySafely(currentlyPlayingPreviewImageView, View.INVISIBLE);
                ViewUtils.setVisibilitySafely(currentlyPlayingGifIcon, View.GONE);

                if (activeViewListener != null) {
                    activeViewListener.onStartPlayback();
                }
            }

            @Override
            public void onStopPlayback() {
                ViewUtils.setVisibilitySafely(currentlyPlayingTextureView, View.INVISIBLE);
                ViewUtils.setVisibilitySafely(currentlyPlayingPreviewImageView, View.VISIBLE);

                if (activeViewListener != null) {
                    activeViewListener.onStopPlayback();
                }
            }
        };
    }

    /**
     * Create listener to show, increment or hide the progress bar based on the state of
     * the video download
     */
    private TransferListener createVideoDownloadListener() {
        // Start cancels any pending hide and shows the bar after 500 ms; end cancels any pending
        // show and hides the bar after 500 ms.
        return new TransferListener() {
            @Override
            public void onTransferStart() {
                if (currentlyPlayingVideoProgress != null) {
                    currentlyPlayingVideoProgress.removeCallbacks(hideVideoProgressRunnable);
                    currentlyPlayingVideoProgress.postDelayed(showVideoProgressRunnable, VIDEO_PROGRESS_VISIBILITY_DELAY_MS);
                }
            }

            @Override
            public void onBytesTransferred(int bytesTransferred) {
                if (currentlyPlayingVideoProgress != null) {
                    // Progress accumulates transferred bytes. It returns to 0 only when a positive
                    // content length arrives.
                    currentlyPlayingVideoProgress.setProgress(currentlyPlayingVideoProgress.getProgress() + bytesTransferred);
                }
            }

            @Override
            public void onTransferEnd() {
                if (currentlyPlayingVideoProgress != null) {
                    currentlyPlayingVideoProgress.removeCallbacks(showVideoProgressRunnable);
                    currentlyPlayingVideoProgress.postDelayed(hideVideoProgressRunnable, VIDEO_PROGRESS_VISIBILITY_DELAY_MS);
                }
            }
        };
    }

    /**
     * Reads currentlyPlayingVideoProgress when it runs, so it acts on whichever bar is current.
     * setupVideoViews removes a pending show from the old bar before swapping.
     */
    private final Runnable showVideoProgressRunnable = new Runnable() {
        @Override
        public void run() {
            ViewUtils.setVisibilitySafely(currentlyPlayingVideoProgress, View.VISIBLE);
        }
    };

    private final Runnable hideVideoProgressRunnable = new Runnable() {
        @Override
        public void run() {
            ViewUtils.setVisibilitySafely(currentlyPlayingVideoProgress, View.INVISIBLE);
        }
    };

    /**
     * A cache hit hides the bar. The change is posted to uiHandler, created in the constructor, so
     * it runs on that handler's looper.
     */
    private ImgurCacheDataSource.OnCacheUsedListener createCacheUsedListener() {
        return new ImgurCacheDataSource.OnCacheUsedListener() {
            @Override
            public void onCacheUsed() {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtils.setVisibilitySafely(currentlyPlayingVideoProgress, View.INVISIBLE);
                    }
                });
            }
        };
    }

    /**
     * Holds the activity strongly and the bar weakly, and applies changes through runOnUiThread. A
     * length of 0 or less is ignored and the bar keeps its setup. Example: 3,500,000 sets progress
     * 0, maximum 3,500,000, determinate.
     */
    static class ContentLengthReceivedListener implements ImgurOkHttpDataSource.OnContentLengthReceivedListener {
        private Activity activity;
        private WeakReference<ProgressBar> progressBarRef;

        ContentLengthReceivedListener(Activity activity, ProgressBar progressBar) {
            this.activity = activity;
            progressBarRef = new WeakReference<>(progressBar);
        }

        @Override
        public void onContentLengthReceived(final int contentLength) {
            // Change the progress bar to be determinate
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!WeakRefUtils.isWeakRefSafe(progressBarRef)) return;
                    if (contentLength > 0) {
                        ProgressBar determinateBar = progressBarRef.get();
                        determinateBar.setProgress(0);
                        determinateBar.setMax(contentLength);
                        determinateBar.setIndeterminate(false);
                    }
                }
            });
        }
    }

    /**
     * Forwards media-control calls to the helper captured at construction, narrowing duration and
     * position from long to int. Pausing is always allowed, and fullscreen is handed to the holder
     * along with the presenter.
     */
    private static class DefaultMediaController implements ImgurMediaController.MediaPlayerControl {

        private ExoPlayerHelper exoPlayer;
        private GalleryDetailVideoViewHolder viewHolder;
        private final IGalleryDetailSubPresenter presenter;

        public DefaultMediaController(ExoPlayerManager manager, GalleryDetailVideoViewHolder holder, IGalleryDetailSubPresenter presenter) {
            exoPlayer = manager.exoPlayerHelper;
            this.viewHolder = holder;
            this.presenter = presenter;
        }

        @Override
        public void start() {
            exoPlayer.playVideo();
        }

        @Override
        public void pause() {
            exoPlayer.pauseVideo();
        }

        @Override
        public int getDuration() {
            return (int) exoPlayer.getVideoDuration();
        }

        @Override
        public int getCurrentPosition() {
            long currentPosition = exoPlayer.getCurrentPosition();
            return (int) currentPosition;
        }

        @Override
        public void seekTo(int i) {
            exoPlayer.seekTo(i);
        }

        @Override
        public boolean isPlaying() {
            return exoPlayer.isPlayingVideo();
        }

        @Override
        public int getBufferPercentage() {
            return exoPlayer.getBufferedPercentage();
        }

        @Override
        public boolean canPause() {
            return true;
        }

        @Override
        public void fullscreen() {
            viewHolder.onFullscreenButtonClicked(presenter);
        }
    }
}
