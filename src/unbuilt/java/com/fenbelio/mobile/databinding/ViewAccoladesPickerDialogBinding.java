/*
 * Binds the accolades picker dialog layout, which is inflated directly into a caller's parent so
 * the parent serves as the root. bind asks ViewBindings.a for seven ids in a fixed order and
 * builds the binding only when every result is non-null. On the first null it leaves the labelled
 * block and throws with that id's resource name. Because the fields come only from that path, an
 * instance always carries all seven views.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ViewAccoladesPickerDialogBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView accoladesRecyclerView;

  @NonNull
  public final AppCompatTextView accoladesTodayInfoTextView;

  /**
   * awardAccoladeButton is typed as a plain View, so the layout may use any view class for it.
   */
  @NonNull
  public final View awardAccoladeButton;

  @NonNull
  public final ProgressBar awardAccoladeLoadingSpinner;

  @NonNull
  public final AppCompatTextView awardAccoladeTextView;

  @NonNull
  public final AppCompatImageView infoButtonView;

  @NonNull
  public final AppCompatTextView titleTextView;

  private ViewAccoladesPickerDialogBinding(@NonNull View rootView,
      @NonNull RecyclerView accoladesRecyclerView,
      @NonNull AppCompatTextView accoladesTodayInfoTextView, @NonNull View awardAccoladeButton,
      @NonNull ProgressBar awardAccoladeLoadingSpinner,
      @NonNull AppCompatTextView awardAccoladeTextView, @NonNull AppCompatImageView infoButtonView,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.accoladesRecyclerView = accoladesRecyclerView;
    this.accoladesTodayInfoTextView = accoladesTodayInfoTextView;
    this.awardAccoladeButton = awardAccoladeButton;
    this.awardAccoladeLoadingSpinner = awardAccoladeLoadingSpinner;
    this.awardAccoladeTextView = awardAccoladeTextView;
    this.infoButtonView = infoButtonView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static ViewAccoladesPickerDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each call, so after a break it still names the view that came back
    // null. For example, with the recycler view and today-info text present but the award button
    // absent, id is R.id.award_accolade_button when the exception is thrown.
    missingId: {
      id = R.id.accolades_recycler_view;
      RecyclerView accoladesRecyclerView = ViewBindings.a(rootView, id);
      if (accoladesRecyclerView == null) {
        break missingId;
      }

      id = R.id.accolades_today_info_text_view;
      AppCompatTextView accoladesTodayInfoTextView = ViewBindings.a(rootView, id);
      if (accoladesTodayInfoTextView == null) {
        break missingId;
      }

      id = R.id.award_accolade_button;
      View awardAccoladeButton = ViewBindings.a(rootView, id);
      if (awardAccoladeButton == null) {
        break missingId;
      }

      id = R.id.award_accolade_loading_spinner;
      ProgressBar awardAccoladeLoadingSpinner = ViewBindings.a(rootView, id);
      if (awardAccoladeLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.award_accolade_text_view;
      AppCompatTextView awardAccoladeTextView = ViewBindings.a(rootView, id);
      if (awardAccoladeTextView == null) {
        break missingId;
      }

      id = R.id.info_button_view;
      AppCompatImageView infoButtonView = ViewBindings.a(rootView, id);
      if (infoButtonView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.a(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reaching here means all seven results were non-null, matching the constructor's @NonNull
      // parameters.
      return new ViewAccoladesPickerDialogBinding(rootView, accoladesRecyclerView,
          accoladesTodayInfoTextView, awardAccoladeButton, awardAccoladeLoadingSpinner,
          awardAccoladeTextView, infoButtonView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewAccoladesPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation with an exception named parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This call adds the layout's views into parent, so bind searches parent and the binding's
    // root is that same parent.
    inflater.inflate(R.layout.view_accolades_picker_dialog, parent);
    return bind(parent);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
