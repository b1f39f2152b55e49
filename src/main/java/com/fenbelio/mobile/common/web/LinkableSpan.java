/*
 * A clickable text span that opens its URL through WebViewActivity.startWebView, which posts a
 * link event on the bus instead of starting an activity. The link text is painted with an optional
 * color resource and an optional underline.
 */
package com.fenbelio.mobile.common.web;

import android.content.Context;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorRes;

import com.fenbelio.mobile.common.ui.webview.WebViewActivity;

@Deprecated
public class LinkableSpan extends ClickableSpan {

    private Context context;
    private int linkColorRes;
    private boolean hideToolbar;
    private boolean hideUnderline;
    private String url;

    public LinkableSpan(Context context, String url) {
        super();
        this.context = context;
        this.url = url;
    }

    /**
     * The clicked view and the stored context play no part in opening the link; dev builds get
     * their host rewrite inside startWebView.
     */
    @Override
    public void onClick(View v) {
        WebViewActivity.startWebView(Uri.parse(url));
    }

    public void setHideToolbar(boolean hideToolbar) {
        this.hideToolbar = hideToolbar;
    }

    public void setHideUnderline(boolean hideUnderline) {
        this.hideUnderline = hideUnderline;
    }

    public void setLinkColorRes(@ColorRes int linkColorRes) {
        this.linkColorRes = linkColorRes;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // A color resource id of 0, the default, keeps the paint's theme link color. A positive id
        // set through setLinkColorRes is resolved through the stored context.
        ds.setColor(linkColorRes > 0 ? context.getResources().getColor(linkColorRes) : ds.linkColor);

        // by default the link will be underlined.
        ds.setUnderlineText(!hideUnderline);
    }

    /**
     * Click handling and drawing are the same as in LinkableSpan; the subclass only adds fields
     * that setAnalyticsData fills.
     */
    @Deprecated
    public static class CommunityRules extends LinkableSpan {

        private String itemType;
        private String postId;
        private String commentId;
        private String username;

        public CommunityRules(Context context, String url) {
            super(context, url);
        }

        public void setAnalyticsData(String itemType, String postId, String commentId, String username) {
            this.itemType = itemType;
            this.postId = postId;
            this.commentId = commentId;
            this.username = username;
        }
    }
}
