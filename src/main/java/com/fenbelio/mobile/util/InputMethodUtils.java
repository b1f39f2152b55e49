package com.fenbelio.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard, and moves the input focus.
 */
public final class InputMethodUtils {

    private InputMethodUtils() {}

    private static InputMethodManager getInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Hides the keyboard that the view's window shows. A null view does nothing.
     */
    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = getInputMethodManager(view.getContext());
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard of the activity's focused view, if any.
     */
    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        hideSoftInput(focus != null ? focus : activity.getWindow().getDecorView());
    }

    /**
     * Focuses the view and shows the keyboard for it, with the InputMethodManager's flags.
     */
    public static void showSoftInput(View view, int flags) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = getInputMethodManager(view.getContext());
        if (imm != null) {
            imm.showSoftInput(view, flags);
        }
    }

    public static void showSoftInput(View view) {
        showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * showSoftInput once delayMillis have passed, when the view is laid out and can take focus.
     */
    public static void showSoftInputAfterDelay(final View view, long delayMillis) {
        view.postDelayed(() -> showSoftInput(view, InputMethodManager.SHOW_IMPLICIT), delayMillis);
    }

    /**
     * Posted to a view: takes the input focus for it, or clears its focus.
     */
    public static class FocusRequestRunnable implements Runnable {

        public enum FocusRequestType {
            REQUEST,
            CLEAR
        }

        private final View view;
        private final FocusRequestType type;

        public FocusRequestRunnable(View view, FocusRequestType type) {
            this.view = view;
            this.type = type;
        }

        @Override
        public void run() {
            if (type == FocusRequestType.REQUEST) {
                view.requestFocus();
            } else {
                view.clearFocus();
            }
        }
    }
}
