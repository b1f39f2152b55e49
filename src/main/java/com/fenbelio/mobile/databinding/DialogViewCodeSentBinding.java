/*
 * Binds the dialog_view_code_sent layout, whose FrameLayout root holds one required
 * AppCompatTextView. inflate loads the layout unattached, optionally adds it to the parent, and
 * delegates to bind, which checks the single child and builds the holder.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class DialogViewCodeSentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView messageTv;

  private DialogViewCodeSentBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView messageTv) {
    this.rootView = rootView;
    this.messageTv = messageTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewCodeSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself; addView does that when requested, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static DialogViewCodeSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_view_code_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewCodeSentBinding bind(@NonNull View rootView) {
    // With just one lookup, no labelled block is needed: the missing case throws directly with the
    // resource name of messageTv.
    int id = R.id.messageTv;
    AppCompatTextView messageTv = ViewBindings.findChildViewById(rootView, id);
    if (messageTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DialogViewCodeSentBinding((FrameLayout) rootView, messageTv);
  }
}
