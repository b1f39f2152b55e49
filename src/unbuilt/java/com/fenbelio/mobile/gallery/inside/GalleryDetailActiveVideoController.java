/*
 * Decides which video in the gallery detail list should play and reports it to the presenter. Drag
 * callbacks from the idle scroll listener pick a candidate adapter position from
 * LinearLayoutManager visibility queries and hand it to maybePlayNext, which applies the hidden
 * and shown thresholds before playNext reports the player. determineActiveVideo instead scans the
 * visible children for the video crossing a line one third of the way down the list. All three
 * entry points share currentlyPlayingPos and one timestamp that throttles updates to one per 250
 * ms. The adapter must be attached to the RecyclerView before construction.
 */
package com.fenbelio.mobile.gallery.inside;

import android.graphics.Rect;
import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenbelio.mobile.gallery.inside.models.ImageViewModel;
import com.fenbelio.mobile.util.OnIdleCallbackScrollListener;
import com.fenbelio.mobile.util.StatusBarUtils;
import com.fenbelio.mobile.util.UnitUtils;

/**
 * Utility to determine the current playing video in gallery detail.
 */
public class GalleryDetailActiveVideoController implements OnIdleCallbackScrollListener.OnScrollIdleListener {

    /**
     * Screen state specific to running video logic.
     */
    public interface ScreenHandler {
        /**
         * determineActiveVideo does nothing while this is false, and it reports "no video" only
         * while this is true.
         */
        boolean isOnScreen();
    }

    /**
     * Equals RecyclerView.NO_POSITION, which LinearLayoutManager's find...Position methods return
     * when no item matches, so their results compare directly against it.
     */
    private static final int UNDEFINED = -1;

    /**
     * Milliseconds of uptime between accepted updates; calls inside the window are dropped, not
     * deferred.
     */
    private static final int MIN_DELAY_PER_UPDATE = 250;

    /**
     * Fraction of the next view's height that must be on screen before it plays.
     */
    private static final double VIEW_PERCENT_DISPLAYED_TO_PLAY = 0.75;
    /**
     * Fraction of the playing view's height that must be scrolled away before it is paused; the
     * 0.95 value applies only when moving to position 0 while dragging down.
     */
    private static final double VIEW_PERCENT_HIDDEN_TO_STOP = 0.33;
    private static final double VIEW_PERCENT_HIDDEN_TO_STOP_FOR_TOP_POS = 0.95;

    private final RecyclerView recyclerView;
    private final AppBarLayout appBar;
    private final IGalleryDetailSubPresenter presenter;
    private final ScreenHandler screenHandler;
    private final GalleryDetail2Adapter adapter;

    private final OnIdleCallbackScrollListener idleScrollListener;

    /**
     * Adapter position of the item reported as playing, or UNDEFINED; playNext and
     * determineActiveVideo set it and pausePlaying clears it.
     */
    private int currentlyPlayingPos = UNDEFINED;
    private long lastUpdateMs = 0;

    public GalleryDetailActiveVideoController(RecyclerView recyclerView,
            AppBarLayout appBar,
            ScreenHandler screenHandler,
            IGalleryDetailSubPresenter presenter) {

        // The adapter is cast once here and kept, so it must already be attached when the
        // controller is built.
        if (!(recyclerView.getAdapter() instanceof GalleryDetail2Adapter)) {
            throw new IllegalArgumentException(
                    "RecyclerView must contain an adapter instance of type GalleryDetail2Adapter.");
        }

        this.recyclerView = recyclerView;
        this.adapter = (GalleryDetail2Adapter) recyclerView.getAdapter();
        this.appBar = appBar;
        this.screenHandler = screenHandler;
        this.presenter = presenter;
        this.idleScrollListener = new OnIdleCallbackScrollListener(this);
        // Registering here is what delivers the drag-up and drag-down callbacks below.
        recyclerView.addOnScrollListener(idleScrollListener);
    }

    /**
     * Skips the throttle and the visibility thresholds, but playNext still ignores positions
     * without a laid-out video holder.
     */
    public void setActivePlayer(int pos) {
        if (currentlyPlayingPos != pos) {
            playNext(pos);
        }
    }

    @Override
    public void onScrollDraggingUp() {
        // A call that passes here records the time, so it also blocks the other entry points for
        // the next 250 ms.
        if (isWithinMinimumUpdateThreshold()) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int completelyVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (completelyVisible != UNDEFINED) {
            // The first fully visible item is above the playing one, so nothing newer has come
            // into view.
            if (completelyVisible < currentlyPlayingPos) {
                return;
            } else if (completelyVisible == currentlyPlayingPos) {
                // When the playing item is fully visible, only a move onto the last image is
                // forced; e.g. with 5 images and position 3 playing, 3 + 1 == 5 - 1, so position 4
                // is played.
                int videoPlayIndexIfAtEndOfList = currentlyPlayingPos + 1;
                boolean lastMediaItemIsPlaying = videoPlayIndexIfAtEndOfList == adapter.getImageCount() - 1;
                if (lastMediaItemIsPlaying) {
                    maybePlayNext(currentlyPlayingPos + 1, layoutManager, true, true);
                }

                return;
            }

            // Completely visible item does not match our current playing index,
            // but it is AFTER current playing index, so use this position to calculate next video.
        }

        int firstVisible = layoutManager.findFirstVisibleItemPosition();

        boolean forceOnTop = false;
        if (currentlyPlayingPos != UNDEFINED && firstVisible == currentlyPlayingPos) {
            int videoPlayIndexIfAtEndOfList = currentlyPlayingPos + 1;
            boolean lastMediaItemIsPlaying = videoPlayIndexIfAtEndOfList == adapter.getImageCount() - 1;
            if (lastMediaItemIsPlaying) {
                maybePlayNext(currentlyPlayingPos + 1, layoutManager, true, false);
                return;
            }

            int currentlyVisible = layoutManager.findLastVisibleItemPosition();
            // Forces the switch when at least two items past the playing one are visible, e.g.
            // playing 2 with last visible 4 gives 4 - 2 = 2 > 1.
            forceOnTop = currentlyVisible - currentlyPlayingPos > 1 && currentlyVisible < adapter.getImageCount();
        }

        // With no fully visible item (items taller than the list), the candidate is the item after
        // the playing one if that one is still first visible, otherwise the first visible item.
        if (completelyVisible == UNDEFINED) {
            if (currentlyPlayingPos == firstVisible) {
                completelyVisible = firstVisible + 1;
            } else {
                completelyVisible = firstVisible;
            }
        }

        // Re-checked because the candidate may have been derived above.
        if (completelyVisible < currentlyPlayingPos) {
            return;
        }

        maybePlayNext(completelyVisible, layoutManager, true, forceOnTop);
    }

    @Override
    public void onScrollDraggingDown() {
        if (isWithinMinimumUpdateThreshold()) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int completelyVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
        int firstVisible = layoutManager.findFirstVisibleItemPosition();

        // Dragging down with item 0 both playing and first visible leaves nothing to change.
        if (currentlyPlayingPos == 0 && firstVisible == 0) {
            // Top item is already playing
            return;
        }

        if (currentlyPlayingPos == UNDEFINED && firstVisible == 0) {
            // With nothing playing at the top, item 0 still has to pass the shown threshold.
            maybePlayNext(firstVisible, layoutManager, false, false);
            return;
        }

        if (completelyVisible != UNDEFINED) {
            if (completelyVisible == currentlyPlayingPos && firstVisible != 0) {
                // Video is already playing
                return;
            }

            // Back at the top after playing item 1 or nothing, item 0 goes through the thresholds;
            // any other fully visible item is played at once.
            if (firstVisible == 0
                    && (currentlyPlayingPos == 1 || currentlyPlayingPos == UNDEFINED)) {
                maybePlayNext(firstVisible, layoutManager, false, false);
            } else {
                maybePlayNext(completelyVisible, layoutManager, false, true);
            }
            return;
        }

        int lastCompletelyVisible = layoutManager.findLastCompletelyVisibleItemPosition();
        // Also returns when both values are UNDEFINED, so with nothing playing and no fully
        // visible item no video is chosen here.
        if (lastCompletelyVisible == currentlyPlayingPos) {
            return;
        }

        int lastVisible = layoutManager.findLastVisibleItemPosition();

        // Forces the switch when the playing item sits more than one below the first visible, e.g.
        // first visible 3 and playing 5.
        boolean forceOnTop =
                currentlyPlayingPos - firstVisible > 1;

        int nextPlayer;
        // If the playing item is the last visible, the candidate is the one above it; e.g. playing
        // 6 with last visible 6 gives 5, otherwise the last visible item is used.
        if (currentlyPlayingPos == lastVisible) {
            nextPlayer = lastVisible - 1;
        } else {
            nextPlayer = lastVisible;
        }

        maybePlayNext(nextPlayer, layoutManager, false, forceOnTop);
    }

    /**
     * Lets the presenter know which video is at the center of the visible list,
     * or that there is none when no video is found or playing.
     */
    public void determineActiveVideo() {
        if (!screenHandler.isOnScreen()) {
            return;
        }

        if (isWithinMinimumUpdateThreshold()) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        int firstItemPos = layoutManager.findFirstVisibleItemPosition();
        int lastItemPos = layoutManager.findLastVisibleItemPosition();

        int adapterItemCount = recyclerView.getAdapter().getItemCount();
        // Limits the scan to the visible range, never more than the adapter holds.
        int childCount = Math.min(lastItemPos - firstItemPos + 1, adapterItemCount);

        boolean isFound = false;
        boolean hasVideoPlaying = false;

        int[] location = new int[2];
        final Rect displayRect = new Rect();
        recyclerView.getLocationOnScreen(location);
        recyclerView.getLocalVisibleRect(displayRect);

        // Screen y of the line one third down the visible list, e.g. a list top at 200 with a
        // visible height of 1500 gives 700.
        int heightThreshold = location[1] + displayRect.height()/3;

        int childAdapterPos;
        for (int i = 0; i < childCount; i++) {
            childAdapterPos = firstItemPos + i;

            if (isImageItemInRange(adapter, childAdapterPos)) {
                // Pairs child index i with adapter position firstItemPos + i.
                View view = recyclerView.getChildAt(i);
                RecyclerView.w holder = recyclerView.findViewHolderForAdapterPosition(childAdapterPos);
                if (holder instanceof GalleryDetailVideoViewHolder) {
                    GalleryDetailVideoViewHolder videoViewHolder = (GalleryDetailVideoViewHolder) holder;
                    if (videoViewHolder.getVideoPlayer() == null) {
                        continue;
                    }

                    boolean isPlaying = videoViewHolder.getVideoPlayer().isPlaying();

                    // Only the first video crossing the line is taken, since isFound is passed in
                    // and blocks later matches.
                    if (isFoundAtCenterOfScreen(adapter, isFound, view, heightThreshold)) {
                        RecyclerView.w firstHolder = recyclerView.findViewHolderForAdapterPosition(0);
                        // When the list is at the top, item 0 is a video and the list's screen top
                        // lies within 16 dp of the app bar bottom, position 0 is reported instead.
                        if (isFoundAtTopOfList(firstHolder, firstItemPos, location[1])) {
                            childAdapterPos = 0;
                        }

                        // This cast holds in both branches: childAdapterPos is either the checked
                        // video holder or 0, which isFoundAtTopOfList only accepts for a video
                        // holder.
                        GalleryDetailVideoViewHolder videoHolder = (GalleryDetailVideoViewHolder) recyclerView.findViewHolderForAdapterPosition(childAdapterPos);
                        presenter.onVideoPlayerDetermined(videoHolder.getVideoPlayer());
                        currentlyPlayingPos = childAdapterPos;
                        isFound = true;
                    } else if (!hasVideoPlaying && isPlaying) {
                        // Remembers a video still playing off the line so it is not replaced with
                        // null below.
                        hasVideoPlaying = true;
                    }
                }
            }
            // other item types are skipped
        }

        // The presenter hears "no video" only when no video crosses the line and none is playing.
        if (!isFound && !hasVideoPlaying && screenHandler.isOnScreen()) {
            presenter.onVideoPlayerDetermined(null);
        }
    }

    /**
     * Returns true inside the window; otherwise stores the time and returns false. E.g. accepted
     * at 1000, a call at 1200 is dropped and one at 1300 passes and becomes the new mark.
     */
    private boolean isWithinMinimumUpdateThreshold() {
        if (SystemClock.uptimeMillis() - lastUpdateMs < MIN_DELAY_PER_UPDATE) {
            return true;
        }

        lastUpdateMs = SystemClock.uptimeMillis();
        return false;
    }

    private void maybePlayNext(int nextPos, LinearLayoutManager layoutManager, boolean scrollingUp, boolean forceNext) {
        if (nextPos == currentlyPlayingPos) {
            // Nothing to determine. Passed in video view is already at front of list.
            return;
        }

        // A forced move pauses the current video and skips every threshold check.
        if (forceNext) {
            pausePlaying();
            playNext(nextPos);
            return;
        }

        if (currentlyPlayingPos != UNDEFINED) {
            View currentlyPlayingView = layoutManager.findViewByPosition(currentlyPlayingPos);
            if (currentlyPlayingView != null) {
                int[] currentlyPlayingPosition = new int[2];
                currentlyPlayingView.getLocationOnScreen(currentlyPlayingPosition);
                int yPos = currentlyPlayingPosition[1];

                // Dragging up moves the playing view above the screen top, where y goes negative,
                // so its magnitude is how far it has left; e.g. height 900 gives a threshold of
                // 297, and y = -400 pauses it.
                int playingPosition = scrollingUp ? Math.abs(yPos) : yPos;
                boolean stopPlaying = (nextPos == 0 && !scrollingUp);
                double thresholdPercentage = stopPlaying ?
                        VIEW_PERCENT_HIDDEN_TO_STOP_FOR_TOP_POS : VIEW_PERCENT_HIDDEN_TO_STOP;
                double threshold = currentlyPlayingView.getHeight() * thresholdPercentage;
                if (playingPosition > threshold) {
                    // hidden enough, stop the current playback
                    pausePlaying();
                } else {
                    // not hidden enough to scroll to next item yet
                    nextPos = currentlyPlayingPos;
                }
            }
        }

        if (nextPos == currentlyPlayingPos || nextPos == UNDEFINED) {
            return;
        }

        View nextView = layoutManager.findViewByPosition(nextPos);
        if (nextView != null) {
            int[] nextPosition = new int[2];
            nextView.getLocationOnScreen(nextPosition);
            int yPos = nextPosition[1];
            double drawPct = nextView.getHeight() * VIEW_PERCENT_DISPLAYED_TO_PLAY;

            // E.g. height 800 needs 600 shown: dragging up requires y <= 200, dragging down
            // requires y + 800 >= 600, so y >= -200.
            boolean isShowing = (scrollingUp && (nextView.getHeight() - yPos) >= drawPct)
                    || (!scrollingUp && (yPos + nextView.getHeight()) >= drawPct);

            if (isShowing) {
                playNext(nextPos);
            }
        }
    }

    private void pausePlaying() {
        // Cleared before notifying the presenter so the controller already holds no position
        // during the callback.
        currentlyPlayingPos = UNDEFINED;
        presenter.onScrollDragging();
    }

    private void playNext(int nextPos) {
        RecyclerView.w holder = recyclerView.findViewHolderForAdapterPosition(nextPos);
        // Only laid-out video holders can be played; a null holder means the position has no
        // attached view.
        if (holder == null || !(holder instanceof GalleryDetailVideoViewHolder)) {
            return;
        }

        if (currentlyPlayingPos != UNDEFINED) {
            pausePlaying();
        }

        // The old video is paused first, then the new player is reported and its position stored.
        presenter.onVideoPlayerDetermined(((GalleryDetailVideoViewHolder) holder).getVideoPlayer());
        currentlyPlayingPos = nextPos;
    }

    private boolean isFoundAtCenterOfScreen(
            GalleryDetail2Adapter adapter, boolean isFound, View view, int heightThreshold) {
        if (!isFound) {
            // With only one image, that item counts as centered wherever it sits.
            if (adapter.getImageCount() == 1) {
                // a single item screen always counts as centered
                return true;
            }

            int[] viewPosition = new int[2];
            view.getLocationOnScreen(viewPosition);
            int top = viewPosition[1];
            int bottom = top + view.getHeight();

            return top <= heightThreshold && heightThreshold <= bottom;
        }

        return false;
    }

    private boolean isFoundAtTopOfList(RecyclerView.w holder, int firstItemPos, int itemTop) {
        final int statusBarHeight = StatusBarUtils.getStatusBarHeight(appBar.getContext().getResources());
        // Bottom of the app bar on screen, counting the status bar above it.
        int appBarBottom = appBar.getHeight() + statusBarHeight;
        return Math.abs(appBarBottom - itemTop) < UnitUtils.dpToPx(16f) &&
                firstItemPos == 0 &&
                (holder instanceof GalleryDetailVideoViewHolder);
    }

    private boolean isImageItemInRange(GalleryDetail2Adapter adapter, int childAdapterPos) {
        // Bounds-checks the position before getItem and accepts only image models.
        return childAdapterPos >= 0
                && childAdapterPos < adapter.getItemCount()
                && adapter.getItem(childAdapterPos) instanceof ImageViewModel;
    }
}
