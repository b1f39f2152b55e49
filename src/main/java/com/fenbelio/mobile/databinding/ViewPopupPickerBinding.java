/*
 * Wraps the view_popup_picker layout, whose root is a RoundedRippleRevealLinearLayout containing a
 * RecyclerView with id picker_rv. The inflate overloads create the root and pass it to bind. bind
 * casts the root, requires the RecyclerView and returns the binding, or throws naming picker_rv
 * when it is absent.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.RoundedRippleRevealLinearLayout;

public final class ViewPopupPickerBinding implements ViewBinding {
  @NonNull
  private final RoundedRippleRevealLinearLayout rootView;

  @NonNull
  public final RoundedRippleRevealLinearLayout pickerContainer;

  @NonNull
  public final RecyclerView pickerRv;

  private ViewPopupPickerBinding(@NonNull RoundedRippleRevealLinearLayout rootView,
      @NonNull RoundedRippleRevealLinearLayout pickerContainer, @NonNull RecyclerView pickerRv) {
    this.rootView = rootView;
    this.pickerContainer = pickerContainer;
    this.pickerRv = pickerRv;
  }

  @Override
  @NonNull
  public RoundedRippleRevealLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a given parent still supplies the root's layout params. The
    // manual addView below runs only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_popup_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RoundedRippleRevealLinearLayout pickerContainer = (RoundedRippleRevealLinearLayout) rootView;

      id = R.id.picker_rv;
      // The search covers the root's descendants. A view with this id but another type fails the
      // assignment with ClassCastException rather than the missing-id exception.
      RecyclerView pickerRv = ViewBindings.findChildViewById(rootView, id);
      if (pickerRv == null) {
        break missingId;
      }

      return new ViewPopupPickerBinding((RoundedRippleRevealLinearLayout) rootView, pickerContainer,
          pickerRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
