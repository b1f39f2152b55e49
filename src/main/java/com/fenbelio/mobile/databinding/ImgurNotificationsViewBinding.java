/*
 * Binds the notifications view's list, refresh layout and empty-state ViewStub onto a parent view
 * the caller supplies, rather than onto a root of its own. Inflation attaches the layout's
 * contents directly into parent and then binds parent, so getRoot returns that same parent.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ImgurNotificationsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView notificationsList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ViewStub stubEmptyNotifications;

  private ImgurNotificationsViewBinding(@NonNull View rootView,
      @NonNull RecyclerView notificationsList, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ViewStub stubEmptyNotifications) {
    this.rootView = rootView;
    this.notificationsList = notificationsList;
    this.refreshLayout = refreshLayout;
    this.stubEmptyNotifications = stubEmptyNotifications;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgurNotificationsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Inflation here always attaches to parent, so a null parent is rejected before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent, so
    // there is no attachToParent flag and no addView step.
    inflater.inflate(R.layout.imgur_notifications_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ImgurNotificationsViewBinding bind(@NonNull View rootView) {
    // Lookups run in the order list, refresh layout, stub, and id keeps the last ID tried, so the
    // exception names the first one missing. For example, if the list is found but the refresh
    // layout is not, the message names refresh_layout.
    int id;
    missingId: {
      id = R.id.notifications_list;
      RecyclerView notificationsList = ViewBindings.findChildViewById(rootView, id);
      if (notificationsList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.stub_empty_notifications;
      ViewStub stubEmptyNotifications = ViewBindings.findChildViewById(rootView, id);
      if (stubEmptyNotifications == null) {
        break missingId;
      }

      return new ImgurNotificationsViewBinding(rootView, notificationsList, refreshLayout,
          stubEmptyNotifications);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
