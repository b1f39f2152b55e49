/*
 * Shared helpers of the login screens: input validation rules, an editor listener that turns the
 * keyboard action into the primary button press, lookups of analytics and presenter from the
 * hosting activity, and visual effects for error text, the loading state of the bottom button and
 * button tinting. startLoadingIndicator and stopLoadingIndicator share a handler passed in by the
 * caller, and stop cancels a swap that start has not yet run. All methods are static and the class
 * keeps no static state.
 */
package com.fenbelio.mobile.loginreg.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.loginreg.AbsLoginPresenter;
import com.fenbelio.mobile.loginreg.Login2Activity;
import com.fenbelio.mobile.loginreg.LoginAnalytics;
import com.fenbelio.mobile.loginreg.LoginSubViewInterface;
import com.fenbelio.mobile.util.StringUtils;
import com.fenbelio.mobile.util.TextViewUtils;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;

public class LoginViewUtils {

    public static final int IDLE_TIME_MILLIS = 1250;

    private static final int MIN_USERNAME_LENGTH = 4;
    private static final int MAX_USERNAME_LENGTH = 62;

    private LoginViewUtils() {
    }

    public static class LoginEditTextActionListener implements TextView
            .OnEditorActionListener {

        /**
         * Held weakly so the listener on a text field does not keep the sub-view alive; once it is
         * gone, every action falls to the default handling.
         */
        WeakReference<LoginSubViewInterface> subViewRef;

        public LoginEditTextActionListener(LoginSubViewInterface subViewRef) {
            this.subViewRef = new WeakReference<>(subViewRef);
        }

        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            // Masking keeps only the action bits of the IME options, dropping flag bits so the
            // comparisons below see a bare action code.
            int actionCode = actionId & EditorInfo.IME_MASK_ACTION;

            if (WeakRefUtils.isWeakRefSafe(subViewRef)) {
                // An Enter key event also submits. Returning true consumes the event, so
                // the default IME action does not also run.
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    subViewRef.get().onPrimaryButtonClicked();
                    return true;
                } else if (actionCode == EditorInfo.IME_ACTION_DONE
                        || actionCode == EditorInfo.IME_ACTION_NEXT
                        || actionCode == EditorInfo.IME_ACTION_GO) {
                    subViewRef.get().onPrimaryButtonClicked();
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Only a Login2Activity context works; any other context, including a wrapper around that
     * activity, throws at once.
     */
    public static LoginAnalytics getAnalytics(Context context) {
        if (context instanceof Login2Activity) {
            return ((Login2Activity) context).getLoginAnalytics();
        } else {
            throw new RuntimeException("Can't get LoginAnalytics object from this context");
        }
    }

    public static AbsLoginPresenter getPresenter(View subView) {
        Context context = subView.getContext();
        // Same rule as getAnalytics: the sub-view's own context must be the activity itself, or
        // this throws.
        if (context instanceof Login2Activity) {
            return ((Login2Activity) context).providePresenter(null);
        } else {
            throw new RuntimeException("Couldn't get LoginPresenter from LoginSubView");
        }
    }

    public static boolean isValidEmailOrUsername(String input) {
        if (!TextUtils.isEmpty(input) && !StringUtils.containsASpaceCharacter(input)) {
            // Any '@' makes the input an email, which must then pass StringUtils.isValidEmail,
            // have a dot after its first '@' and be at most 250 chars; 'ab@c' fails because '@c'
            // has no dot.
            boolean isEmail = input.contains("@");

            if (isEmail) {
                //  validate email
                if (!StringUtils.isValidEmail(input) || !input.substring(input.indexOf('@'))
                        .contains(".") || input.length() > 250) {
                    return false;
                }
            }

            // Emails and usernames alike must fall within 4 to 62 chars: 'abc' fails, 'abcd'
            // passes.
            return input.length() >= MIN_USERNAME_LENGTH && input.length() <= MAX_USERNAME_LENGTH;
        }

        return false;
    }

    public static boolean isValidPassword(String input) {
        // At least 6 chars with a digit and a letter: 'abc123' passes, 'abcdef' fails for lack of
        // a digit and 'ab12' for its length.
        return !TextUtils.isEmpty(input) && input.length() >= 6 && StringUtils.containsANumber(input) && StringUtils.containsALetter(input);
    }

    public static boolean isValidUsername(String input) {
        // Any match of SPL_CHARS_PATTERN anywhere in the input rejects it, since find does not
        // need the whole string to match.
        return !TextUtils.isEmpty(input) && input.length() >= MIN_USERNAME_LENGTH && input.length() <= MAX_USERNAME_LENGTH && !TextViewUtils.SPL_CHARS_PATTERN.matcher(input).find();
    }

    /**
     * Shows a text error message using the default Material design
     *
     * @param textView       text view to show message in
     * @param msg            text of the message to show
     * @param hideMsgHandler a handler in charge of hiding the text view; if null, the text view
     *                       itself posts the hiding instead
     */
    public static void showErrorMessageDefault(@Nullable final TextView textView, @Nullable String msg, @Nullable Handler hideMsgHandler) {
        if (textView != null && !TextUtils.isEmpty(msg)) {
            textView.setText(msg);
            int scaleDur = ResourceConstants.getAnimDurationMediumShort();
            // The message stays for one animation duration plus 4 s: with a 200 ms duration it
            // hides after 4200 ms.
            int timeOut = scaleDur + 4000;

            // Only a hidden view gets the grow-in animation; a message already showing just has
            // its text replaced.
            if (textView.getVisibility() == View.GONE) {
                textView.setVisibility(View.VISIBLE);
                // A pivot at the left edge makes the text widen from its left side, and the growth
                // begins only after one duration of delay.
                textView.setPivotX(0f);
                textView.setScaleX(0.001f); // scale to a very small number to get it to
                // start at the bottom, both a 0 or negative number will flip the object (reflect it)
                textView.animate().scaleX(1.0f).setStartDelay(scaleDur).setDuration(ResourceConstants.getAnimDurationMediumShort()).setInterpolator(new FastOutSlowInInterpolator());
            }

            final Runnable hideRunnable = new Runnable() {
                @Override
                public void run() {
                    if (textView != null) {
                        textView.setVisibility(View.GONE);
                    }
                }
            };
            if (hideMsgHandler != null) {
                // Clearing every callback on the handler cancels an earlier hide, so a repeated
                // error restarts the full time-out; it also drops anything else queued there.
                hideMsgHandler.removeCallbacksAndMessages(null);
                hideMsgHandler.postDelayed(hideRunnable, timeOut);
            } else {
                textView.postDelayed(hideRunnable, timeOut);
            }
        }
    }

    public static void startLoadingIndicator(AbsLoginPresenter presenter, Handler bandaidAnimHandler) {
        View bottomActionContainer = presenter.getBottomActionsContainer();
        if (bottomActionContainer != null) {
            // Disabled straight away so the button cannot be pressed again while the swap is
            // pending.
            final FrameLayout containerAlias = bottomActionContainer.findViewById(R.id.container);
            // disable the container
            containerAlias.setEnabled(false);

            // swap the button for the loading indicator after the medium animation duration
            bandaidAnimHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The button narrows to a 56 dp slot for the loading indicator;
                    // stopLoadingIndicator sets back whatever width its caller passes.
                    containerAlias.getLayoutParams().width = (int) UnitUtils.dpToPx(56);
                    View loadingAlias = containerAlias.findViewById(R.id.common_loading);
                    View btnAlias = containerAlias.findViewById(R.id.container_text_div);
                    btnAlias.setVisibility(View.GONE);
                    loadingAlias.setVisibility(View.VISIBLE);
                }
            }, ResourceConstants.getAnimDurationMedium());
        }
    }

    public static void stopLoadingIndicator(AbsLoginPresenter presenter, int btnWidth, Handler bandaidAnimHandler) {
        stopLoadingIndicator(presenter, btnWidth, true, bandaidAnimHandler);
    }

    public static void stopLoadingIndicator(AbsLoginPresenter presenter, int btnWidth, boolean enable, Handler bandaidAnimHandler) {
        View bottomActionContainer = presenter.getBottomActionsContainer();
        // Removing pending callbacks cancels a swap still waiting from startLoadingIndicator, so
        // stopping early keeps the loading view from appearing afterwards.
        bandaidAnimHandler.removeCallbacksAndMessages(null);
        if (bottomActionContainer != null) {
            FrameLayout containerAlias = bottomActionContainer.findViewById(R.id.container);
            containerAlias.setEnabled(enable);
            View loadingAlias = containerAlias.findViewById(R.id.common_loading);
            View btnAlias = containerAlias.findViewById(R.id.container_text_div);
            btnAlias.setVisibility(View.VISIBLE);
            loadingAlias.setVisibility(View.GONE);
            // btnWidth must be the button's original width, since the width before the swap is not
            // saved anywhere.
            containerAlias.getLayoutParams().width = btnWidth;
        }
    }

    public static void tintButtonTextView(TextView textView, @ColorRes int colorRes, boolean tint) {
        Drawable[] drawables = textView.getCompoundDrawables();
        boolean noExistingDrawable = true;
        // The array holds left, top, right and bottom slots; only the first non-null drawable is
        // tinted and the rest keep their colors.
        if (tint && drawables != null) {
            // tint the first existing drawable
            for (Drawable drawable : drawables) {
                if (drawable != null) {
                    int color = textView.getResources().getColor(colorRes);
                    DrawableCompat.setTint(drawable, color);
                    noExistingDrawable = false;
                    break;
                }
            }
        }

        // tint false strips every compound drawable; tint true with no drawable adds a tinted
        // chevron on the right.
        if (!tint) {
            // remove drawables
            textView.setCompoundDrawables(null, null, null, null);
        } else if (noExistingDrawable) {
            Drawable tintedArrow = ViewUtils.tintedImage(textView.getResources(), R.drawable.ic_chevron_right, colorRes);
            tintedArrow.setLevel(10000);

            textView
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, tintedArrow, null);
        }

        // The text color follows colorRes in every case, even when the drawables are removed.
        textView.setTextColor(textView.getResources().getColor(colorRes));
    }


}
