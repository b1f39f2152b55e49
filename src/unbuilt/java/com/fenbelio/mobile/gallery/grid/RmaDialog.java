/*
 * Dialog fragment that walks the user through a short rating flow, with the screen chosen by an
 * RmaState passed in its arguments. The QUESTION screen shows only a rating bar. Choosing a rating
 * replaces this dialog with a RATE_US or EMAIL_US instance. Those buttons open the Play Store,
 * send an email intent, or replace the dialog with a NOT_NOW instance that closes itself after a
 * delay. Each step is a new instance added through the fragment manager, and the state travels as
 * an enum ordinal in the arguments bundle.
 */
package com.fenbelio.mobile.gallery.grid;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.c_2;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.databinding.RmaDialogBinding;
import com.fenbelio.mobile.util.AppUtils;
import com.fenbelio.mobile.util.ImgurSharedPrefs;

public class RmaDialog extends c_2 implements View.OnClickListener,
        RatingBar.OnRatingBarChangeListener {

    private static final String ARGS_RMA_STATE = "args_rma_state";
    private static final String ARGS_RATING = "args_rating";

    /**
     * Milliseconds between a rating choice and the swap to the follow-up dialog.
     */
    private static final int DIALOG_DISMISS_DELAY = 300;
    /**
     * Milliseconds the NOT_NOW screen stays up before it closes itself.
     */
    private static final int DIALOG_NOT_NOW_DISMISS_DELAY = 1500;

    private RmaState rmaState;
    private int userRating;

    public static RmaDialog newInstance(RmaState rmaState, int rating) {
        Bundle bundle = new Bundle();
        // The state is stored as its ordinal and getStateById turns it back, so reordering
        // RmaState changes what saved arguments mean.
        bundle.putInt(ARGS_RMA_STATE, rmaState.ordinal());
        bundle.putInt(ARGS_RATING, rating);

        RmaDialog dialog = new RmaDialog();
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain Dialog with its title feature removed, so only the inflated view shows.
        Dialog dialog = new Dialog(c());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RmaDialogBinding binding = RmaDialogBinding.inflate(inflater);

        ImageButton dismissButton = binding.dismissButton;
        RatingBar ratingBar = binding.ratingBar;
        TextView rmaHeadingTv = binding.rmaHeadingTv;
        TextView rmaDescriptionTv = binding.rmaDescriptionTv;
        TextView ratingFooter = binding.ratingFooter;
        Button negativeRespTv = binding.negativeRespTv;
        Button positiveRespTv = binding.positiveRespTv;

        dismissButton.setOnClickListener(this);
        negativeRespTv.setOnClickListener(this);
        positiveRespTv.setOnClickListener(this);

        // Without arguments the dialog falls back to the QUESTION screen with a rating of -1.
        if (getArguments() == null) {
            rmaState = RmaState.QUESTION;
            userRating = -1;
        } else {
            rmaState = RmaState.getStateById(getArguments().getInt(ARGS_RMA_STATE));
            userRating = getArguments().getInt(ARGS_RATING, -1);
        }

        switch (rmaState) {
            case RATE_US:
                rmaHeadingTv.setText(R.string.rma_rate_us_header);
                rmaHeadingTv.setTypeface(rmaHeadingTv.getTypeface(), Typeface.BOLD);

                rmaDescriptionTv.setText(R.string.rma_rate_us_text);
                ratingBar.setVisibility(View.GONE);
                ratingFooter.setVisibility(View.GONE);
                break;
            case EMAIL_US:
                rmaHeadingTv.setText(R.string.rma_email_us_header);
                rmaHeadingTv.setTypeface(rmaHeadingTv.getTypeface(), Typeface.BOLD);

                rmaDescriptionTv.setText(R.string.rma_email_us_text);
                ratingBar.setVisibility(View.GONE);
                ratingFooter.setVisibility(View.GONE);
                break;
            case NOT_NOW:
                rmaHeadingTv.setText(R.string.rma_not_now_header);
                rmaHeadingTv.setTypeface(rmaHeadingTv.getTypeface(), Typeface.BOLD);

                rmaDescriptionTv.setText(R.string.rma_not_now_text);
                ratingBar.setVisibility(View.GONE);
                ratingFooter.setVisibility(View.GONE);
                positiveRespTv.setVisibility(View.GONE);
                negativeRespTv.setVisibility(View.GONE);

                // Closes this screen after the delay. dismissAllowingStateLoss is used because the
                // delayed call may land after state was saved, and the c() check skips the call
                // once c() returns null.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (c() != null) {
                            dismissAllowingStateLoss();
                        }
                    }
                }, DIALOG_NOT_NOW_DISMISS_DELAY);
                break;
            // QUESTION, and any state without its own case, shows only the description and the
            // rating bar, with the heading and both buttons hidden; the rating listener is
            // attached only here.
            default:
                rmaDescriptionTv.setText(R.string.rma_question_text);
                rmaHeadingTv.setVisibility(View.GONE);
                positiveRespTv.setVisibility(View.GONE);
                negativeRespTv.setVisibility(View.GONE);
                ratingBar.setOnRatingBarChangeListener(this);
                break;
        }

        return binding.getRoot_2();
    }

    private void presentNotNowDialog() {
        // When either c() or the fragment manager is null, no NOT_NOW dialog is shown.
        if (c() != null && getFragmentManager() != null) {
            RmaDialog.newInstance(RmaState.NOT_NOW, -1)
                    .show(getFragmentManager(), RmaState.NOT_NOW.name());
            dismiss();
        }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The float rating is rounded to whole stars: 3.5 rounds to 4 and leads to RATE_US, while
        // 3.4 rounds to 3 and leads to EMAIL_US.
        final int bananas = Math.round(rating);
        final RmaState state = (bananas >= 4) ?
                RmaState.RATE_US :
                RmaState.EMAIL_US;

        // explicitly unset listener to ignore successive callbacks
        ratingBar.setOnRatingBarChangeListener(null);

        // The follow-up dialog is added after a short delay, tagged with its state name and
        // carrying the rounded rating; commitAllowingStateLoss lets the transaction go through
        // even if state was saved in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (c() != null && getFragmentManager() != null) {
                    getFragmentManager().beginTransaction()
                            .add(RmaDialog.newInstance(state, bananas), state.name()).commitAllowingStateLoss();
                    dismissAllowingStateLoss();
                }
            }
        }, DIALOG_DISMISS_DELAY);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, whichever view was clicked.
        dismiss();

        int id = v.getId();
        // The close button only dismisses; it skips the preference write and any further action.
        if (id == R.id.dismiss_button) {
            return;
        }

        // Any response button stores 2 under this key in the default preferences before the
        // state-specific action runs.
        ImgurSharedPrefs.getDefaultPrefs().edit().putInt("RMA_ATTEMPTS", 2).apply();
        boolean positive = (id == R.id.positive_resp_tv);
        // Only RATE_US and EMAIL_US have actions; in QUESTION and NOT_NOW a click only dismisses
        // and writes the preference.
        switch (rmaState) {
            case RATE_US:
                if (positive) {
                    AppUtils.launchGooglePlayStore(c());
                } else {
                    presentNotNowDialog();
                }
                break;
            case EMAIL_US:
                if (positive) {
                    // Builds a plain-text send intent with a fixed recipient and starts it through
                    // c().
                    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"android-feedback@mail.example"});
                    emailIntent.setType("text/plain");
                    c().startActivity(emailIntent);
                } else {
                    presentNotNowDialog();
                }
                break;
        }
    }

    public enum RmaState {
        QUESTION,
        RATE_US,
        EMAIL_US,
        NOT_NOW;

        /**
         * Looks the state up by ordinal; an id outside the range, such as -1 or 4, falls back to
         * QUESTION.
         */
        public static RmaState getStateById(int id) {
            for (RmaState rmaState : RmaState.values()) {
                if (rmaState.ordinal() == id) {
                    return rmaState;
                }
            }

            return QUESTION;
        }
    }

}
