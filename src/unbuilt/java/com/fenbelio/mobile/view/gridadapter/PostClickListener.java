package com.fenbelio.mobile.view.gridadapter;

import com.fenbelio.mobile.search.PostViewModel;

public interface PostClickListener {
    /**
     * Click callback for an individual grid item (image or album)
     */
    void onPostClick(PostViewModel viewModel);
}
