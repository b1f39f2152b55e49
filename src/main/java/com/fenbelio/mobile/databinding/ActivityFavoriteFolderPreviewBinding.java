/*
 * Gives typed access to the views of the favorite-folder preview layout, whose root is a
 * FrameLayout. inflate inflates the layout, optionally adds it to a parent, then passes the root
 * to bind. bind looks up each required child by id and builds the instance only when all of them
 * are present. The first missing child stops the lookup, and its resource name goes into a
 * NullPointerException. The root view is stored twice, as rootView for getRoot and as
 * mainContainer.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.ActionEditText;

public final class ActivityFavoriteFolderPreviewBinding implements ViewBinding {
  /**
   * Same object as mainContainer; returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final FrameLayout cancelContainter;

  @NonNull
  public final AppCompatTextView deleteButton;

  @NonNull
  public final ProgressBar deleteLoadingIndicator;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatTextView doneButton;

  @NonNull
  public final ActionEditText folderNameEditView;

  @NonNull
  public final TextView folderNameTitle;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final FrameLayout mainContainer;

  /**
   * Holds the stub itself. A ViewStub replaces itself in its parent once inflated, so after that
   * this field no longer refers to a view in the hierarchy.
   */
  @NonNull
  public final ViewStub privacyPickerStub;

  @NonNull
  public final TextView privacySettingTitle;

  @NonNull
  public final AppCompatTextView privacyToggleView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static ActivityFavoriteFolderPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteFolderPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_favorite_folder_preview, parent, false);
    // Passing false to the inflater makes it return the layout root instead of parent, and
    // attaching by hand afterwards keeps that result for bind. A true attachToParent with a null
    // parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ActivityFavoriteFolderPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView cancelButton, @NonNull FrameLayout cancelContainter,
      @NonNull AppCompatTextView deleteButton, @NonNull ProgressBar deleteLoadingIndicator,
      @NonNull View dividerView, @NonNull AppCompatTextView doneButton,
      @NonNull ActionEditText folderNameEditView, @NonNull TextView folderNameTitle,
      @NonNull ProgressBar loadingIndicator, @NonNull FrameLayout mainContainer,
      @NonNull ViewStub privacyPickerStub, @NonNull TextView privacySettingTitle,
      @NonNull AppCompatTextView privacyToggleView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.cancelContainter = cancelContainter;
    this.deleteButton = deleteButton;
    this.deleteLoadingIndicator = deleteLoadingIndicator;
    this.dividerView = dividerView;
    this.doneButton = doneButton;
    this.folderNameEditView = folderNameEditView;
    this.folderNameTitle = folderNameTitle;
    this.loadingIndicator = loadingIndicator;
    this.mainContainer = mainContainer;
    this.privacyPickerStub = privacyPickerStub;
    this.privacySettingTitle = privacySettingTitle;
    this.privacyToggleView = privacyToggleView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityFavoriteFolderPreviewBinding bind(@NonNull View rootView) {
    // On a missing required view, break out with its id.
    int id;
    missingId: {
      id = R.id.cancel_button;
      // findChildViewById returns the view typed as the local variable, so a view with this id of
      // another type would throw ClassCastException on assignment.
      AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cancel_containter;
      FrameLayout cancelContainter = ViewBindings.findChildViewById(rootView, id);
      if (cancelContainter == null) {
        break missingId;
      }

      id = R.id.delete_button;
      AppCompatTextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.delete_loading_indicator;
      ProgressBar deleteLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (deleteLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.done_button;
      AppCompatTextView doneButton = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in field order. For example, if done_button is absent, the cancel button, its
      // container, the delete button, the delete indicator and the divider have already been
      // found, id is left at R.id.done_button, and the later ids are never searched.
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.folder_name_edit_view;
      ActionEditText folderNameEditView = ViewBindings.findChildViewById(rootView, id);
      if (folderNameEditView == null) {
        break missingId;
      }

      id = R.id.folder_name_title;
      TextView folderNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (folderNameTitle == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // The main container is the root itself, so it is cast instead of searched for and has no
      // missing-id check. id keeps the previous value here, but it is not read before the next
      // assignment.
      FrameLayout mainContainer = (FrameLayout) rootView;

      id = R.id.privacy_picker_stub;
      ViewStub privacyPickerStub = ViewBindings.findChildViewById(rootView, id);
      if (privacyPickerStub == null) {
        break missingId;
      }

      id = R.id.privacy_setting_title;
      TextView privacySettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacySettingTitle == null) {
        break missingId;
      }

      id = R.id.privacy_toggle_view;
      AppCompatTextView privacyToggleView = ViewBindings.findChildViewById(rootView, id);
      if (privacyToggleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All required views were found; rootView is cast again for the private root field.
      return new ActivityFavoriteFolderPreviewBinding((FrameLayout) rootView, cancelButton, cancelContainter, deleteButton, deleteLoadingIndicator, dividerView, doneButton, folderNameEditView, folderNameTitle, loadingIndicator, mainContainer, privacyPickerStub, privacySettingTitle, privacyToggleView, toolbar);
    }
    // Only reached by a break, so id is the first required id that was not found. getResourceName
    // turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
