/*
 * Binds the view_notifications_badged layout into typed fields. Its root is a RelativeLayout
 * holding a StateImageView (notif_ic) and a TextView (notification_count). Inflating goes through
 * bind, which casts the root, finds each child by id in order, and throws a NullPointerException
 * naming the first id it could not find.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.StateImageView;

public final class ViewNotificationsBadgedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemNotifs;

  @NonNull
  public final StateImageView notifIc;

  @NonNull
  public final TextView notificationCount;

  private ViewNotificationsBadgedBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemNotifs, @NonNull StateImageView notifIc,
      @NonNull TextView notificationCount) {
    this.rootView = rootView;
    this.itemNotifs = itemNotifs;
    this.notifIc = notifIc;
    this.notificationCount = notificationCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationsBadgedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotificationsBadgedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent still supply the root's layout
    // params. Attaching happens by hand afterwards, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_notifications_badged, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationsBadgedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when every child exists.
      RelativeLayout itemNotifs = (RelativeLayout) rootView;

      id = R.id.notif_ic;
      StateImageView notifIc = ViewBindings.findChildViewById(rootView, id);
      if (notifIc == null) {
        break missingId;
      }

      id = R.id.notification_count;
      TextView notificationCount = ViewBindings.findChildViewById(rootView, id);
      if (notificationCount == null) {
        break missingId;
      }

      return new ViewNotificationsBadgedBinding((RelativeLayout) rootView, itemNotifs, notifIc,
          notificationCount);
    }
    // Turns the id left by the failed step into its full package:type/entry resource name. For
    // example, a missing notification_count ends the message with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
