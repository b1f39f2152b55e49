/*
 * A configurable prompt dialog. Callers create it with newInstance, chain setters to fill in
 * texts, visibility flags and click callbacks, then call show. The settings live only in plain
 * fields, and setupUI reads them once when the view is created, hiding each part whose flag is
 * false or whose text is empty. Setters must run before the view is created, because they never
 * touch views that already exist. Each clickable part dismisses the dialog and then runs its
 * callback, if one is set, and onDestroy releases the view bindings and drops the callbacks.
 */
package com.fenbelio.mobile.creation;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenbelio.mobile.R;

public class PreviewPostDialogFragment extends DialogFragment {

    /**
     * Returned by ButterKnife.bind in onCreateView and kept for onDestroy; it stays null if
     * onCreateView never ran.
     */
    private Unbinder unbinder;

    /**
     * Filled in by ButterKnife.bind from the inflated view; these are null before onCreateView and
     * again after unbind.
     */
    @BindView(R.id.skip_tv)
    TextView skipActionTv;
    @BindView(R.id.imgur_logo_iv)
    AppCompatImageView imgurLogoIv;
    @BindView(R.id.prompt_title_tv)
    TextView promptTitleTv;
    @BindView(R.id.prompt_text)
    TextView promptTextTv;
    @BindView(R.id.prompt_subtext_tv)
    TextView promptSubtextTv;
    @BindView(R.id.positive_action_tv)
    TextView positiveActionTv;
    @BindView(R.id.negative_action_tv)
    TextView negativeActionTv;
    @BindView(R.id.positive_action_container)
    FrameLayout positiveActionContainer;
    @BindView(R.id.negative_action_container)
    FrameLayout negativeActionContainer;

    /**
     * Read only by setupUI. Each defaults to false or null, so any part that is never set stays
     * hidden.
     */
    private boolean showSkip;
    private boolean showImgurLogo;
    private String title;
    private String text;
    private SpannableStringBuilder subtextSsb;
    private String positiveActionText;
    private String negativeActionText;
    /**
     * A null callback means the matching click only dismisses the dialog.
     */
    private Runnable skipAction;
    private Runnable positiveAction;
    private Runnable negativeAction;

    /**
     * Returns a fresh instance with every part hidden until setters fill it in.
     */
    public static PreviewPostDialogFragment newInstance() {
        return new PreviewPostDialogFragment();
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

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The prompt lays out its own title view, so the window title bar is turned off. This
        // request must come before the dialog's content is set, which is why it is made here.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(2130968747, container, false);

        // Binding has to come before setupUI, because setupUI reads the bound views.
        unbinder = ButterKnife.bind(this, view);

        setupUI();

        return view;
    }

    /**
     * Maps each setting onto its view. The booleans choose VISIBLE or GONE, and a text part is
     * shown only when its text is non-empty, so null and "" both hide it. Example: setTitle("")
     * hides the title, while setTitle("Post?") shows it.
     */
    private void setupUI() {
        skipActionTv.setVisibility(showSkip ? View.VISIBLE : View.GONE);
        imgurLogoIv.setVisibility(showImgurLogo ? View.VISIBLE : View.GONE);

        // hook up the title
        if (TextUtils.isEmpty(title)) {
            promptTitleTv.setVisibility(View.GONE);
        } else {
            promptTitleTv.setText(title);
            promptTitleTv.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(text)) {
            promptTextTv.setVisibility(View.GONE);
        } else {
            promptTextTv.setText(text);
            promptTextTv.setVisibility(View.VISIBLE);
        }

        // TextUtils.isEmpty accepts any CharSequence, so the builder is checked the same way as
        // the strings; setSubtext("") yields an empty builder and hides the subtext.
        if (TextUtils.isEmpty(subtextSsb)) {
            promptSubtextTv.setVisibility(View.GONE);
        } else {
            // The SPANNABLE buffer type stores the text as a Spannable, so spans set on the
            // builder stay applied.
            promptSubtextTv.setText(subtextSsb, TextView.BufferType.SPANNABLE);
            promptSubtextTv.setVisibility(View.VISIBLE);
        }

        // The whole container is hidden, not just its label, so an empty action text also removes
        // the click target. Example: a positive text with no negative text shows only the positive
        // container, with the first of its two backgrounds. Setting both texts picks the second
        // background for each container.
        if (TextUtils.isEmpty(positiveActionText)) {
            positiveActionContainer.setVisibility(View.GONE);
        } else {
            positiveActionTv.setText(positiveActionText);
            // background depends on whether the negative action shares the footer
            int backgroundDrawableRes = TextUtils.isEmpty(negativeActionText)
                ? 2130837776
                : 2130837775;
            positiveActionContainer.setBackgroundResource(backgroundDrawableRes);
            positiveActionContainer.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(negativeActionText)) {
            negativeActionContainer.setVisibility(View.GONE);
        } else {
            negativeActionTv.setText(negativeActionText);
            // background depends on whether the positive action shares the footer
            int backgroundDrawableRes = TextUtils.isEmpty(positiveActionText)
                ? 2130837779
                : 2130837778;
            negativeActionContainer.setBackgroundResource(backgroundDrawableRes);
            negativeActionContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each setter only stores its value and returns this for chaining.
     */
    public PreviewPostDialogFragment setShowSkip(boolean showSkip) {
        this.showSkip = showSkip;
        return this;
    }

    public PreviewPostDialogFragment setShowImgurLogo(boolean showImgurLogo) {
        this.showImgurLogo = showImgurLogo;
        return this;
    }

    public PreviewPostDialogFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    public PreviewPostDialogFragment setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * Wraps plain text in a builder, so both subtext setters feed the same field; whichever is
     * called last wins.
     */
    public PreviewPostDialogFragment setSubtext(String subtext) {
        this.subtextSsb = new SpannableStringBuilder(subtext);
        return this;
    }

    public PreviewPostDialogFragment setSubtextSsb(SpannableStringBuilder subtextSsb) {
        this.subtextSsb = subtextSsb;
        return this;
    }

    public PreviewPostDialogFragment setPositiveActionText(String positiveActionText) {
        this.positiveActionText = positiveActionText;
        return this;
    }

    public PreviewPostDialogFragment setNegativeActionText(String negativeActionText) {
        this.negativeActionText = negativeActionText;
        return this;
    }

    public PreviewPostDialogFragment setSkipAction(Runnable skipAction) {
        this.skipAction = skipAction;
        return this;
    }

    public PreviewPostDialogFragment setPositiveAction(Runnable positiveAction) {
        this.positiveAction = positiveAction;
        return this;
    }

    public PreviewPostDialogFragment setNegativeAction(Runnable negativeAction) {
        this.negativeAction = negativeAction;
        return this;
    }

    /**
     * Shows the prompt under a fixed tag, so every prompt shown this way shares that tag.
     */
    public void show(FragmentManager manager) {
        show(manager, "preview_prompt");
    }

    /**
     * The skip, positive and negative clicks all follow the same order: the dialog is dismissed
     * first, then the callback runs if it is non-null.
     */
    @OnClick({
        R.id.skip_tv
    })
    public void onSkipActionClick() {
        dismiss();
        if (skipAction != null) {
            skipAction.run();
        }
    }

    @OnClick({
        R.id.positive_action_container
    })
    public void onPositiveActionClick() {
        dismiss();
        if (positiveAction != null) {
            positiveAction.run();
        }
    }

    @OnClick({
        R.id.negative_action_container
    })
    public void onNegativeActionClick() {
        dismiss();
        if (negativeAction != null) {
            negativeAction.run();
        }
    }

    @Override
    public void onDestroy() {
        // The check matters because unbinder is null when onCreateView never ran, and unbind
        // throws if it is called a second time.
        if (unbinder != null) {
            unbinder.unbind();
        }

        // Dropping the callbacks releases whatever objects they capture once the dialog is
        // destroyed.
        skipAction = null;
        positiveAction = null;
        negativeAction = null;

        super.onDestroy();
    }
}
