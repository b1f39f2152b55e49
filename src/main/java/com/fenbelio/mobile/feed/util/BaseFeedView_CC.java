package com.fenbelio.mobile.feed.util;

import com.fenbelio.mobile.feed.FeedItemViewModel;

/**
 * Default implementations for {@link BaseFeedView}.
 */
public final class BaseFeedView_CC {

    // Default does nothing.
    public static void $default$onFeedItemForceUpdate(BaseFeedView target, FeedItemViewModel viewModel) {
    }
}
