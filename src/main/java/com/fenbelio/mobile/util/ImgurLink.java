/*
 * Wraps a link-builder Link with click and long-click behaviour for linked text. Each constructor
 * builds the Link from a pattern or from trimmed literal text. An init step then registers this
 * object as both of the Link's listeners and keeps weak references to the TextView or Context,
 * plus an optional Presenter and URL-click listener. onClick sorts the tapped text into
 * image-number, hashtag, username and URL cases, reporting each to the presenter and posting bus
 * events or starting activities. onLongClick offers a popup to open or copy the URL, and the
 * chained setters style the wrapped Link.
 */
package com.fenbelio.mobile.util;

import com.klinker.android.link_builder.Link;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.clipboard.ClipboardHelperService;
import com.fenbelio.mobile.common.ui.webview.WebViewActivity;
import com.safedk.android.utils.Logger;

import timber.log.Timber;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

@Deprecated(since = "Prefer to use LinkedText and LinkClickActionHandler when using compose. This class is kept for compatibility with existing code.")
public class ImgurLink implements Link.OnClickListener, Link.OnLongClickListener {
    /**
     * A lookbehind on common YouTube path markers, plain and percent-encoded, then every following
     * character up to #, &, ? or a newline. For a watch?v= URL this takes the value after v= up to
     * the next parameter.
     */
    private static final String YOUTUBE_REGEX = "(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|watch\\?v%3D|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*";
    public static final Pattern YOUTUBE_VIDEO_PATTERN = Pattern.compile(YOUTUBE_REGEX);

    private static final int YOUTUBE_ID_LENGTH = 11;

    private Link link;

    /**
     * Held weakly so a stored link does not keep the view or its Context alive; the click handlers
     * check get() before use.
     */
    private WeakReference<TextView> textViewRef;
    private WeakReference<Context> contextRef;
    /**
     * Set together with contextRef in both init paths, so once contextRef is non-null this holder
     * is too. Its listener may still be null.
     */
    private ImgurUrlClickListenerHolder urlClickListenerHolder;
    private Presenter presenter;

    public ImgurLink(Link link) {
        this.link = link;
    }

    private void init(TextView textView, ImgurUrlClickListener listener) {
        init(textView, listener, null);
    }

    private void init(TextView textView, ImgurUrlClickListener listener, Presenter presenter) {
        link.setOnClickListener(this);
        link.setOnLongClickListener(this);

        if (textView == null) {
            return;
        }
        this.presenter = presenter;
        textViewRef = new WeakReference<TextView>(textView);
        contextRef = new WeakReference<>(textView.getContext());
        urlClickListenerHolder = new ImgurUrlClickListenerHolder(listener);
    }

    public ImgurLink(Pattern p, TextView textView, @Nullable ImgurUrlClickListener listener) {
        this(new Link(p));

        init(textView, listener);
    }

    public ImgurLink(Pattern p, TextView textView, Presenter presenter, @Nullable ImgurUrlClickListener listener) {
        this(new Link(p));

        init(textView, listener, presenter);
    }

    public ImgurLink(String t, TextView textView, @Nullable ImgurUrlClickListener listener) {
        // t must be non-null; surrounding whitespace is trimmed before it becomes the literal
        // match text.
        this(new Link(t.trim()));

        init(textView, listener);
    }

    private void init(Context context, ImgurUrlClickListener listener) {
        init(context, listener, null);
    }

    /**
     * Unlike the TextView path, a null context returns before the Link listeners are set, so that
     * Link never calls back here. Instances built from a Context have no textViewRef, so
     * onLongClick returns before showing a menu.
     */
    private void init(Context context, ImgurUrlClickListener listener, Presenter presenter) {
        if (context == null) {
            return;
        }
        this.presenter = presenter;
        contextRef = new WeakReference<>(context);
        link.setOnClickListener(this);
        link.setOnLongClickListener(this);
        urlClickListenerHolder = new ImgurUrlClickListenerHolder(listener);

    }

    public ImgurLink(String t, Context context, Presenter presenter, @Nullable ImgurUrlClickListener listener) {
        this(new Link(t.trim()));
        init(context, listener, presenter);
    }


    public ImgurLink(String t, Context context, @Nullable ImgurUrlClickListener listener) {
        this(new Link(t.trim()));

        init(context, listener);
    }

    /**
     * Notifies the presenter if there is one, then posts a HashtagClickedEvent on the bus whether
     * or not a presenter is set.
     */
    private void handleHashtagCLick(String hashtag) {
        if (presenter != null) {
            presenter.onLinkClicked(LinkType.Hashtag, hashtag);
        }

        BusProvider.post(new HashtagClickedEvent(hashtag));
    }

    private void handleYouTubeLinkClick(Context context, Uri uri) {
        try {
            startActivityWithSafeDkLog(context, new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException anf) {
            Toast.makeText(context, R.string.intent_launch_youtube_failed, Toast.LENGTH_LONG).show();
            Timber.e(anf, "ActivityNotFoundException when attempting to open youtube link");
        }
    }

    private void handleImageNumberClick(String number) {
        try {
            // Example: "#007" loses its '#', the regex strips leading zeros but keeps the last
            // digit ("7"; "#000" keeps "0"), and subtracting one gives index 6. Stripping matters
            // because Integer.decode reads a leading 0 as octal, so "#08" would otherwise fail.
            int imageNumber = Integer.decode(number.substring(1).replaceFirst("^(0+)(?!$)", "")) - 1;
            // "#0" gives -1, which is clamped to the first image.
            imageNumber = imageNumber < 0 ? 0 : imageNumber;
            if (presenter != null) {
                presenter.onLinkClicked(LinkType.ImageNumber, imageNumber);
            }
            BusProvider.post(new ImageNumberClickedEvent(imageNumber));

        } catch (Exception e) {
            handleHashtagCLick(number);
        }
    }

    private void handleUsernameClick(String username) {
        if (presenter != null) {
            presenter.onLinkClicked(LinkType.Username, username);
        }

        if (urlClickListenerHolder != null && urlClickListenerHolder.imgurUrlClickListener != null) {
            urlClickListenerHolder.imgurUrlClickListener.onImgurUrlClicked();
        }
    }

    // Logs the call through SafeDK before starting the activity; a null intent is ignored.
    public static void startActivityWithSafeDkLog(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }


    @Nullable
    private Uri uriFromText(String url) {
        if (!TextUtils.isEmpty(url)) {
            url = url.trim();
            if (url.startsWith("@")) {
                url = "imgur://fenbelio.com/user/" + url.trim().substring(1);
            } else if (!url.startsWith("http")) {
                url = "http://" + url;
            }
            return Uri.parse(url);
        }
        return null;
    }

    public interface ImgurUrlClickListener {
        void onImgurUrlClicked();
    }

    public static class ImgurUrlClickListenerHolder {
        public final ImgurUrlClickListener imgurUrlClickListener;

        public ImgurUrlClickListenerHolder(ImgurUrlClickListener imgurUrlClickListener) {
            this.imgurUrlClickListener = imgurUrlClickListener;
        }
    }

    public Link getLink() {
        return link;
    }

    @Override
    public void onClick(@NonNull String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        if (text.startsWith("#")) {
            if (text.matches("^#[0-9]+$")) {
                // User has clicked a number, which refers to an image in the post.
                handleImageNumberClick(text);
            } else {
                // User has clicked a hashtag.
                handleHashtagCLick(text);
            }

            return;
        }

        // Checked before the generic @ case, so @op never becomes a username lookup; it runs even
        // without a presenter.
        if ("@op".equalsIgnoreCase(text)) {
            handleUsernameClick(null);
            return;
        }

        // Without a presenter, "@name" falls through to URI handling, where uriFromText turns it
        // into an in-app user URI.
        if (text.startsWith("@") && presenter != null) {
            handleUsernameClick(text.substring(1));
            return;
        }

        Uri uri = uriFromText(text);
        Context context = contextRef != null ? contextRef.get() : null;
        // Needs both a URI and a live Context; if the Context has been collected, the click ends
        // silently.
        if (uri == null || contextRef == null || contextRef.get() == null) {
            return;
        }

        // check if the Uri is a youtube link
        if (isYouTubeLink(uri)) {
            // YouTube hosts open through ACTION_VIEW. If no app handles it, a toast and a log
            // entry replace the crash.
            handleYouTubeLinkClick(context, uri);
            return;
        }

        // An internal link opens in-app only when UrlRouter returns an Intent for it. On null it
        // drops through to the web view.
        if (UrlRouter.isInternalLink(uri)) {
            Intent intent = UrlRouter.getIntent(context, uri);
            if (intent != null) {
                if (presenter != null) {
                    presenter.onLinkClicked(LinkType.Unknown, null);
                }
                // Non-null here because the holder is set alongside contextRef, which was checked
                // above.
                if (urlClickListenerHolder.imgurUrlClickListener != null) {
                    urlClickListenerHolder.imgurUrlClickListener.onImgurUrlClicked();
                }
                startActivityWithSafeDkLog(context, intent);
                return;
            }
        }

        // Everything else, including internal links without an Intent, is reported as Web and
        // opened in WebViewActivity.
        if (presenter != null) {
            presenter.onLinkClicked(LinkType.Web, uri);
        }
        WebViewActivity.startWebView(uri);
        if (text.contains("fenbelio.com")) {
            // This is completely unexpected: imgur urls should have been caught by an earlier step.
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                    new IllegalArgumentException("The imgur url was opened in a Web Activity " + text), true);
        }
    }

    /**
     * Matches on a substring of the authority, so subdomains also qualify. A URI with no authority
     * is never treated as YouTube.
     */
    private boolean isYouTubeLink(Uri uri) {
        String host = uri.getAuthority();

        if (TextUtils.isEmpty(host)) {
            return false;
        }

        return host.contains("youtube.com") || host.contains("youtu.be");
    }


    /**
     * Event posted when a hashtag has been clicked
     */
    public static class HashtagClickedEvent {
        public String hashtag;

        public HashtagClickedEvent(@NonNull String hashtag) {
            this.hashtag = hashtag;
        }
    }

    /**
     * Event posted when a number #K has been clicked; carries the
     * zero-based index of the Kth image in a carousel
     */
    public static class ImageNumberClickedEvent {
        public int number;

        public ImageNumberClickedEvent(int number) {
            this.number = number;
        }
    }

    @Override
    public void onLongClick(@NonNull String text) {
        // Hashtags and #numbers get no menu.
        if (TextUtils.isEmpty(text) || text.startsWith("#")) {
            // no hashtag or #number support
            return;
        }

        Uri uri = uriFromText(text);
        if (uri == null || textViewRef == null || textViewRef.get() == null) {
            return;
        }

        TextView textView = textViewRef.get();
        Context context = textViewRef.get().getContext();
        PopupMenu popup = new PopupMenu(context, textView);
        popup.inflate(R.menu.link_menu);

        popup.setOnMenuItemClickListener(item -> {
            Uri linkUri = uri;

            // Internal links are rebuilt as http with host and path only, dropping any query and
            // fragment before they are opened or copied.
            if (UrlRouter.isInternalLink(linkUri)) {
                // normalize these things
                linkUri = Uri.parse("http://" + linkUri.getHost() + linkUri.getPath());
            }

            if (item.getItemId() == R.id.link_menu_open) {
                if (TextUtils.isEmpty(linkUri.getHost())) {
                    // no scheme or host
                    linkUri = Uri.parse("http://" + linkUri.toString());
                } else {
                    linkUri = linkUri.normalizeScheme();
                }
                startActivityWithSafeDkLog(context, new Intent(Intent.ACTION_VIEW, linkUri));

            } else if (item.getItemId() == R.id.link_menu_copy) {
                ClipboardHelperService.sendCopyTextAndShowToastIntent(context, linkUri.toString());
            }

            // Returning true marks the menu click as handled for either item.
            return true;
        });

        popup.show();
    }

    /**
     * The styling setters return this so they can be chained after construction.
     */
    public ImgurLink setBold(boolean bold) {
        link.setBold(bold);
        return this;
    }

    public ImgurLink setUnderlined(boolean underlined) {
        link.setUnderlined(underlined);
        return this;
    }

    public ImgurLink setTextColor(int color) {
        link.setTextColor(color);
        return this;
    }

    /**
     * data is the hashtag text for Hashtag, the zero-based Integer index for ImageNumber, the name
     * or null for Username, the Uri for Web and null for Unknown.
     */
    public interface Presenter {
        <T> void onLinkClicked(LinkType linkType, @Nullable T data);
    }

    public enum LinkType {
        Web, Username, ImageNumber, Hashtag, Unknown
    }
}
