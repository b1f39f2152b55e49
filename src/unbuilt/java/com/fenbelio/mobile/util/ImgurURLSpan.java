/*
 * Replaces plain URL spans with links drawn in a chosen color, always underlined. A tap is routed
 * by the kind of URL, in this order: links that UrlRouter marks as internal, YouTube videos with
 * an extractable id, recognized ImgurUrlType kinds, direct image URIs, and finally
 * WebViewActivity. replaceURLSpans swaps the spans across a Spannable and drops links whose text
 * looks like a bare media file name. A long press shows a popup menu to open the link through the
 * system or copy it. The parsed Uri is kept in mUri, which every path reads.
 */
package com.fenbelio.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.support.v7.widget.PopupMenu;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.MenuItem;
import android.view.View;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.YouTubePlayerActivity;
import com.fenbelio.mobile.clipboard.ClipboardHelperService;
import com.fenbelio.mobile.gallery.inside.GalleryDetailActivity;
import com.fenbelio.mobile.intentfilter.ImgurUrlRouter;
import com.fenbelio.mobile.intentfilter.ImgurUrlType;
import com.fenbelio.mobile.profile.ProfileActivity;
import com.fenbelio.mobile.web.LightboxViewPagerActivity;
import com.fenbelio.mobile.web.WebViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImgurURLSpan extends URLSpan implements View.OnLongClickListener {

    /**
     * A captured YouTube video id must have exactly this length; a match of any other length is
     * not used as an id.
     */
    private static final int YOUTUBE_ID_LENGTH = 11;
    private static final String YOUTUBE_REGEX = "(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|watch\\?v%3D|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*";

    /**
     * These extensions mark a two-part text such as cat.gif as a file name rather than a link.
     */
    private static final Set<String> COMMON_NON_LINK_EXTENSIONS = new HashSet<>();
    static {
        COMMON_NON_LINK_EXTENSIONS.addAll(Arrays.asList("jpg", "jpeg", "gif", "mp4", "webm", "webp"));
    }

    /**
     * We should not Linkify urls that look like a bare media file name.
     * @param url the url to check
     * @return true if the url should be turned into a link
     */
    private static boolean isValidUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            final String[] tokens = url.toLowerCase().split("\\.");
            // should be host and extension
            if (tokens.length != 2 || !COMMON_NON_LINK_EXTENSIONS.contains(tokens[1])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replace all the {@link URLSpan} in a given {@link Spannable} with new {@link ImgurURLSpan}
     *
     * @param spannable the input spannable object
     * @param spanColor color of the spans
     */
    public static void replaceURLSpans(Spannable spannable, int spanColor) {
        // getSpans also returns existing ImgurURLSpan instances because they are URLSpans, so
        // calling this again replaces them with new spans in the new color.
        URLSpan[] urlSpans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        if (urlSpans == null) {
            return;
        }

        for (URLSpan oSpan : urlSpans) {
            int start = spannable.getSpanStart(oSpan);
            int end = spannable.getSpanEnd(oSpan);
            int flags = spannable.getSpanFlags(oSpan);

            // Every span found is removed, and only valid URLs get an ImgurURLSpan back on the
            // same range with the same flags, so text such as cat.gif stays plain text.
            spannable.removeSpan(oSpan);

            if (oSpan != null && isValidUrl(oSpan.getURL())) {
                spannable.setSpan(new ImgurURLSpan(oSpan, spanColor), start, end, flags);
            }
        }
    }

    /**
     * Replace all the {@link URLSpan} in a given {@link Spannable} with new {@link ImgurURLSpan}
     * using the default color.
     * @param spannable the input spannable object
     */
    public static void replaceURLSpans(Spannable spannable) {
        // Delegates using the comment link color from ResourceConstants.
        replaceURLSpans(spannable, ResourceConstants.getCommentLinkColor());
    }

    public static final Pattern LINKIFY_USERNAME_PATTERN = Pattern.compile("(^|[^A-z0-9])(@)(([A-z]|[0-9]){4,})");

    public static final Pattern YOUTUBE_VIDEO_PATTERN = Pattern.compile(YOUTUBE_REGEX);

    private int linkColor;
    /**
     * The URI is parsed once from the wrapped span's URL and then read by every click and
     * long-click path.
     */
    private final Uri mUri;

    public ImgurURLSpan(URLSpan span) {
        this(span, ResourceConstants.getCommentLinkColor());
    }

    public ImgurURLSpan(URLSpan span, int linkColor) {
        super(span.getURL());
        this.linkColor = linkColor;
        mUri = Uri.parse(span.getURL());
    }

    public ImgurURLSpan(Parcel src) {
        super(src);
        // The Uri is read after the superclass has read its URL, which is the same order
        // writeToParcel writes them in.
        mUri = src.readParcelable(ImgurURLSpan.class.getClassLoader());
    }

    @Override
    public void updateDrawState(TextPaint drawState) {
        // The method does not call super, so the paint's default link color is not used and
        // linkColor is applied instead.
        drawState.setColor(linkColor);
        drawState.setUnderlineText(true); // always underline no matter what
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(mUri, 0);
    }

    @Override
    public void onClick(View widget) {

        final Context ctx = widget.getContext();

        // This check comes first, so an internal link never reaches the YouTube or URL-type
        // routing below.
        if (UrlRouter.isInternalLink(mUri)) {
            Intent intent = UrlRouter.getIntent(ctx, mUri);
            ctx.startActivity(intent);
            return;
        }

        if (isYouTubeLink()) {
            // If the host is YouTube but no 11-character id can be extracted, the link falls
            // through to the URL-type checks below instead of opening the player.
            final String videoId = getYouTubeId();
            if (!TextUtils.isEmpty(videoId)) {
                // show youtube link in a YouTubePlayerActivity
                YouTubePlayerActivity.openVideo(ctx, videoId);
                return;
            }
        }

        // A null type means the URL is not one of the ImgurUrlType kinds; direct image URIs then
        // go to the lightbox and anything else goes to the web view.
        final ImgurUrlType urlType = ImgurUrlRouter.getImgurUrlType(mUri);

        if (urlType != null) {
            onClickWithImgurlUrlType(urlType, ctx);
        } else if (ImgurUrlRouter.isDirectImageUri(mUri)) {
            openImageLightbox(mUri, ctx);
        } else {
            openWebView(mUri, ctx);
        }
    }

    @Override
    public boolean onLongClick(final View v) {

        // Don't show menu if the uri is null
        if (mUri == null) {
            // Returning false leaves the long press unhandled.
            return false;
        }

        PopupMenu menu = new PopupMenu(v.getContext(), v);
        menu.a(R.menu.menu_comment_link);
        menu.a(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Uri uri;
                if (UrlRouter.isInternalLink(mUri)) {
                    // Internal links are rebuilt from http, the host and the path, which drops
                    // their original scheme, query and fragment, so the opened or copied text is a
                    // web URL.
                    uri = Uri.parse("http://" + mUri.getHost() + mUri.getPath());
                } else {
                    uri = mUri;
                }

                if (item.getItemId() == R.id.open_link) {
                    // ACTION_VIEW without a component lets the system choose which app handles the
                    // link.
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    v.getContext().startActivity(intent);
                } else if (item.getItemId() == R.id.copy_link) {
                    ClipboardHelperService.sendCopyTextAndShowToastIntent(v.getContext(),
                            uri.toString());
                }
                // Returning true marks whichever item was picked as handled.
                return true;
            }
        });

        menu.c();
        // Returning true reports the long press as consumed.
        return true;
    }

    private boolean isYouTubeLink() {
        // Only the authority is checked, and any authority that contains youtube.com or youtu.be
        // counts, including subdomains such as m.youtube.com.
        String authority = mUri.getAuthority();
        // make sure its a youtube URL
        return authority != null
                && (authority.contains("youtube.com")
                || authority.contains("youtu.be"));

    }

    private String getYouTubeId() {
        String videoId = null;
        Matcher matcher = YOUTUBE_VIDEO_PATTERN.matcher(mUri.toString());
        // Only the first match in the full URI string is considered.
        if (matcher.find()) {
            final String match = matcher.group();
            // make sure we have a something and the ID is a expected length
            if (match != null && match.length() == YOUTUBE_ID_LENGTH) {
                // The pattern stops only at #, &, ? or a newline, so youtu.be/abcdefghijk/x yields
                // abcdefghijk/x, which has 13 characters, and no id is kept.
                videoId = match;
            }
        }
        return videoId;
    }

    private void onClickWithImgurlUrlType(ImgurUrlType urlType, Context ctx) {

        // The gallery-detail and unlisted-album types share the gallery detail screen, the image
        // types open the lightbox, user profiles open ProfileActivity, and every other type opens
        // the web view.
        switch (urlType) {
            case GALLERY_DETAIL_SINGLE_IMAGE:
            case GALLERY_DETAIL_ALBUM_OR_IMAGE:
            case UNLISTED_ALBUM:
                openUnlistedAlbum(ctx);
                break;
            case SINGLE_IMAGE_PAGE:
                // convert to media url:
                String path = mUri.getPath() + ".jpg";
                // /abc becomes /abc.jpg, and buildUpon keeps the scheme, host, query and fragment.
                Uri newUri = mUri.buildUpon().path(path).build();
                // just open it now
                openImageLightbox(newUri, ctx);
                break;
            case DIRECT_IMAGE:
            case GIFV:
                // just open it now
                openImageLightbox(mUri, ctx);
                break;
            case CONVERTIBLE_TO_GIFV:
                // convert to gifv url:
                String gifv = mUri.getPath().replaceFirst("\\.[a-zA-Z0-9]+", ".gifv");
                // Only the first dot and the letters or digits after it are replaced, so /abc.gif
                // becomes /abc.gifv.
                Uri gifvUrl = mUri.buildUpon().path(gifv).build();
                openImageLightbox(gifvUrl, ctx);
                break;
            case USER_PROFILE:
                openUserProfile(ctx);
                break;
            default:
                openWebView(mUri, ctx);
                break;
        }
    }

    private void openUnlistedAlbum(Context ctx) {
        if (ctx != null) {
            // The intent carries the link as its data and names GalleryDetailActivity explicitly
            // through the application context.
            Intent intent = new Intent(Intent.ACTION_VIEW, mUri, ImgurApplication.getAppContext(), GalleryDetailActivity.class);
            if (!(ctx instanceof Activity)) {
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // context that is not an Activity, and the same check appears in the other open
                // methods.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ctx.startActivity(intent);
        }
    }

    private void openImageLightbox(Uri uri, Context ctx) {
        ArrayList<Uri> uriList = new ArrayList<Uri>(1);
        uriList.add(uri);

        // The transition below is only applied when ctx is an Activity. The extra holds a
        // list of one URI.
        Intent intent = new Intent(ctx.getApplicationContext(), LightboxViewPagerActivity.class);
        intent.putExtra("com.fenbelio.mobile.EXTRA_URIS", uriList);
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
        // overridePendingTransition must come directly after startActivity to replace the default
        // animation for this launch.
        if (ctx instanceof Activity) {
            ((Activity) ctx).overridePendingTransition(R.anim.enter, android.R.anim.fade_out);
        }
    }

    private void openWebView(Uri uri, Context ctx) {
        // Starts WebViewActivity with the URI as the intent data.
        ctx.startActivity(new Intent(Intent.ACTION_VIEW, uri, ctx.getApplicationContext(), WebViewActivity.class));
    }

    private void openUserProfile(Context ctx) {
        if (ctx != null) {
            Intent intent = new Intent(ImgurApplication.getAppContext(), ProfileActivity.class);
            // chop off the "/" at the beginning of the user path
            String uname = mUri.getPath().trim().substring(1);
            intent.putExtra("com.fenbelio.mobile.EXTRA_USERNAME", uname);
            if (!(ctx instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ctx.startActivity(intent);
        }
    }
}
