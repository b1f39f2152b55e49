/*
 * View binding for dialog_gdpr_consent, which holds the LinearLayout root and five TextViews:
 * confirm and decline buttons, confirm and decline labels, and the consent body text. inflate
 * always inflates without attaching, then adds the root to parent when attachToParent is true, and
 * finally calls bind. bind resolves the five ids in a fixed order and builds the binding only when
 * all are present. Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;

public final class DialogGdprConsentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogGdprConsentTvBtnConfirm;

  @NonNull
  public final TextView dialogGdprConsentTvBtnDecline;

  @NonNull
  public final TextView dialogGdprConsentTvConfirm;

  @NonNull
  public final TextView dialogGdprConsentTvConsentContent;

  @NonNull
  public final TextView dialogGdprConsentTvDecline;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private DialogGdprConsentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogGdprConsentTvBtnConfirm,
      @NonNull TextView dialogGdprConsentTvBtnDecline, @NonNull TextView dialogGdprConsentTvConfirm,
      @NonNull TextView dialogGdprConsentTvConsentContent,
      @NonNull TextView dialogGdprConsentTvDecline) {
    this.rootView = rootView;
    this.dialogGdprConsentTvBtnConfirm = dialogGdprConsentTvBtnConfirm;
    this.dialogGdprConsentTvBtnDecline = dialogGdprConsentTvBtnDecline;
    this.dialogGdprConsentTvConfirm = dialogGdprConsentTvConfirm;
    this.dialogGdprConsentTvConsentContent = dialogGdprConsentTvConsentContent;
    this.dialogGdprConsentTvDecline = dialogGdprConsentTvDecline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGdprConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGdprConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately by addView so that bind always receives the inflated root, not
    // parent.
    View root = inflater.inflate(R.layout.dialog_gdpr_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGdprConsentBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order: button confirm, button decline, confirm, consent
    // content, decline. When several views are missing, only the first in that order is reported.
    missingId: {
      id = R.id.dialog_gdpr_consent_tv_btn_confirm;
      TextView dialogGdprConsentTvBtnConfirm = rootView.findViewById(id);
      if (dialogGdprConsentTvBtnConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_gdpr_consent_tv_btn_decline;
      TextView dialogGdprConsentTvBtnDecline = rootView.findViewById(id);
      if (dialogGdprConsentTvBtnDecline == null) {
        break missingId;
      }

      id = R.id.dialog_gdpr_consent_tv_confirm;
      TextView dialogGdprConsentTvConfirm = rootView.findViewById(id);
      if (dialogGdprConsentTvConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_gdpr_consent_tv_consent_content;
      TextView dialogGdprConsentTvConsentContent = rootView.findViewById(id);
      if (dialogGdprConsentTvConsentContent == null) {
        break missingId;
      }

      id = R.id.dialog_gdpr_consent_tv_decline;
      TextView dialogGdprConsentTvDecline = rootView.findViewById(id);
      if (dialogGdprConsentTvDecline == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root element; the constructor argument order must match
      // the field order above.
      return new DialogGdprConsentBinding((LinearLayout) rootView, dialogGdprConsentTvBtnConfirm,
          dialogGdprConsentTvBtnDecline, dialogGdprConsentTvConfirm,
          dialogGdprConsentTvConsentContent, dialogGdprConsentTvDecline);
    }
    // id still holds the resource that failed, because each lookup assigns it before calling
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
