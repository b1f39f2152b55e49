/*
 * Binds the three children of view_imgur_button: the button text, an icon and a loading-indicator
 * ProgressBar. The layout is inflated directly into the given parent, which is then used as the
 * root. bind searches it in the order text, icon, indicator and names the first missing id in a
 * NullPointerException.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbelio.mobile.R;

public final class ViewImgurButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar loadingIndicator;

  private ViewImgurButtonBinding(@NonNull View rootView, @NonNull TextView buttonText, @NonNull ImageView icon, @NonNull ProgressBar loadingIndicator) {
    this.rootView = rootView;
    this.buttonText = buttonText;
    this.icon = icon;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImgurButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent is required because the views are added to it and it becomes the result of
    // getRoot.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_imgur_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewImgurButtonBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      // Checked only once button_text exists. If icon is absent, id stays R.id.icon and the
      // message reports that name.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // All three views exist by this point, so every public field of the binding is non-null.
      return new ViewImgurButtonBinding(rootView, buttonText, icon, loadingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
