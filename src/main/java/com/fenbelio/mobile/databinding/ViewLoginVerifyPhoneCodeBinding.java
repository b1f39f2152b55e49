package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.loginreg.views.CodeInputView;

/**
 * Binding for R.layout.view_login_verify_phone_code. The verify-code screen's content (VerifyCodeView): the code
 * input and its error text.
 */
public final class ViewLoginVerifyPhoneCodeBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final CodeInputView codeInputView;

  @NonNull
  public final TextView errorText;

  private ViewLoginVerifyPhoneCodeBinding(@NonNull ViewGroup rootView, @NonNull CodeInputView codeInputView, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.codeInputView = codeInputView;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  /**
   * The layout's root is a merge tag: its views are added to parent, which becomes the root.
   */
  @NonNull
  public static ViewLoginVerifyPhoneCodeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_login_verify_phone_code, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLoginVerifyPhoneCodeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.code_input_view;
      CodeInputView codeInputView = ViewBindings.findChildViewById(rootView, id);
      if (codeInputView == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      return new ViewLoginVerifyPhoneCodeBinding((ViewGroup) rootView, codeInputView, errorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
