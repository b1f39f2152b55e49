/*
 * Binds the accolades picker selection ribbon, which is inflated directly into a caller-supplied
 * parent, making that parent the root. bind needs just one child, the ribbon text view, and throws
 * with its resource name when it is absent.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ViewAccoladesPickerSelectionRibbonBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView ribbonTextView;

  private ViewAccoladesPickerSelectionRibbonBinding(@NonNull View rootView,
      @NonNull AppCompatTextView ribbonTextView) {
    this.rootView = rootView;
    this.ribbonTextView = ribbonTextView;
  }

  @NonNull
  public static ViewAccoladesPickerSelectionRibbonBinding bind(@NonNull View rootView) {
    int id = R.id.ribbon_text_view;
    AppCompatTextView ribbonTextView = ViewBindings.findChildViewById(rootView, id);
    if (ribbonTextView == null) {
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    return new ViewAccoladesPickerSelectionRibbonBinding(rootView, ribbonTextView);
  }

  @NonNull
  public static ViewAccoladesPickerSelectionRibbonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with an exception named parent, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This call adds the layout's views to parent, so bind runs on parent and the binding's root
    // is the parent passed in.
    inflater.inflate(R.layout.view_accolades_picker_selection_ribbon, parent);
    return bind(parent);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
