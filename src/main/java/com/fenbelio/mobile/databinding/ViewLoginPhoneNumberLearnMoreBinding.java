package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbelio.mobile.R;

/**
 * Binding for R.layout.view_login_phone_number_learn_more. The phone number learn-more screen's
 * content (PhoneNumberLearnMoreView): the text on why the number is asked for.
 */
public final class ViewLoginPhoneNumberLearnMoreBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final TextView fieldLabelText;

  private ViewLoginPhoneNumberLearnMoreBinding(@NonNull ViewGroup rootView, @NonNull TextView fieldLabelText) {
    this.rootView = rootView;
    this.fieldLabelText = fieldLabelText;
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
  public static ViewLoginPhoneNumberLearnMoreBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_login_phone_number_learn_more, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLoginPhoneNumberLearnMoreBinding bind(@NonNull View rootView) {
    int id = R.id.field_label_text;
    TextView fieldLabelText = ViewBindings.findChildViewById(rootView, id);
    if (fieldLabelText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ViewLoginPhoneNumberLearnMoreBinding((ViewGroup) rootView, fieldLabelText);
  }
}
