/*
 * Holds the gifting dialog's ten views, looked up by id once in the private constructor from a
 * LinearLayout root. There is no bind method, so inflate is the only way to get an instance, and
 * every field keeps the view found at construction.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.GiftingMonthPicker;

/**
 * Holds the views of the gifting dialog's layout (dialog_fragment_gifting) that
 * GiftingDialogFragment uses.
 */
public final class DialogFragmentGiftingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btClose;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final GiftingMonthPicker giftingMonthPicker;

  @NonNull
  public final CheckBox checkboxAnonymous;

  @NonNull
  public final TextView iOSDisclaimer;

  @NonNull
  public final LinearLayout giftBtLayout;

  @NonNull
  public final TextView giftingBtMonthsText;

  @NonNull
  public final TextView giftingBtMonthsValue;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final ProgressBar loading;

  /**
   * findViewById on the root searches its whole subtree, including the root itself.
   */
  private DialogFragmentGiftingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.btClose = rootView.findViewById(R.id.bt_close);
    this.subtitleTv = rootView.findViewById(R.id.subtitle_tv);
    // findViewById is generic, so if a view with this id is not a GiftingMonthPicker, the
    // assignment throws ClassCastException.
    this.giftingMonthPicker = rootView.findViewById(R.id.gifting_month_picker);
    this.checkboxAnonymous = rootView.findViewById(R.id.checkbox_anonymous);
    this.iOSDisclaimer = rootView.findViewById(R.id.iOSDisclaimer);
    this.giftBtLayout = rootView.findViewById(R.id.gift_bt_layout);
    this.giftingBtMonthsText = rootView.findViewById(R.id.gifting_bt_months_text);
    this.giftingBtMonthsValue = rootView.findViewById(R.id.gifting_bt_months_value);
    this.disclaimer = rootView.findViewById(R.id.disclaimer);
    this.loading = rootView.findViewById(R.id.loading);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentGiftingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the layout's own view; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_fragment_gifting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws ClassCastException if the layout's root is not a LinearLayout; this cast runs before
    // any child lookup.
    return new DialogFragmentGiftingBinding((LinearLayout) root);
  }
}
