package com.fenbelio.mobile.common.ui.view.gridadapter;

import android.view.View;

import org.koin.java.KoinJavaComponent;

import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.common.ui.view.grid.BaseGridItemView;
import com.fenbelio.mobile.engine.analytics.GalleryGridAnalytics;
import com.fenbelio.mobile.engine.analytics.ImpressionTracker;
import com.fenbelio.mobile.gallery.seenstate.SeenStateManager;
import com.fenbelio.mobile.search.PostViewModel;

import java.util.List;

/**
 * Binds a PostViewModel to a grid tile and forwards clicks. It can dim posts that are already
 * seen.
 */
public class BasePostViewHolder extends BaseViewHolder<PostViewModel> {
    private final SeenStateManager seenStateManager;
    private PostClickListener clickListener;
    private BaseGridItemView<PostViewModel> view;
    private PostViewModel viewModel;
    private final boolean supportsSeenState;

    /**
     * Constructs a {@link BasePostViewHolder} with the default behavior of no special handling for seen state
     * @param baseGridItemView item view
     * @param clickListener Click listener for an item
     */
    public BasePostViewHolder(BaseGridItemView<PostViewModel> baseGridItemView, PostClickListener clickListener) {
        this(baseGridItemView, clickListener, false);
    }

    /**
     * Constructs a {@link BasePostViewHolder}
     * @param baseGridItemView item view
     * @param clickListener Click listener for an item
     * @param supportsSeenState if true, this view renders itself as seen if the associated post has been seen or hidden
     */
    public BasePostViewHolder(BaseGridItemView<PostViewModel> baseGridItemView, PostClickListener clickListener, boolean supportsSeenState) {
        super(baseGridItemView);
        view = baseGridItemView;
        view.setOnClickListener(new ClickListener());
        this.clickListener = clickListener;
        this.supportsSeenState = supportsSeenState;
        // Looked up once per holder, even when seen state is not supported.
        seenStateManager = (SeenStateManager) KoinJavaComponent.get(SeenStateManager.class);
    }

    @Override
    public void bind(PostViewModel item) {
        // Kept so the click listener and maybeFireAdViewed use the last bound post.
        this.viewModel = item;
        view.bind(item);
        // Evaluation stops early, so seenStateManager is only queried when the feature is enabled.
        view.setRenderAsSeen(supportsSeenState && seenStateManager.isPostSeenOrHidden(viewModel.getId()));
    }

    public boolean isAdViewed(String postId) {
        return GalleryGridAnalytics.isViewed(postId);
    }

    /**
     * Fires the ad viewed event and the impression pixels once for a tile ad.
     */
    public void maybeFireAdViewed() {
        // Does nothing before the first bind, for non-tile posts, and for ids that isAdViewed
        // already reports.
        if (viewModel != null && viewModel.isTileAd() && !isAdViewed(viewModel.getId())) {
            // The viewed event fires before the impression pixels. An empty pixel list only sends
            // the event.
            GalleryGridAnalytics.fireAdViewed(viewModel.getId());
            List<String> impressionPixels = viewModel.getImpressionPixels();
            for (String impressionPixel: impressionPixels) {
                ImpressionTracker.fire(impressionPixel);
            }
        }
    }

    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // A click before the first bind, or with no listener, is ignored.
            if (clickListener != null && viewModel != null) {
                clickListener.onPostClick(viewModel);
            }
        }
    }
}
