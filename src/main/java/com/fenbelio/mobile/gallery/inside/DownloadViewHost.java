package com.fenbelio.mobile.gallery.inside;

import android.net.Uri;

/**
 * A screen that can save a comment's image, gif or video to the device (asking for the storage
 * permission first where needed). CommentItem2View offers the download only when its context is
 * one.
 */
public interface DownloadViewHost {
    void downloadCommentItemWithCheck(Uri uri, boolean isGif);
}
