/*
 * Wraps the dialog_mute_user layout in a typed holder for its two buttons, two text views and root
 * panel. Callers either use an inflate overload, which always ends in bind, or call bind directly
 * on a root that is already inflated. bind resolves each child by id, stops at the first one that
 * is absent and throws an exception naming it. Otherwise it hands every view to the private
 * constructor. The instance keeps only final references, so it reflects the view tree as it was
 * when binding happened.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class DialogMuteUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dialogMuteBtnNegative;

  @NonNull
  public final Button dialogMuteBtnPositive;

  @NonNull
  public final TextView dialogMuteMessage;

  @NonNull
  public final TextView dialogMuteTitle;

  /**
   * Holds the same object as rootView, because bind casts the root itself rather than looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout parentPanel;

  private DialogMuteUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogMuteBtnNegative, @NonNull Button dialogMuteBtnPositive,
      @NonNull TextView dialogMuteMessage, @NonNull TextView dialogMuteTitle,
      @NonNull ConstraintLayout parentPanel) {
    this.rootView = rootView;
    this.dialogMuteBtnNegative = dialogMuteBtnNegative;
    this.dialogMuteBtnPositive = dialogMuteBtnPositive;
    this.dialogMuteMessage = dialogMuteMessage;
    this.dialogMuteTitle = dialogMuteTitle;
    this.parentPanel = parentPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMuteUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so the parent only supplies layout parameters; attaching
   * happens afterwards by hand. A null parent with attachToParent true therefore fails at addView.
   */
  @NonNull
  public static DialogMuteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_mute_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMuteUserBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block lets every failed lookup jump to the shared error path below, with id
    // still holding the failing resource. Reaching the return means all four children were found.
    missingId: {
      id = R.id.dialog_mute_btn_negative;
      Button dialogMuteBtnNegative = ViewBindings.findChildViewById(rootView, id);
      if (dialogMuteBtnNegative == null) {
        break missingId;
      }

      id = R.id.dialog_mute_btn_positive;
      Button dialogMuteBtnPositive = ViewBindings.findChildViewById(rootView, id);
      if (dialogMuteBtnPositive == null) {
        break missingId;
      }

      id = R.id.dialog_mute_message;
      TextView dialogMuteMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMuteMessage == null) {
        break missingId;
      }

      id = R.id.dialog_mute_title;
      TextView dialogMuteTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogMuteTitle == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      ConstraintLayout parentPanel = (ConstraintLayout) rootView;

      return new DialogMuteUserBinding((ConstraintLayout) rootView, dialogMuteBtnNegative,
          dialogMuteBtnPositive, dialogMuteMessage, dialogMuteTitle, parentPanel);
    }
    // Turns the numeric id into its full resource name, so the exception message names the view
    // that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
