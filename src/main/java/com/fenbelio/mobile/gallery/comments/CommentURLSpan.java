package com.fenbelio.mobile.gallery.comments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.links.LinkResolver;
import com.fenbelio.mobile.links.LinkType;
import com.fenbelio.mobile.lightbox.LightboxActivity;
import com.fenbelio.mobile.profile.ProfileActivity;
import com.fenbelio.mobile.common.ui.webview.WebViewActivity;
import com.fenbelio.mobile.util.ThemeUtils;
import com.fenbelio.mobile.util.UrlRouterActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Simple implementation of {@link URLSpan} that overrides the default link color to match Imgur
 * theme colors.
 *
 */
public class CommentURLSpan extends URLSpan {
    /**
     * Extensions that mark a bare "name.ext" URL as an image. isLinkable does not link such URLs.
     */
    private static final Set<String> IMAGE_EXTENSIONS = new HashSet<String>();
    static {
        IMAGE_EXTENSIONS.addAll(Arrays.asList(new String[] { "jpg", "gif", "mp4" }));
    }

    // Looks for an @ symbol at the start or preceded by a non alphanumeric character, which must
    // be followed by a word at least four alphanumeric characters long.
    public static final Pattern MENTION_PATTERN = Pattern.compile("(^|[^A-Za-z0-9])(@)(([A-Za-z]|[0-9]){4,})");

    private final Uri uri;

    /**
     * Helper method for converting plain text URL spans in a block of text with spannable URLs that can be
     * clicked.  Every {@link URLSpan} is removed; those whose URL is linkable are replaced
     * with {@link CommentURLSpan} instances.  <br/><br/>
     *
     * One caveat to remember is that this method will also be processing non HTTP/HTTPS URL schemes like
     * {@code mailto} and {@code tel}.
     *
     * @param text target spannable text block to process URL spans on.
     */
    public static void convertSpans(Spannable text) {
        // The spans are fetched once before the loop. The CommentURLSpan instances added during
        // the loop are never revisited, even though they are URLSpans too.
        URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);
        if (null != spans) {
            for (URLSpan span : spans) {
                int spanStart = text.getSpanStart(span);
                int spanEnd = text.getSpanEnd(span);
                int spanFlags = text.getSpanFlags(span);
                // Every span is removed first. A URL that is not linkable therefore ends up as
                // plain text.
                text.removeSpan(span);

                if (null != span && isLinkable(span.getURL())) {
                    // The replacement keeps the original range and flags, so the same text stays
                    // linked.
                    text.setSpan(new CommentURLSpan(span), spanStart, spanEnd, spanFlags);
                }
            }
        }
    }

    /**
     * A URL is linkable only if it is not empty and does not split on dots into exactly two parts
     * ending in a listed extension. For example, "photo.JPG" gives "photo" and "jpg", so it is not
     * linked. "a.b/c.jpg" gives three parts, so it is linked.
     */
    private static boolean isLinkable(String url) {
        boolean isLinkable = false;
        if (!TextUtils.isEmpty(url)) {
            String[] splitUrl = url.toLowerCase().split("\\.");
            boolean isImage = splitUrl.length == 2 && IMAGE_EXTENSIONS.contains(splitUrl[1]);
            isLinkable = true != isImage;
        }

        return isLinkable;
    }

    public CommentURLSpan(URLSpan span) {
        super(span.getURL());

        uri = Uri.parse(span.getURL());
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ThemeUtils.getLinkColor());
        ds.setUnderlineText(true);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Only the superclass's fields are written; the uri is derived from the URL.
    }

    @Override
    public void onClick(View widget) {
        LinkType type = LinkResolver.resolve(uri);
        // Links the resolver cannot classify go to the lightbox if they are media, and to the
        // in-app web view otherwise.
        if (null == type) {
            if (LinkResolver.isMediaLink(uri)) {
                openInLightbox(uri, widget);
            } else {
                openInWebView(uri, widget);
            }
        } else {
            final Context context = widget.getContext();
            switch (type) {
                case DIRECT_IMAGE:
                case GIFV:
                    openInLightbox(uri, widget);
                    break;

                case GALLERY_DETAIL_SINGLE_IMAGE:
                case GALLERY_DETAIL_ALBUM_OR_IMAGE:
                case UNLISTED_ALBUM:
                    if (null != context) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri, ImgurApplication.getAppContext(), UrlRouterActivity.class);
                        // Starting an activity from a context that is not an Activity requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                    break;

                case USER_PROFILE:
                    if (null != context) {
                        Intent intent = new Intent(ImgurApplication.getAppContext(), ProfileActivity.class);
                        // The username is the segment after "user", so "/user/name" gives "name".
                        intent.putExtra("com.fenbelio.mobile.EXTRA_USERNAME", uri.getPathSegments().get(1));
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                    break;

                case SINGLE_IMAGE_PAGE:
                    // An extension is appended to the path, so "/abc" becomes "/abc.jpg".
                    openInLightbox(uri.buildUpon().path(uri.getPath() + ".jpg").build(), widget);
                    break;

                case CONVERTIBLE_TO_GIFV:
                    // Only the first dot and the alphanumeric run after it are replaced, so
                    // "/abc.gif" becomes "/abc.gifv".
                    openInLightbox(uri.buildUpon().path(uri.getPath().replaceFirst("\\.[a-zA-Z0-9]+", ".gifv")).build(), widget);
                    break;

                default:
                    openInWebView(uri, widget);
            }
        }
    }

    private void openInLightbox(Uri uri, View widget) {
        Context context = widget.getContext();
        Intent intent = new Intent(context.getApplicationContext(), LightboxActivity.class);
        intent.putExtra(LightboxActivity.EXTRA_URI, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.enter, android.R.anim.fade_out);
        }
    }

    private void openInWebView(Uri uri, View widget) {
        Context context = widget.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri, context.getApplicationContext(), WebViewActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
