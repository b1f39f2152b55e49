package com.fenbelio.mobile.feed.userfeed;

import android.app.Activity;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fenbelio.mobile.BaseLifecycleListener;
import com.fenbelio.mobile.feed.PostItemFeedViewHolder;
import com.fenbelio.mobile.gallery.inside.GalleryDetailVideoViewHolder;
import com.fenbelio.mobile.util.ContextUtils;
import com.fenbelio.mobile.util.OnIdleCallbackScrollListener;
import com.fenbelio.mobile.util.WeakRefUtils;
import com.fenbelio.mobile.util.WindowUtils;

import java.lang.ref.WeakReference;

/**
 * The premise behind this is that this class will figure out the best candidate(s) to toggle video playback when the
 * {@link RecyclerView} stops scrolling. The candiates are the video player view holders (probably services this listener's
 * desired use case of in feed videos).
 *
 * RecyclerView/ViewHolder setups that want to take advantage of this calss should have the itemViews implement their
 * video playback with own implementation, but hook into this as is appropriate.
 *
 * This current implementation assumes we are dealing with vertical scrolling layouts.
 *
 * This class requires a RecyclerView that has a {@link android.support.v7.widget.LinearLayoutManager} as the {@link RecyclerView.LayoutManager}.
 */
public class AutoPlayingVideoFeedRecyclerViewScrollListener implements BaseLifecycleListener.ResumeListener, OnIdleCallbackScrollListener.OnScrollIdleListener {

    /**
     * Reused by every measurement to avoid allocating a Rect per item; each getGlobalVisibleRect
     * call overwrites it.
     */
    Rect viewRect;
    int screenCenter;
    WeakReference<RecyclerView> recyclerViewRef;

    public AutoPlayingVideoFeedRecyclerViewScrollListener(RecyclerView recyclerView) {
        viewRect = new Rect();
        // Vertical midpoint of the device in pixels, for example 1920 / 2 = 960. It is compared
        // against global-visible-rect centers, which use the same screen coordinates.
        screenCenter = (int) (WindowUtils.getDeviceHeightPx() / 2f);
        // Held weakly so that registering with the activity's lifecycle does not keep the
        // RecyclerView alive.
        recyclerViewRef = new WeakReference<>(recyclerView);
        recyclerView.addOnScrollListener(new OnIdleCallbackScrollListener(this));

        ContextUtils.getImgurBaseActivityFromContext(recyclerView.getContext()).addLifecycleListener(this);
    }

    /**
     * Notifies the primary post on screen that the user has started dragging the list.
     */
    @Override
    public void onScrollDragging() {
        // Once the RecyclerView has been collected, drag events are ignored.
        if (WeakRefUtils.isWeakRefSafe(recyclerViewRef)) {
            RecyclerView recyclerView = recyclerViewRef.get();
            PostItemFeedViewHolder postItemFeedViewHolder = findPrimaryPostOnScreen(recyclerView);
            if (postItemFeedViewHolder != null) {
                postItemFeedViewHolder.onScrollDragging();
            }
        }
    }

    @Override
    public void onScrollIdle() {
        if (WeakRefUtils.isWeakRefSafe(recyclerViewRef)) {
            RecyclerView recyclerView = recyclerViewRef.get();
            PostItemFeedViewHolder postItemFeedViewHolder = findPrimaryPostOnScreen(recyclerView);
            if (postItemFeedViewHolder != null) {
                determineActiveVideoPlayer(postItemFeedViewHolder);
            }
        }
    }

    /**
     * Find the best candidate PosteItemFeedViewHolder that we should attempt to start auto playing its videos.
     *
     * First try to see if any PostItemFeedViewHolders are completely visible, because those are obvious candidates.
     *  - If there is at least one, return the first one we find.
     * If no PostItemFeedViewHolders are completely visible, then select the one with its center item closest to the
     * center of the screen.
     *
     * @param recyclerView the recycler view to find the {@link PostItemFeedViewHolder} candidates for.
     * @return the {@link PostItemFeedViewHolder} that we should attempt to start playing videos on.
     */
    @Nullable
    private PostItemFeedViewHolder findPrimaryPostOnScreen(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // A missing or different layout manager fails loudly instead of silently never
        // auto-playing.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            throw new RuntimeException("AutoPlayingVideoFeedRecyclerViewScrollListener must be used with a LinearLayoutManager (or sublcass).");
        }

        LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
        int firstVisiblePosition = llm.findFirstVisibleItemPosition();
        int lastVisiblePosition = llm.findLastVisibleItemPosition();

        int firstCompleteVisiblePosition = llm.findFirstCompletelyVisibleItemPosition();
        int lastCompleteVisiblePosition = llm.findLastCompletelyVisibleItemPosition();

        // The view with the closest center to the center of the screen.
        int centeredViewPosition = firstVisiblePosition;
        // Holds the smallest center distance found so far; starting at MAX_VALUE lets the first
        // candidate always win.
        int currentClosestTop = Integer.MAX_VALUE;

        // In order of preference... prefer a ViewHolder that is already completely visible on the screen.
        for (int i = firstCompleteVisiblePosition; i <= lastCompleteVisiblePosition; i++) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
            if (viewHolder instanceof PostItemFeedViewHolder) {
                return (PostItemFeedViewHolder) viewHolder;
            }
        }

        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
            if (viewHolder instanceof PostItemFeedViewHolder) {
                // Only the on-screen part of the item is measured, so a post clipped at the top
                // counts from its visible center. For example, a visible span of 0 to 400 px gives
                // centerY 200, and with screenCenter 960 the distance is 760.
                viewHolder.itemView.getGlobalVisibleRect(viewRect);

                int distanceFromCenter = Math.abs(viewRect.centerY() - screenCenter);
                // A strict comparison means that on a tie the earlier (upper) position keeps the
                // win.
                if (currentClosestTop > distanceFromCenter) {
                    currentClosestTop = distanceFromCenter;
                    centeredViewPosition = i;
                }
            }
        }

        // If no post holder was seen, this still points at the first visible item, so the type
        // check decides and null is returned.
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(centeredViewPosition);
        if (viewHolder instanceof PostItemFeedViewHolder) {
            return (PostItemFeedViewHolder) viewHolder;
        }
        return null;
    }

    private void determineActiveVideoPlayer(PostItemFeedViewHolder postItemFeedViewHolder) {
        // The same nearest-to-center rule is applied to the post's own inner list, this time
        // looking only for video holders.
        RecyclerView recyclerView = postItemFeedViewHolder.getInternalImageRecyclerView();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            throw new RuntimeException("AutoPlayingVideoFeedRecyclerViewScrollListener must be used with a LinearLayoutManager (or sublcass).");
        }

        LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
        int firstVisiblePosition = llm.findFirstVisibleItemPosition();
        int lastVisiblePosition = llm.findLastVisibleItemPosition();

        // The view with the closest center to the center of the screen.
        int centeredViewPosition = firstVisiblePosition;
        int currentClosestTop = Integer.MAX_VALUE;

        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
            if (viewHolder instanceof GalleryDetailVideoViewHolder) {
                viewHolder.itemView.getGlobalVisibleRect(viewRect);

                int distanceFromCenter = Math.abs(viewRect.centerY() - screenCenter);
                if (currentClosestTop > distanceFromCenter) {
                    currentClosestTop = distanceFromCenter;
                    centeredViewPosition = i;
                }
            }
        }

        // When no video holder is visible, the first visible item is used, so this check fails and
        // no player is reported.
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(centeredViewPosition);
        if (viewHolder instanceof GalleryDetailVideoViewHolder) {
            GalleryDetailVideoViewHolder galleryDetailVideoViewHolder = (GalleryDetailVideoViewHolder) viewHolder;
            postItemFeedViewHolder.onVideoPlayerDetermined(galleryDetailVideoViewHolder.getVideoPlayer());
        }
    }

    /**
     * When the containing activity resumes, determine again which ViewHolder candidate should have its videos played.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        // Reuses the idle pass, because the visible items may have changed while paused.
        onScrollIdle();
    }
}
