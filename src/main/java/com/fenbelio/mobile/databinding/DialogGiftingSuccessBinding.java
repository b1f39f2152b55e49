/*
 * Holds the gifting success dialog's root LinearLayout, close button and subtitle; inflate looks
 * up the two children once and passes them to the private constructor.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;

/**
 * Holds the views of the gifting success dialog's layout (dialog_gifting_success) that
 * GiftingSuccessDialogFragment uses: the subtitle and the close button.
 */
public final class DialogGiftingSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeBt;

  @NonNull
  public final TextView subtitle;

  private DialogGiftingSuccessBinding(@NonNull LinearLayout rootView, @NonNull Button closeBt,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.closeBt = closeBt;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand when attachToParent is true, so the binding wraps the
    // layout's root rather than parent, which must then be non-null.
    View root = inflater.inflate(R.layout.dialog_gifting_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each view is cast to its field type; a view of another type under close_bt or subtitle
    // throws ClassCastException here, as does a root that is not a LinearLayout.
    return new DialogGiftingSuccessBinding((LinearLayout) root,
        (Button) root.findViewById(R.id.close_bt), (TextView) root.findViewById(R.id.subtitle));
  }
}
