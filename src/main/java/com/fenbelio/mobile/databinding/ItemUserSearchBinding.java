/*
 * Binds the user search item layout, whose root is itself the UserSearchItemView, so there are no
 * child lookups. bind rejects null and then casts the root, exposing it through both getRoot and
 * userSearchItemView, which refer to one instance.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.messaging.view.UserSearchItemView;

public final class ItemUserSearchBinding implements ViewBinding {
  @NonNull
  private final UserSearchItemView rootView;

  @NonNull
  public final UserSearchItemView userSearchItemView;

  private ItemUserSearchBinding(@NonNull UserSearchItemView rootView,
      @NonNull UserSearchItemView userSearchItemView) {
    this.rootView = rootView;
    this.userSearchItemView = userSearchItemView;
  }

  @Override
  @NonNull
  public UserSearchItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. Attaching happens below on request and fails at addView
    // with a null parent.
    View root = inflater.inflate(R.layout.item_user_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserSearchBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    UserSearchItemView userSearchItemView = (UserSearchItemView) rootView;
    return new ItemUserSearchBinding((UserSearchItemView) rootView, userSearchItemView);
  }
}
