/*
 * Binds one notification row, exposing its age text, body text, type dot and thumbnail. inflate
 * creates the row, optionally attaches it to a parent and passes it to bind. bind resolves the
 * four children in the order age, body, notif_type_dot and thumbnail, and throws with the first
 * missing one's resource name. Nothing is cast, so the root may be any View type.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

/**
 * View binding of notification_list_item: one row of the older notifications list.
 */
public final class NotificationListItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final TextView body;

  @NonNull
  public final AppCompatImageView notifTypeDot;

  @NonNull
  public final ImageView thumbnail;

  private NotificationListItemBinding(@NonNull View rootView, @NonNull TextView age,
      @NonNull TextView body, @NonNull AppCompatImageView notifTypeDot,
      @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.age = age;
    this.body = body;
    this.notifTypeDot = notifTypeDot;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is created detached, and attachToParent alone decides whether it is added. This
    // requires a non-null parent when it is true.
    View root = inflater.inflate(R.layout.notification_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. If body is absent, for example, age passes, the break
    // fires at body, and the message names body rather than a later view.
    missingId: {
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.notif_type_dot;
      AppCompatImageView notifTypeDot = ViewBindings.findChildViewById(rootView, id);
      if (notifTypeDot == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      return new NotificationListItemBinding(rootView, age, body, notifTypeDot, thumbnail);
    }
    // Reached only through a break, with id still holding the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
