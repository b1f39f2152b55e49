/*
 * Binds a blocked-user list item: inflate produces the layout's view tree, and bind finds the
 * avatar, unblock label and username by id under the root, then keeps them with the root
 * LinearLayout in final fields. A successful bind means all three lookups succeeded. Otherwise a
 * NullPointerException names the first missing id, checked in the order avatar, unblock_textview,
 * username.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ItemChatBlockedUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final TextView unblockTextview;

  @NonNull
  public final TextView username;

  private ItemChatBlockedUserBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView avatar, @NonNull TextView unblockTextview,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.unblockTextview = unblockTextview;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatBlockedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatBlockedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. The view is added to it below only when
    // attachToParent is true, and doing so with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_chat_blocked_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBlockedUserBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.unblock_textview;
      TextView unblockTextview = ViewBindings.findChildViewById(rootView, id);
      if (unblockTextview == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException after all
      // lookups have passed.
      return new ItemChatBlockedUserBinding((LinearLayout) rootView, avatar, unblockTextview,
          username);
    }
    // Converts the failing numeric id to its full resource name so the message identifies the
    // view. For example, a missing username yields the name of R.id.username.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
