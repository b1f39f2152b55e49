/*
 * Shows a prompt dialog whose title, body text, subtext, logo, skip link and up to two action
 * buttons are set through chained setters before show is called. onCreateView inflates the layout
 * binding, setupUI turns each stored setting into text and visibility, and the click listeners
 * route to handlers that dismiss the dialog and then run the matching Runnable. Every dismissal,
 * whatever its cause, runs the dismiss action from onDismiss. Settings live only in fields, so
 * they must be set before the view is created; a recreated instance closes itself, and onDestroy
 * drops all callbacks.
 */
package com.fenbelio.mobile.creation;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.databinding.PreviewPostPromptBinding;

public class ImgurDialogFragment extends DialogFragment {
    /**
     * Null until onCreateView inflates it; setupUI and the listeners rely on it being set first.
     */
    PreviewPostPromptBinding binding;
    /**
     * Runs on any dismissal, so after a button click it runs in addition to that button's action.
     */
    private Runnable dismissAction;
    private Runnable negativeAction;
    private String negativeActionText;
    private Runnable positiveAction;
    private String positiveActionText;
    /**
     * Both flags default to false, so the logo and the skip link stay hidden unless a setter turns
     * them on.
     */
    private boolean showImgurLogo;
    private boolean showSkip;
    private Runnable skipAction;
    /**
     * Filled by setSubtext or setSubtextSsb; whichever is called last wins.
     */
    private SpannableStringBuilder subtextSsb;
    private String text;
    private String title;

    public static ImgurDialogFragment newInstance() {
        return new ImgurDialogFragment();
    }

    /**
     * Reads the fields once, when the view is built, so a setter called after that changes nothing
     * on screen. Null and empty strings alike hide their view.
     */
    private void setupUI() {
        binding.skipActionTv.setVisibility(showSkip ? View.VISIBLE : View.GONE);
        binding.imgurLogoIv.setVisibility(showImgurLogo ? View.VISIBLE : View.GONE);

        if (TextUtils.isEmpty(title)) {
            binding.promptTitleTv.setVisibility(View.GONE);
        } else {
            binding.promptTitleTv.setText(title);
            binding.promptTitleTv.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(text)) {
            binding.promptTextTv.setVisibility(View.GONE);
        } else {
            binding.promptTextTv.setText(text);
            binding.promptTextTv.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(subtextSsb)) {
            binding.promptSubtextTv.setVisibility(View.GONE);
        } else {
            // The SPANNABLE buffer type keeps the spans carried by the builder instead of
            // flattening them to plain text.
            binding.promptSubtextTv.setText(subtextSsb, TextView.BufferType.SPANNABLE);
            binding.promptSubtextTv.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(positiveActionText)) {
            binding.positiveActionContainer.setVisibility(View.GONE);
        } else {
            binding.positiveActionTv.setText(positiveActionText);
            binding.positiveActionContainer.setVisibility(View.VISIBLE);

            // The background depends on whether the other button is shown. With only a positive
            // text such as "OK", it gets green_bottom_rounded_corners_shape. With "OK" and
            // "Cancel" both set, it gets the right-corner shape and the negative button gets the
            // left-corner shape below.
            int shapeRes = TextUtils.isEmpty(negativeActionText) ? R.drawable.green_bottom_rounded_corners_shape : R.drawable.green_bottom_right_rounded_corner_shape;
            binding.positiveActionContainer.setBackgroundResource(shapeRes);
        }

        if (TextUtils.isEmpty(negativeActionText)) {
            binding.negativeActionContainer.setVisibility(View.GONE);
        } else {
            binding.negativeActionTv.setText(negativeActionText);
            binding.negativeActionContainer.setVisibility(View.VISIBLE);

            int shapeRes = TextUtils.isEmpty(positiveActionText) ? R.drawable.grey_bottom_rounded_corners_shape : R.drawable.grey_bottom_left_rounded_corner_shape;
            binding.negativeActionContainer.setBackgroundResource(shapeRes);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The settings and actions are not saved, so a prompt that the system recreates would be
        // blank with dead buttons: it is dismissed instead.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Drops the window's own title bar, since the layout has its own title view. The request
        // must come before the dialog gets its content view.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment framework adds the returned root to the container.
        binding = PreviewPostPromptBinding.inflate(inflater, container, false);
        setupUI();
        binding.positiveActionContainer.setOnClickListener(clickedView -> onPositiveActionClick());
        binding.negativeActionContainer.setOnClickListener(clickedView -> onNegativeActionClick());
        binding.skipActionTv.setOnClickListener(v -> onSkipActionClick());

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Releasing the callbacks keeps a destroyed fragment from holding on to the caller's
        // objects; any later dismissal finds dismissAction null and skips it.
        skipAction = null;
        positiveAction = null;
        negativeAction = null;
        dismissAction = null;

        super.onDestroy();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (dismissAction != null) {
            dismissAction.run();
        }
        super.onDismiss(dialog);
    }

    /**
     * Each button closes the dialog and then runs its own action if one was set; with none set,
     * the button only closes it.
     */
    public void onNegativeActionClick() {
        dismiss();
        if (negativeAction != null) {
            negativeAction.run();
        }
    }

    public void onPositiveActionClick() {
        dismiss();
        if (positiveAction != null) {
            positiveAction.run();
        }
    }

    public void onSkipActionClick() {
        dismiss();
        if (skipAction != null) {
            skipAction.run();
        }
    }

    /**
     * Each setter stores its value and returns this for chaining; a value takes effect only if set
     * before the view is created.
     */
    public ImgurDialogFragment setDismissAction(Runnable dismissAction) {
        this.dismissAction = dismissAction;
        return this;
    }

    public ImgurDialogFragment setNegativeAction(Runnable negativeAction) {
        this.negativeAction = negativeAction;
        return this;
    }

    public ImgurDialogFragment setNegativeActionText(String negativeActionText) {
        this.negativeActionText = negativeActionText;
        return this;
    }

    public ImgurDialogFragment setPositiveAction(Runnable positiveAction) {
        this.positiveAction = positiveAction;
        return this;
    }

    public ImgurDialogFragment setPositiveActionText(String positiveActionText) {
        this.positiveActionText = positiveActionText;
        return this;
    }

    public ImgurDialogFragment setShowImgurLogo(boolean showImgurLogo) {
        this.showImgurLogo = showImgurLogo;
        return this;
    }

    public ImgurDialogFragment setShowSkip(boolean showSkip) {
        this.showSkip = showSkip;
        return this;
    }

    public ImgurDialogFragment setSkipAction(Runnable skipAction) {
        this.skipAction = skipAction;
        return this;
    }

    public ImgurDialogFragment setSubtext(String subtext) {
        // Wraps a plain string in a span-free builder so that setupUI handles both subtext setters
        // the same way.
        this.subtextSsb = new SpannableStringBuilder(subtext);
        return this;
    }

    public ImgurDialogFragment setSubtextSsb(SpannableStringBuilder subtextSsb) {
        this.subtextSsb = subtextSsb;
        return this;
    }

    public ImgurDialogFragment setText(String text) {
        this.text = text;
        return this;
    }

    public ImgurDialogFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    public void show(FragmentManager fm) {
        // Uses the fixed tag "preview_prompt", so every fragment shown this way shares one tag in
        // the manager.
        show(fm, "preview_prompt");
    }
}
