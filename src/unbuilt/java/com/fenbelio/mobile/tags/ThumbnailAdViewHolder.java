/*
 * Binds an ad thumbnail in a post grid and opens the post's ad link in a web view when the cell is
 * tapped. bind stores the link and post id, and the click listener set in the constructor reads
 * them later, so a tap before any bind does nothing because the link is still null.
 */
package com.fenbelio.mobile.tags;

import android.net.Uri;
import android.view.View;

import com.fenbelio.mobile.analytics.TagAnalytics;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.view.grid.BaseGridItemView;
import com.fenbelio.mobile.web.WebViewActivity;

class ThumbnailAdViewHolder extends BaseViewHolder<PostViewModel> {

    private BaseGridItemView<PostViewModel> view;
    private String tagName;
    private String url;
    private String postHash;

    ThumbnailAdViewHolder(BaseGridItemView<PostViewModel> view, String tagName) {
        super(view);

        this.view = view;
        this.tagName = tagName;

        this.view.setOnClickListener(new ThumbnailAdWebViewClickListener());
    }

    @Override
    public void bind(PostViewModel item) {
        view.bind(item);

        url = item.getAdUrl();
        postHash = item.getId();
    }

    class ThumbnailAdWebViewClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The link stays null until bind runs, or when the bound item has no ad link; the tap
            // then neither logs nor navigates.
            if (url != null) {

                TagAnalytics.onGridAdClicked(tagName, postHash);

                WebViewActivity.startWebView(v.getContext(), Uri.parse(url));
            }
        }
    }
}
