/*
 * Binds an ad post into a grid cell and, on tap, opens the post's ad URL in an in-app web view.
 */
package com.fenbelio.mobile.common.ui.tags;

import android.net.Uri;
import android.view.View;

import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.common.ui.view.grid.BaseGridItemView;
import com.fenbelio.mobile.common.ui.webview.WebViewActivity;
import com.fenbelio.mobile.search.PostViewModel;

public class ThumbnailAdViewHolder extends BaseViewHolder<PostViewModel> {
    private BaseGridItemView<PostViewModel> view;
    private String tagName;
    /**
     * Replaced on every bind, so a click uses the post bound most recently.
     */
    private String url;
    private String postHash;

    public ThumbnailAdViewHolder(BaseGridItemView<PostViewModel> view, String tagName) {
        super(view);
        this.view = view;
        this.tagName = tagName;
        // The listener is attached once; it reads url at click time, not at construction.
        view.setOnClickListener(new ThumbnailAdWebViewClickListener());
    }

    @Override
    public void bind(PostViewModel imageModel) {
        view.bind(imageModel);
        url = imageModel.getAdUrl();
        postHash = imageModel.getId();
    }

    class ThumbnailAdWebViewClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // A post without an ad URL makes the tap do nothing.
            if (url != null) {
                Uri adLink = Uri.parse(url);
                WebViewActivity.startWebView(view.getContext(), adLink);
            }
        }
    }
}
