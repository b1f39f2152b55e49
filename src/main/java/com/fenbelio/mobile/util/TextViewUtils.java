package com.fenbelio.mobile.util;

import android.text.TextUtils;
import android.text.util.Linkify;
import android.text.style.UnderlineSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Text patterns shared by the views that linkify text (common/kotlin TextViewExtensions, ImgurLink)
 * and by the sign-in screens' input checks.
 */
public final class TextViewUtils {
    /** Any character other than a letter or a digit: usernames may not hold one. */
    public static final Pattern SPL_CHARS_PATTERN = Pattern.compile("[^A-Za-z0-9]");
    /** A web address, with or without its scheme. */
    public static final Pattern WEB_URL_PATTERN = Patterns.WEB_URL;
    /** A mention of a user: "@" and at least four letters or digits. */
    public static final Pattern USERNAME_PATTERN = Pattern.compile("(?<![A-Za-z0-9])@[A-Za-z0-9]{4,}");
    /** A reference to an image of the post by its number, such as "#3". */
    public static final Pattern IMAGE_NUMBER_PATTERN = Pattern.compile("(?<![A-Za-z0-9#])#[0-9]+(?![A-Za-z0-9])");

    private static final String[] FILENAME_EXTENSIONS = {
            ".jpg", ".jpeg", ".png", ".gif", ".gifv", ".webp", ".mp4", ".webm", ".mov", ".txt", ".pdf", ".zip"
    };

    private TextViewUtils() {
    }

    /**
     * @return true when the text is a bare file name ("cat.gif"), which the web pattern would take
     * for a domain, rather than an address with a scheme, "www." or a path
     */
    public static boolean isFilenameLink(String text) {
        if (text == null) {
            return false;
        }
        String lower = text.toLowerCase(Locale.US);
        if (lower.contains("://") || lower.startsWith("www.") || lower.contains("/")) {
            return false;
        }
        for (String extension : FILENAME_EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    /** Shows the text with its web links made clickable (the older profile's bio). */
    public static void linkify(TextView textView, String text) {
        textView.setText(text);
        Linkify.addLinks(textView, Linkify.WEB_URLS);
    }

    /**
     * Shows the text, or hides the view (GONE) when there is none.
     */
    public static void setTextOrHide(TextView textView, CharSequence text) {
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * The call to action under an empty search result: the prefix, then the action in underlined
     * text. Written from its callers (the search results views).
     */
    public static void initEmptySearchCtaTextView(TextView textView, @StringRes int prefixRes, @StringRes int ctaRes) {
        textView.setText(new Truss()
                .append(textView.getResources().getString(prefixRes))
                .append(" ")
                .pushSpan(new UnderlineSpan())
                .append(textView.getResources().getString(ctaRes))
                .popSpan()
                .build());
    }
}
