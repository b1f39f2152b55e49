/*
 * Binds the preview_post_prompt layout, whose root is a LinearLayout, to typed fields for the nine
 * child views the prompt dialog uses. inflate builds the layout and optionally attaches it. bind
 * looks each child up by ID and fails with a NullPointerException naming the first one missing;
 * otherwise it wraps them all. The fields are final and non-null once construction succeeds.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class PreviewPostPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgurLogoIv;

  /**
   * Each action has a container and a text view: the dialog sets the click listener and background
   * on the container and the label on the text view.
   */
  @NonNull
  public final FrameLayout negativeActionContainer;

  @NonNull
  public final TextView negativeActionTv;

  @NonNull
  public final FrameLayout positiveActionContainer;

  @NonNull
  public final TextView positiveActionTv;

  @NonNull
  public final TextView promptSubtextTv;

  @NonNull
  public final TextView promptTextTv;

  @NonNull
  public final TextView promptTitleTv;

  @NonNull
  public final TextView skipActionTv;

  /**
   * Same as the three-argument form with no parent, so the root gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static PreviewPostPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewPostPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call; addView does the attaching, so bind still
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.preview_post_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Private: instances only come from bind, after every view has been found.
   */
  private PreviewPostPromptBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgurLogoIv, @NonNull FrameLayout negativeActionContainer,
      @NonNull TextView negativeActionTv, @NonNull FrameLayout positiveActionContainer,
      @NonNull TextView positiveActionTv, @NonNull TextView promptSubtextTv,
      @NonNull TextView promptTextTv, @NonNull TextView promptTitleTv,
      @NonNull TextView skipActionTv) {
    this.rootView = rootView;
    this.imgurLogoIv = imgurLogoIv;
    this.negativeActionContainer = negativeActionContainer;
    this.negativeActionTv = negativeActionTv;
    this.positiveActionContainer = positiveActionContainer;
    this.positiveActionTv = positiveActionTv;
    this.promptSubtextTv = promptSubtextTv;
    this.promptTextTv = promptTextTv;
    this.promptTitleTv = promptTitleTv;
    this.skipActionTv = skipActionTv;
  }

  @NonNull
  public static PreviewPostPromptBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if both
    // negative_action_tv and skip_action_tv are absent, only negative_action_tv is named in the
    // exception.
    missingId: {
      AppCompatImageView imgurLogoIv = ViewBindings.findChildViewById(rootView, R.id.imgur_logo_iv);
      if (imgurLogoIv == null) {
        id = R.id.imgur_logo_iv;
        break missingId;
      }

      FrameLayout negativeActionContainer = ViewBindings.findChildViewById(rootView, R.id.negative_action_container);
      if (negativeActionContainer == null) {
        id = R.id.negative_action_container;
        break missingId;
      }

      TextView negativeActionTv = ViewBindings.findChildViewById(rootView, R.id.negative_action_tv);
      if (negativeActionTv == null) {
        id = R.id.negative_action_tv;
        break missingId;
      }

      FrameLayout positiveActionContainer = ViewBindings.findChildViewById(rootView, R.id.positive_action_container);
      if (positiveActionContainer == null) {
        id = R.id.positive_action_container;
        break missingId;
      }

      TextView positiveActionTv = ViewBindings.findChildViewById(rootView, R.id.positive_action_tv);
      if (positiveActionTv == null) {
        id = R.id.positive_action_tv;
        break missingId;
      }

      TextView promptSubtextTv = ViewBindings.findChildViewById(rootView, R.id.prompt_subtext_tv);
      if (promptSubtextTv == null) {
        id = R.id.prompt_subtext_tv;
        break missingId;
      }

      TextView promptTextTv = ViewBindings.findChildViewById(rootView, R.id.prompt_text_tv);
      if (promptTextTv == null) {
        id = R.id.prompt_text_tv;
        break missingId;
      }

      TextView promptTitleTv = ViewBindings.findChildViewById(rootView, R.id.prompt_title_tv);
      if (promptTitleTv == null) {
        id = R.id.prompt_title_tv;
        break missingId;
      }

      TextView skipActionTv = ViewBindings.findChildViewById(rootView, R.id.skip_action_tv);
      if (skipActionTv == null) {
        id = R.id.skip_action_tv;
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new PreviewPostPromptBinding((LinearLayout) rootView, imgurLogoIv,
          negativeActionContainer, negativeActionTv, positiveActionContainer, positiveActionTv,
          promptSubtextTv, promptTextTv, promptTitleTv, skipActionTv);
    }
    // getResourceName gives the full package:type/entry name of the recorded ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
