package com.fenbelio.mobile.gallery.grid;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.ui.view.gridadapter.BasePostViewHolder;
import com.fenbelio.mobile.core.gallery.data.GalleryType;
import com.fenbelio.mobile.gallery.GallerySort;
import com.fenbelio.mobile.util.ImgurSharedPrefs;

/**
 * Scroll listener that reacts to grid scrolling events.
 */
public class AnalyticsGridViewScrollListener extends RecyclerView.OnScrollListener {

    /**
     * One process-wide instance, registered under its class name; registration is skipped while
     * that name is already present.
     */
    private static final class GridViewScrolledRunnable implements Runnable {

        private static GridViewScrolledRunnable instance;

        public static GridViewScrolledRunnable getInstance() {
            if (instance == null) {
                instance = new GridViewScrolledRunnable();
            }

            return instance;
        }

        private GalleryType galleryType;
        private GallerySort sort;

        public void addRunnable() {
            // Type and sort are read only on first registration; later scrolls in the same session
            // leave them unchanged.
            if (!ImgurApplication.getInstance().containsRunnable(GridViewScrolledRunnable.class.getName())) {
                SharedPreferences defaultPrefs = ImgurSharedPrefs.getDefaultPrefs();
                int defaultGalleryId = defaultPrefs.getInt("com.fenbelio.mobile.PREF_GALLERY_ID", -1);

                // -1 is the default when the preference is unset, which falls back to MOST_VIRAL.
                if (defaultGalleryId == -1) {
                    galleryType = GalleryType.MOST_VIRAL;
                } else {
                    galleryType = GalleryType.getGalleryTypeById(defaultGalleryId);
                }

                // Absent preference gives NEWEST; a stored string that is not a GallerySort name
                // makes valueOf throw IllegalArgumentException.
                sort = GallerySort.valueOf(
                        defaultPrefs.getString("com.fenbelio.mobile.PREF_GALLERY_SORT", GallerySort.NEWEST.name()));

                ImgurApplication.getInstance().addEndOfSessionRunnable(GridViewScrolledRunnable.class.getName(), this);
            }
        }

        @Override
        public void run() {
        }
    }

    /**
     * Invoked when some items in the grid view are scrolled.
     *
     * We do 2 things here
     * 1) Notify the view if the ad is visible, so it can fire viewed events if it needs to.
     * 2) Register an end of session runnable if the view has been scrolled down
     *
     * @param view view being scrolled.
     * @param dx Delta scroll X
     * @param dy Delta scroll Y
     */
    @Override
    public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
        // Only mostly-vertical downward scrolls register: dy=10, dx=3 counts; dy=10, dx=12 does
        // not.
        if (dy > 0
                && Math.abs(dy) > Math.abs(dx)) {
            GridViewScrolledRunnable.getInstance().addRunnable();
        }

        trackEventsForVisibleItems(view);
    }

    /**
     * If there are post view holders w/ tracked events, notify them that we've scrolled w/ a logical way
     * to determine when they should log their views
     */
    private void trackEventsForVisibleItems(@NonNull RecyclerView view) {
        // Other layout managers are ignored; positions are read from the staggered grid.
        if (!(view.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
            return;
        }

        StaggeredGridLayoutManager layout = (StaggeredGridLayoutManager) view.getLayoutManager();

        // Always get the bottom one just to create a span to play with
        int[] lastVisibleItems = layout.findLastVisibleItemPositions(null);
        // An empty array gives no position to end the range at, so nothing is notified.
        if (lastVisibleItems.length == 0) {
            return;
        }

        // The largest entry across all spans is used as the range end.
        int lastVisibleItem = lastVisibleItems[0];
        for (int position : lastVisibleItems) {
            lastVisibleItem = Math.max(lastVisibleItem, position);
        }

        int[] firstVisibleItems = layout.findFirstVisibleItemPositions(null);
        // Falls back to position 0 when the first array is empty; otherwise the smallest entry
        // across all spans is used as the range start.
        int firstVisibleItem = 0;

        if (firstVisibleItems.length > 0) {
            firstVisibleItem = firstVisibleItems[0];
            for (int position : firstVisibleItems) {
                firstVisibleItem = Math.min(firstVisibleItem, position);
            }
        }

        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            // Positions without a laid-out holder return null and fail the instanceof check below.
            RecyclerView.ViewHolder holder = view.findViewHolderForLayoutPosition(i);
            if (holder instanceof BasePostViewHolder) {
                ((BasePostViewHolder) holder).maybeFireAdViewed();
            }
        }
    }
}
