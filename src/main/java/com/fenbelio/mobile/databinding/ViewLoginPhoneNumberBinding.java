package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbelio.mobile.R;
import com.hbb20.CountryCodePicker;

/**
 * Binding for R.layout.view_login_phone_number. The phone number screen's content
 * (EnterPhoneNumberView): the country picker, the country code shown before the number, and the
 * number field.
 */
public final class ViewLoginPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final TextView countryCodeView;

  @NonNull
  public final EditText phoneNumberView;

  private ViewLoginPhoneNumberBinding(@NonNull ViewGroup rootView, @NonNull CountryCodePicker countryCodePicker, @NonNull TextView countryCodeView, @NonNull EditText phoneNumberView) {
    this.rootView = rootView;
    this.countryCodePicker = countryCodePicker;
    this.countryCodeView = countryCodeView;
    this.phoneNumberView = phoneNumberView;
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
  public static ViewLoginPhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_login_phone_number, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLoginPhoneNumberBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.country_code_picker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.country_code_view;
      TextView countryCodeView = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeView == null) {
        break missingId;
      }

      id = R.id.phone_number_view;
      EditText phoneNumberView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberView == null) {
        break missingId;
      }

      return new ViewLoginPhoneNumberBinding((ViewGroup) rootView, countryCodePicker, countryCodeView, phoneNumberView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
