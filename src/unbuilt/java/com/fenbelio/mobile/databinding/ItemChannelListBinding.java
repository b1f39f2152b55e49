/*
 * View binding for item_channel_list, which holds the ConstraintLayout root and three views found
 * by id: an avatar image, a name TextView and a ChannelLastMessageView. inflate inflates without
 * attaching, adds the root to parent when attachToParent is true, and then calls bind. bind
 * resolves avatar_group, tv_name and view_last_message in that order and throws a
 * NullPointerException naming the first one missing. clRoot is not looked up; it is the root view
 * itself.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.messaging.view.ChannelLastMessageView;

public final class ItemChannelListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatarGroup;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ChannelLastMessageView viewLastMessage;

  private ItemChannelListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatarGroup, @NonNull ConstraintLayout clRoot,
      @NonNull TextView tvName, @NonNull ChannelLastMessageView viewLastMessage) {
    this.rootView = rootView;
    this.avatarGroup = avatarGroup;
    this.clRoot = clRoot;
    this.tvName = tvName;
    this.viewLastMessage = viewLastMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Deferring the attach means bind always receives the item root, even when parent is given.
    View root = inflater.inflate(R.layout.item_channel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view, so the message reports exactly which
    // required view is absent.
    missingId: {
      id = R.id.avatar_group;
      AppCompatImageView avatarGroup = rootView.findViewById(id);
      if (avatarGroup == null) {
        break missingId;
      }

      // clRoot and rootView are the same object. A non-ConstraintLayout root throws
      // ClassCastException here, after avatar_group has already been found.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_last_message;
      // findViewById is generic, so a view with this id that is not a ChannelLastMessageView fails
      // with ClassCastException on assignment rather than with the missing-id message.
      ChannelLastMessageView viewLastMessage = rootView.findViewById(id);
      if (viewLastMessage == null) {
        break missingId;
      }

      return new ItemChannelListBinding((ConstraintLayout) rootView, avatarGroup, clRoot, tvName,
          viewLastMessage);
    }
    // Reached only through a break, with id holding the resource whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
