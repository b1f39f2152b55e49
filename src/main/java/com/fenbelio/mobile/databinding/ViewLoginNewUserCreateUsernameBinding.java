/*
 * Binds five required views of the create-username layout after it has been inflated into a
 * caller-supplied parent, which then serves as the root. inflate adds the layout's views to that
 * parent and passes the parent to bind. bind looks up the header, error text, check image,
 * suggestions container and username field in that order, and at the first one absent it throws,
 * naming the id.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.OverflowToNextLineLayout;

/**
 * Binding for R.layout.view_login_new_user_create_username. The create-username screen's content (CreateUsernameView): the
 * username field with its availability mark, the error text and the suggested names.
 */
public final class ViewLoginNewUserCreateUsernameBinding implements ViewBinding {
  /**
   * Typed ViewGroup because bind casts its argument to one; binding a view that is not a container
   * fails at that cast.
   */
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final TextView availableUsernamesHeader;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final AppCompatImageView successCheckImage;

  @NonNull
  public final OverflowToNextLineLayout suggestionsContainer;

  @NonNull
  public final EditText usernameEdittext;

  private ViewLoginNewUserCreateUsernameBinding(@NonNull ViewGroup rootView, @NonNull TextView availableUsernamesHeader, @NonNull TextView errorText, @NonNull AppCompatImageView successCheckImage, @NonNull OverflowToNextLineLayout suggestionsContainer, @NonNull EditText usernameEdittext) {
    this.rootView = rootView;
    this.availableUsernamesHeader = availableUsernamesHeader;
    this.errorText = errorText;
    this.successCheckImage = successCheckImage;
    this.suggestionsContainer = suggestionsContainer;
    this.usernameEdittext = usernameEdittext;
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
  public static ViewLoginNewUserCreateUsernameBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the views to parent before bind runs, so every lookup below searches the parent's
    // descendants.
    inflater.inflate(R.layout.view_login_new_user_create_username, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLoginNewUserCreateUsernameBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The header is looked up first. If it alone is missing, id is
      // R.id.available_usernames_header and no later lookup runs.
      id = R.id.available_usernames_header;
      TextView availableUsernamesHeader = ViewBindings.findChildViewById(rootView, id);
      if (availableUsernamesHeader == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.success_check_image;
      AppCompatImageView successCheckImage = ViewBindings.findChildViewById(rootView, id);
      if (successCheckImage == null) {
        break missingId;
      }

      // The result is assigned as an OverflowToNextLineLayout. A view of another class under this
      // id fails the assignment with a ClassCastException, not the missing-view error.
      id = R.id.suggestions_container;
      OverflowToNextLineLayout suggestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsContainer == null) {
        break missingId;
      }

      id = R.id.username_edittext;
      EditText usernameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (usernameEdittext == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The ViewGroup cast requires the root to be a
      // container.
      return new ViewLoginNewUserCreateUsernameBinding((ViewGroup) rootView, availableUsernamesHeader, errorText, successCheckImage, suggestionsContainer, usernameEdittext);
    }
    // For example, with the username field absent, id stays R.id.username_edittext and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
