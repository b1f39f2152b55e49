/*
 * Binds the dark alert dialog layout: a LinearLayout root with a title, subtitle, image, text, a
 * content container, and positive and negative actions, each with its own text. Both inflate
 * overloads end in bind, which looks up every child by id in a fixed order and fails on the first
 * one absent, so a returned binding always has all nine views.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

/**
 * Binding for dialog_alert_dark.
 */
public final class DialogAlertDarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView dialogSubtitle;

  @NonNull
  public final ImageView dialogImageView;

  @NonNull
  public final TextView dialogText;

  @NonNull
  public final FrameLayout dialogViewContainer;

  @NonNull
  public final FrameLayout positiveAction;

  @NonNull
  public final TextView positiveActionText;

  @NonNull
  public final FrameLayout negativeAction;

  @NonNull
  public final TextView negativeActionText;

  private DialogAlertDarkBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogTitle, @NonNull TextView dialogSubtitle, @NonNull ImageView dialogImageView, @NonNull TextView dialogText, @NonNull FrameLayout dialogViewContainer, @NonNull FrameLayout positiveAction, @NonNull TextView positiveActionText, @NonNull FrameLayout negativeAction, @NonNull TextView negativeActionText) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.dialogSubtitle = dialogSubtitle;
    this.dialogImageView = dialogImageView;
    this.dialogText = dialogText;
    this.dialogViewContainer = dialogViewContainer;
    this.positiveAction = positiveAction;
    this.positiveActionText = positiveActionText;
    this.negativeAction = negativeAction;
    this.negativeActionText = negativeActionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root gets no LayoutParams from its layout attributes until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards, because inflating with attachToRoot true would
    // return parent instead of this root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_alert_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertDarkBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; it is read only after a break.
    int id;
    // The labeled block stands in for nine nested ifs: each step sets id before its lookup, so a
    // break leaves id naming exactly the view that was missing.
    missingId: {
      id = R.id.dialog_title;
      // findChildViewById searches only below rootView, not rootView itself.
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_subtitle;
      TextView dialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubtitle == null) {
        break missingId;
      }

      id = R.id.dialog_image_view;
      ImageView dialogImageView = ViewBindings.findChildViewById(rootView, id);
      if (dialogImageView == null) {
        break missingId;
      }

      id = R.id.dialog_text;
      TextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      id = R.id.dialog_view_container;
      FrameLayout dialogViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogViewContainer == null) {
        break missingId;
      }

      id = R.id.positive_action;
      FrameLayout positiveAction = ViewBindings.findChildViewById(rootView, id);
      if (positiveAction == null) {
        break missingId;
      }

      id = R.id.positive_action_text;
      TextView positiveActionText = ViewBindings.findChildViewById(rootView, id);
      if (positiveActionText == null) {
        break missingId;
      }

      id = R.id.negative_action;
      FrameLayout negativeAction = ViewBindings.findChildViewById(rootView, id);
      if (negativeAction == null) {
        break missingId;
      }

      id = R.id.negative_action_text;
      TextView negativeActionText = ViewBindings.findChildViewById(rootView, id);
      if (negativeActionText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; rootView must be a LinearLayout or the cast
      // throws ClassCastException.
      return new DialogAlertDarkBinding((LinearLayout) rootView, dialogTitle, dialogSubtitle, dialogImageView, dialogText, dialogViewContainer, positiveAction, positiveActionText, negativeAction, negativeActionText);
    }
    // Example: if dialog_title and dialog_subtitle are found but dialog_image_view is not, id is
    // R.id.dialog_image_view and the message ends with its full resource name, such as
    // com.fenbelio.mobile:id/dialog_image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
