/*
 * Binds views that are inflated straight into an existing parent. inflate adds the layout's views
 * under parent and then binds parent itself, so the root is the caller's container rather than a
 * new view. bind looks up the avatar and name by id and keeps them with that root.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class UserSearchViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final TextView name;

  private UserSearchViewBinding(@NonNull View rootView, @NonNull AppCompatImageView avatar,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the detached-inflate bindings, this has no detached option; parent is required and
   * explicitly checked.
   */
  @NonNull
  public static UserSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's contents to parent, which is why parent, not
    // the returned view, is passed to bind.
    inflater.inflate(R.layout.user_search_view, parent);
    return bind(parent);
  }

  @NonNull
  public static UserSearchViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // No cast is made, so any View holding both ids can be bound.
      return new UserSearchViewBinding(rootView, avatar, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
