package com.fenbelio.mobile.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Patterns;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.web.LinkableSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * String helpers: app strings, stable ids, short counts, checks of user input, and lists kept in
 * one comma-separated string.
 */
public final class StringUtils {

    private static final String LIST_SEPARATOR = ",";

    private StringUtils() {}

    public static String getStringFromRes(@StringRes int resId, Object... formatArgs) {
        return ImgurApplication.getAppContext().getString(resId, formatArgs);
    }

    /**
     * A 64-bit hash of the string (FNV-1a), for stable list item ids. 0 for null.
     */
    public static long hashStr(String string) {
        if (string == null) {
            return 0L;
        }
        long hash = 0xcbf29ce484222325L;
        for (int i = 0; i < string.length(); i++) {
            hash ^= string.charAt(i);
            hash *= 0x100000001b3L;
        }
        return hash;
    }

    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * A count in at most four characters: 999, 1.2k, 12k, 1.2m.
     */
    public static String shortenNumber(long number) {
        long abs = Math.abs(number);
        if (abs < 1000) {
            return String.valueOf(number);
        }
        String[] units = {"k", "m", "b"};
        double value = number;
        int unit = -1;
        while (Math.abs(value) >= 1000 && unit < units.length - 1) {
            value /= 1000;
            unit++;
        }
        if (Math.abs(value) < 10) {
            return String.format(Locale.US, "%.1f", Math.floor(value * 10) / 10).replace(".0", "") + units[unit];
        }
        return ((long) value) + units[unit];
    }

    public static boolean containsASpaceCharacter(CharSequence input) {
        if (input == null) {
            return false;
        }
        for (int i = 0; i < input.length(); i++) {
            if (Character.isWhitespace(input.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsANumber(CharSequence input) {
        if (input == null) {
            return false;
        }
        for (int i = 0; i < input.length(); i++) {
            if (Character.isDigit(input.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsALetter(CharSequence input) {
        if (input == null) {
            return false;
        }
        for (int i = 0; i < input.length(); i++) {
            if (Character.isLetter(input.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static String toLowerCase(String string) {
        return string == null ? null : string.toLowerCase(Locale.ROOT);
    }

    /**
     * The string with its first letter in upper case.
     */
    public static String capitalize(String string) {
        if (TextUtils.isEmpty(string)) {
            return string;
        }
        return string.substring(0, 1).toUpperCase(Locale.getDefault()) + string.substring(1);
    }

    /**
     * The items joined by commas, e.g. "a,b,c". Empty for an empty or null list.
     */
    public static String getCSVStringFromList(List<String> list) {
        return list == null ? "" : TextUtils.join(LIST_SEPARATOR, list);
    }

    /**
     * A list kept as one string (for a database column): the items joined by commas, or null for a
     * null list. getAsList reads it back.
     */
    public static String getAsString(List<String> list) {
        return list == null ? null : TextUtils.join(LIST_SEPARATOR, list);
    }

    /**
     * The list that getAsString made: empty for null or an empty string.
     */
    public static List<String> getAsList(String string) {
        if (TextUtils.isEmpty(string)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(string.split(LIST_SEPARATOR)));
    }

    /**
     * A choice's text for a radio list: the title in bold, then the prompt (when there is one)
     * and the subtitle on lines of their own in smaller type.
     */
    public static CharSequence getSpannedText(Context context, String title, String prompt, String subtitle) {
        SpannableStringBuilder text = new SpannableStringBuilder(title);
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        for (String line : new String[] {prompt, subtitle}) {
            if (!TextUtils.isEmpty(line)) {
                int start = text.length();
                text.append('\n').append(line);
                text.setSpan(new RelativeSizeSpan(0.85f), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }

    /**
     * A choice's text as above, with the description (when there is one) in the colour
     * descriptionColor.
     */
    public static CharSequence getSpannedText(Context context, String title, String description, @ColorRes int descriptionColor) {
        SpannableStringBuilder text = new SpannableStringBuilder(getSpannedText(context, title, description, (String) null));
        if (!TextUtils.isEmpty(description)) {
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, descriptionColor)),
                    text.length() - description.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /**
     * The text of beforeLinkRes followed by that of linkRes, the latter carrying the link span.
     */
    public static SpannableString getLinkableText(Context context, @StringRes int beforeLinkRes, @StringRes int linkRes,
                                                  LinkableSpan link) {
        String before = context.getString(beforeLinkRes);
        String linkText = context.getString(linkRes);
        SpannableString text = new SpannableString(before + linkText);
        text.setSpan(link, before.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
