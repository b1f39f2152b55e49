/*
 * Binds the stubbed_empty_notifications_view layout, whose ScrollView root holds an
 * AppCompatImageView and a TextView. The inflate overloads inflate the layout and pass it to bind,
 * which finds both children by id and builds the binding; bind can also be given a view inflated
 * elsewhere.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class StubbedEmptyNotificationsViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView imageview;

  @NonNull
  public final TextView label;

  /**
   * Refers to the root ScrollView itself, the same object getRoot returns.
   */
  @NonNull
  public final ScrollView noNotificationsContainer;

  private StubbedEmptyNotificationsViewBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView imageview, @NonNull TextView label,
      @NonNull ScrollView noNotificationsContainer) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.label = label;
    this.noNotificationsContainer = noNotificationsContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubbedEmptyNotificationsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubbedEmptyNotificationsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout parameters only; when
    // attachToParent is true the parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.stubbed_empty_notifications_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubbedEmptyNotificationsViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out so its id can be reported.
    int id;
    missingId: {
      id = R.id.imageview;
      AppCompatImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported by id
      // before a wrongly typed root can raise ClassCastException.
      ScrollView noNotificationsContainer = (ScrollView) rootView;

      return new StubbedEmptyNotificationsViewBinding((ScrollView) rootView, imageview, label,
          noNotificationsContainer);
    }
    // For example, with imageview present but label absent, id still holds R.id.label and the
    // message names it in package:id/label form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
