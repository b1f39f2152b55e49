/*
 * Builds Material snackbars anchored on a view and shows them. Each show method builds through
 * getDefaultSnackbar, calls show and returns the snackbar, so callers can still dismiss it or add
 * callbacks. The error variants pass straight to the default ones. The retry variants add an
 * action labelled R.string.retry that runs the given listener. setSnackbarColors and
 * setCustomSnackbarLayout restyle a snackbar that one of these methods made.
 */
package com.fenbelio.mobile.util;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.fenbelio.mobile.R;
import com.google.android.material.snackbar.Snackbar;

/**
 * The app's snackbars: plain messages, errors, and messages with a retry action.
 */
public final class SnackbarUtils {

    /**
     * The CharSequence retry variant has no duration parameter and always uses this one. The
     * resource-id variant takes its duration from the caller.
     */
    private static final int RETRY_DURATION = Snackbar.LENGTH_LONG;

    private SnackbarUtils() {}

    public static Snackbar getDefaultSnackbar(View view, CharSequence message, int duration) {
        return Snackbar.make(view, message, duration);
    }

    public static Snackbar getDefaultSnackbar(View view, @StringRes int messageRes, int duration) {
        return Snackbar.make(view, messageRes, duration);
    }

    public static Snackbar showDefaultSnackbar(View view, CharSequence message, int duration) {
        Snackbar snackbar = getDefaultSnackbar(view, message, duration);
        snackbar.show();
        return snackbar;
    }

    public static Snackbar showDefaultSnackbar(View view, @StringRes int messageRes, int duration) {
        Snackbar snackbar = getDefaultSnackbar(view, messageRes, duration);
        snackbar.show();
        return snackbar;
    }

    public static Snackbar showErrorSnackbar(View view, CharSequence message, int duration) {
        return showDefaultSnackbar(view, message, duration);
    }

    public static Snackbar showErrorSnackbar(View view, @StringRes int messageRes, int duration) {
        return showDefaultSnackbar(view, messageRes, duration);
    }

    public static Snackbar showRetrySnackbar(View view, CharSequence message, View.OnClickListener onRetry) {
        // setAction returns the same snackbar, so the chained call keeps the reference that is
        // then shown and returned.
        Snackbar snackbar = getDefaultSnackbar(view, message, RETRY_DURATION).setAction(R.string.retry, onRetry);
        snackbar.show();
        return snackbar;
    }

    public static Snackbar showRetrySnackbar(View view, @StringRes int messageRes, int duration, View.OnClickListener onRetry) {
        Snackbar snackbar = getDefaultSnackbar(view, messageRes, duration).setAction(R.string.retry, onRetry);
        snackbar.show();
        return snackbar;
    }

    /**
     * showRetrySnackbar when there is a view to show it on and a message to show; else nothing.
     */
    public static Snackbar showRetrySnackbarOptional(View view, CharSequence message, View.OnClickListener onRetry) {
        // Returns null instead of throwing, so callers must check the result. A null view or a
        // null or empty message shows nothing.
        if (view == null || TextUtils.isEmpty(message)) {
            return null;
        }
        return showRetrySnackbar(view, message, onRetry);
    }

    /**
     * Colours the snackbar's background, message and action text (a null action colour leaves the
     * action as it is).
     */
    public static Snackbar setSnackbarColors(Snackbar snackbar, @ColorRes int backgroundColor,
                                             @ColorRes int textColor, @ColorRes Integer actionTextColor) {
        View view = snackbar.getView();
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), backgroundColor));
        // snackbar_text is the message TextView in Material's snackbar layout. The null check
        // covers a view whose children were replaced, for example by setCustomSnackbarLayout.
        TextView text = view.findViewById(com.google.android.material.R.id.snackbar_text);
        if (text != null) {
            text.setTextColor(ContextCompat.getColor(view.getContext(), textColor));
        }
        // actionTextColor is a boxed Integer, so null can mean that the action keeps its colour.
        if (actionTextColor != null) {
            snackbar.setActionTextColor(ContextCompat.getColor(view.getContext(), actionTextColor));
        }
        return snackbar;
    }

    /**
     * Puts the given layout in the snackbar in place of its own content, on the given background
     * colour; returns the layout, or null when the snackbar's view can't hold it.
     */
    public static View setCustomSnackbarLayout(Snackbar snackbar, @LayoutRes int layoutRes, @ColorRes int backgroundColorRes) {
        // Without this check the cast below would throw ClassCastException.
        if (!(snackbar.getView() instanceof ViewGroup)) {
            return null;
        }
        ViewGroup snackbarView = (ViewGroup) snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(snackbarView.getContext(), backgroundColorRes));
        // This drops the default message and action views, so setSnackbarColors later finds no
        // snackbar_text and leaves text colours alone.
        snackbarView.removeAllViews();
        // Passing the parent with attachToRoot false resolves the layout's own layout parameters
        // against the snackbar view. addView below then attaches it once.
        View layout = LayoutInflater.from(snackbarView.getContext()).inflate(layoutRes, snackbarView, false);
        snackbarView.addView(layout);
        return layout;
    }
}
