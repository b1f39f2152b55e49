/*
 * Receives the bound post when BasePostViewHolder's item view is clicked.
 */
package com.fenbelio.mobile.common.ui.view.gridadapter;

import com.fenbelio.mobile.search.PostViewModel;

public interface PostClickListener {
    void onPostClick(PostViewModel postViewModel);
}
