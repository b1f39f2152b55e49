/*
 * Declares what a gallery screen must offer so grid and feed components can drive it: scrolling
 * and refreshing content, reading and changing the sort for a gallery type, showing the new-post
 * indicator and sort menu, exposing optional overlay views and tab state, and taking grid clicks
 * and lifecycle registration.
 */
package com.fenbelio.mobile.gallery;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.fenbelio.mobile.core.gallery.data.GalleryType;
import com.fenbelio.mobile.common.ui.view.LockableAppBarLayout;
import com.fenbelio.mobile.search.PostViewModel;

public interface GalleryGridHost {

    void scrollToItem(final String id);
    void refreshGridView();
    void scrollCurrentTabTop();

    void verifyGallerySortChanged();
    void rebindAdapterItems();

    void updateGallerySort(GalleryType galleryType, GallerySort gallerySort);
    void updateHeadlinerAdState(boolean shouldLoadAd);

    int getCurrentTabPosition();
    GallerySort getGallerySort();
    void showNewPostIndicator();
    void hideNewPostIndicator();
    void showSortMenu();

    void forceRefreshFeedView();

    @Nullable View getAnimationOverlay();
    @Nullable View getSwipeOverlay();

    @Nullable String getCurrentGalleryId();
    GalleryType getGalleryType();
    boolean isFeedTabSelected();

    void onGridItemClicked(PostViewModel postViewModel, int position);

    /**
     * Does nothing by default, so a host that doesn't override it leaves the app bar as it is and
     * never calls the listener.
     */
    default void collapseAppBar(@Nullable LockableAppBarLayout.AppBarCollapseListener listener) {
    }

    void registerLifecycleObservers(Lifecycle lifecycle);

}
