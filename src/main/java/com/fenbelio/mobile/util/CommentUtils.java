/*
 * Builds site links from image hashes and rewrites media URLs between gif, mp4 and webp forms. It
 * also decides whether a comment's text holds a link worth previewing. getPreviewLinkType splits a
 * comment into words, checks each for a URL, and asks ImgurUrlRouter whether it points straight at
 * an image or gif on a supported host. The answer is one CommentPreviewLinkType constant that
 * carries the link and the remaining comment text. Whether a gif animates depends on
 * previewSupportedOnNetwork, which reads a user setting and the active network.
 */
package com.fenbelio.mobile.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.intentfilter.ImgurUrlRouter;

import java.util.Arrays;
import java.util.List;

public class CommentUtils {
    /**
     * Arrays.asList makes this list fixed size, so add and remove throw.
     */
    public static final List<ImgurLink.LinkType> COMMENT_LINK_TYPES = Arrays.asList(
            ImgurLink.LinkType.Web,
            ImgurLink.LinkType.Username,
            ImgurLink.LinkType.ImageNumber,
            ImgurLink.LinkType.Hashtag);

    public static String buildImgurLink(String hash, boolean isGallery) {
        return buildImgurLink(hash, isGallery, false, false);
    }

    /**
     * isGallery takes precedence over both album flags, and either album flag gives the album
     * path. For example, ("abc", false, true, false) gives a URL ending in /a/abc, and all flags
     * false gives the bare hash path.
     */
    public static String buildImgurLink(String hash, boolean isGallery, boolean isAlbum, boolean isAlbumLink) {
        if (isGallery) {
            return "https://fenbelio.com/gallery/" + hash;
        }

        if (isAlbum || isAlbumLink) {
            return "https://fenbelio.com/a/" + hash;
        }

        return "https://fenbelio.com/" + hash;
    }

    public static String buildImgurImageLink(String hash, String fileType) {
        // Nothing is inserted between hash and fileType, so fileType must carry its own dot:
        // ("abc", ".jpg") ends in /abc.jpg.
        return "https://i.fenbelio.com/" + hash + fileType;
    }

    public static Uri convertToGifLink(@NonNull String url) {
        // When a hash is found, the last path segment (e.g. "abc.mp4") is swapped for the hash
        // plus ".gif", giving "abc.gif". String.replace changes every occurrence of that segment
        // text in the URL.
        String imageHash = ImgurUrlUtils.getHashFromUrl(url);

        if (!TextUtils.isEmpty(imageHash)) {
            String imageWithoutExtension = Uri.parse(url).getLastPathSegment();
            String imageWithGifExtension = imageHash + ".gif";
            return Uri.parse(url.replace(imageWithoutExtension, imageWithGifExtension));
        } else if (!url.endsWith(".gif")) {
            // Without a hash, only the listed extensions are rewritten: clip.gifv becomes
            // clip.gif, while a .png URL comes back unchanged.
            return Uri.parse(url.replaceAll("[.](gifv|webm|mp4)", ".gif"));
        } else {
            return Uri.parse(url);
        }
    }

    public static Uri convertToMp4Link(@NonNull String url) {
        String imageHash = ImgurUrlUtils.getHashFromUrl(url);

        if (!TextUtils.isEmpty(imageHash)) {
            String imageWithoutExtension = Uri.parse(url).getLastPathSegment();
            String imageWithGifExtension = imageHash + ".mp4";
            return Uri.parse(url.replace(imageWithoutExtension, imageWithGifExtension));
        } else if (!url.endsWith(".mp4")) {
            return Uri.parse(url.replaceAll("[.](gifv|webm|gif|webp|webp?pb)", ".mp4"));
        } else {
            return Uri.parse(url);
        }
    }

    public static Uri convertToWebpLink(@NonNull String url, boolean thumbnail) {
        String imageHash = ImgurUrlUtils.getHashFromUrl(url);
        // The thumbnail form is ".webp?tb", so the hash path yields for example "abc.webp?tb". The
        // endsWith check compares against the same form chosen here.
        String extension = (thumbnail ? ".webp?tb" : ".webp");

        if (!TextUtils.isEmpty(imageHash)) {
            String imageWithoutExtension = Uri.parse(url).getLastPathSegment();
            String imageWithWebpExtension = imageHash + extension;
            return Uri.parse(url.replace(imageWithoutExtension, imageWithWebpExtension));
        } else if (!url.endsWith(extension)) {
            return Uri.parse(url.replaceAll("[.](gifv|webm|mp4)", extension));
        } else {
            return Uri.parse(url);
        }
    }

    public static Bundle getCommentDeeplinkArgs(@NonNull String galleryItemId,
                                                @NonNull String commentId,
                                                @Nullable String focusedCommentId) {
        Bundle args = new Bundle();
        // Readers must use these exact key strings. focusedCommentId may be stored as null.
        args.putString("com.fenbelio.mobile.KEY_GALLERY_ITEM_ID", galleryItemId);
        args.putString("comment_id", commentId);
        args.putString("focused_comment_id", focusedCommentId);

        return args;
    }

    public static CommentPreviewLinkType getPreviewLinkType(String comment) {
        CommentPreviewLinkType previewLinkType = CommentPreviewLinkType.NONE;
        if (TextUtils.isEmpty(comment)) {
            return previewLinkType;
        }

        // "[ |,]" is a character class, so words split on a space, a pipe or a comma. Separators
        // in a row produce empty words, which then fail the URL check.
        final String[] commentWords = comment.split("[ |,]");
        for (int i = 0; i < commentWords.length; ++i) {
            String currentWord = commentWords[i];
            String link = currentWord;
            // Bare "i.fenbelio.com/..." words get a scheme so that URLUtil accepts them.
            if (currentWord.toLowerCase().startsWith("i.fenbelio.com")) {
                link = "https://" + currentWord;
            }

            // The first valid URL marks the result REGULAR even when it is not media, and later
            // words are still checked. A media link on any other host also leaves the result
            // REGULAR.
            if (URLUtil.isValidUrl(link)) {
                previewLinkType = CommentPreviewLinkType.REGULAR;
                Uri uri = Uri.parse(link);
                CommentPreviewLinkType mediaLinkType;

                if (ImgurUrlRouter.isDirectGifUri(uri)) {
                    // A direct gif link becomes GIF only when previews are allowed on the current
                    // network, and GIF_AS_IMG otherwise.
                    if (previewSupportedOnNetwork()) {
                        mediaLinkType = CommentPreviewLinkType.GIF;
                    } else {
                        mediaLinkType = CommentPreviewLinkType.GIF_AS_IMG;
                    }
                } else if (ImgurUrlRouter.isDirectImageUri(uri)) {
                    mediaLinkType = CommentPreviewLinkType.IMAGE;
                } else {
                    continue;
                }

                // Only direct media on a recognised host returns early. The text removed is the
                // original word, not the https-prefixed link, and replace removes every occurrence
                // of it.
                if (ImgurUrlRouter.isImgurHost(uri) || ImgurUrlRouter.isGiphyHost(uri)) {
                    // Strip out the preview image from the comment message
                    String strippedMessage = comment.replace(currentWord, "");
                    // These setters write to the enum constant itself, so the link and text stay
                    // on that constant until the next match overwrites them.
                    mediaLinkType.setLink(link);
                    mediaLinkType.setCommentText(strippedMessage);
                    return mediaLinkType;
                }
            }
        }

        return previewLinkType;
    }

    /**
     * If the setting is true, this always returns true. When it is false or unset, it returns true
     * only on a connected Wi-Fi network.
     */
    public static boolean previewSupportedOnNetwork() {
        Context context = ImgurApplication.getAppContext();
        String animatedCommentsOnMobileDataKey =
                context.getString(R.string.settings_animated_comments_on_mobile_data_key);

        // An unset preference reads as false and falls through to the network check.
        boolean animatedCommentsOnMobileDataEnabled = ImgurApplication.component().sharedPrefs()
                .getBoolean(animatedCommentsOnMobileDataKey, false);

        if (animatedCommentsOnMobileDataEnabled) {
            return true;
        }

        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        // No active network, a disconnected one, or any type other than Wi-Fi returns false.
        return networkInfo != null && networkInfo.isConnected() &&
                networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Sends another click to the stored view once login succeeds, so the view's click listener
     * runs again. A null view or a failed login does nothing.
     */
    public static class LoginListener implements AccountUtils.Listener {
        private View mView;

        public LoginListener(View view) {
            mView = view;
        }

        @Override
        public void onLoginCompleted(boolean success) {
            if (mView != null && success) {
                mView.callOnClick();
            }
        }
    }

    public enum CommentPreviewLinkType {
        /**
         * imageType is fixed per constant: the three media kinds share "previewedImage", REGULAR
         * has "genericImageLink" and NONE has null. commentText and link are set only by
         * getPreviewLinkType on a media match.
         */
        IMAGE("previewedImage"), GIF("previewedImage"), GIF_AS_IMG("previewedImage"), REGULAR("genericImageLink"), NONE(null);

        private String commentText;
        private String imageType;
        private String link;

        CommentPreviewLinkType(String imageType) {
            this.imageType = imageType;
        }

        public String getCommentText() {
            return commentText;
        }

        public String getImageType() {
            return imageType;
        }

        public String getLink() {
            return link;
        }

        public void setCommentText(String commentText) {
            this.commentText = commentText;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
