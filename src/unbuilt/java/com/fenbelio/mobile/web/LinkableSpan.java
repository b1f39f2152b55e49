/*
 * A clickable text span that opens its URL in WebViewActivity when tapped and paints itself in
 * either a chosen color resource or the paint's default link color, underlined unless turned off.
 * The setters only store flags, which updateDrawState reads each time the span is drawn, so a
 * change shows on the next redraw.
 */
package com.fenbelio.mobile.web;

import android.content.Context;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

@Deprecated
public class LinkableSpan extends ClickableSpan {

    private String url;
    private Context context;
    private boolean hideUnderline;
    private boolean hideToolbar;
    private int linkColorRes;

    public LinkableSpan(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override public void onClick(View view) {
        // Opens the link with the tapped view's context, not the constructor's; the URL string is
        // parsed only at click time.
        WebViewActivity.startWebView(view.getContext(), Uri.parse(url));
    }

    public void setHideToolbar(boolean hideToolbar) {
        this.hideToolbar = hideToolbar;
    }

    public void setHideUnderline(boolean hideUnderline) {
        this.hideUnderline = hideUnderline;
    }

    public void setLinkColorRes(int linkColorRes) {
        this.linkColorRes = linkColorRes;
    }

    @Override public void updateDrawState(TextPaint paint) {
        // A color resource of zero, the default when setLinkColorRes is never called, falls back
        // to paint.linkColor; only positive ids are resolved through the stored context.
        paint.setColor(linkColorRes > 0 ? context.getResources().getColor(linkColorRes) : paint.linkColor);
        paint.setUnderlineText(!hideUnderline);
    }

    @Deprecated
    public static class CommunityRules extends LinkableSpan {
        private String itemType;
        private String postId;
        private String commentId;
        private boolean isAlbum;

        public CommunityRules(Context context, String url) {
            super(context, url);
        }

        /**
         * Only records the four values on this span; clicking and drawing stay as in the parent.
         */
        public void setAnalyticsData(String itemType, String postId, String commentId, boolean isAlbum) {
            this.itemType = itemType;
            this.postId = postId;
            this.commentId = commentId;
            this.isAlbum = isAlbum;
        }
    }
}
