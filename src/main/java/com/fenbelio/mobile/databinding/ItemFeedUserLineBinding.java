/*
 * Binds the item_feed_user_line layout: a FrameLayout root plus two AppCompatImageView and two
 * TextView children. bind finds each child in a fixed order and stops at the first missing id,
 * throwing with that id's name. The root is also exposed as clickContainer.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ItemFeedUserLineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView avatarIv;

  /**
   * In this layout the root FrameLayout itself, taken from the cast in bind, rather than a
   * separate child.
   */
  @NonNull
  public final FrameLayout clickContainer;

  @NonNull
  public final AppCompatImageView followButtonIv;

  @NonNull
  public final TextView reputationTv;

  @NonNull
  public final TextView userameTv;

  private ItemFeedUserLineBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView avatarIv, @NonNull FrameLayout clickContainer,
      @NonNull AppCompatImageView followButtonIv, @NonNull TextView reputationTv,
      @NonNull TextView userameTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.clickContainer = clickContainer;
    this.followButtonIv = followButtonIv;
    this.reputationTv = reputationTv;
    this.userameTv = userameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedUserLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedUserLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation returns the item root, not the parent. attachToParent true requires parent to be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.item_feed_user_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedUserLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked in the order avatar_iv, follow_button_iv, reputation_tv, userame_tv, and
      // only the first missing one is reported. For example, if avatar_iv and reputation_tv are
      // both absent, the message names avatar_iv alone.
      AppCompatImageView avatarIv = ViewBindings.findChildViewById(rootView, R.id.avatar_iv);
      if (avatarIv == null) {
        id = R.id.avatar_iv;
        break missingId;
      }

      // This cast sits between lookups. A missing avatar_iv is reported before the root type is
      // checked, but a non-FrameLayout root throws ClassCastException before follow_button_iv is
      // looked up.
      FrameLayout clickContainer = (FrameLayout) rootView;

      AppCompatImageView followButtonIv = ViewBindings.findChildViewById(rootView, R.id.follow_button_iv);
      if (followButtonIv == null) {
        id = R.id.follow_button_iv;
        break missingId;
      }

      TextView reputationTv = ViewBindings.findChildViewById(rootView, R.id.reputation_tv);
      if (reputationTv == null) {
        id = R.id.reputation_tv;
        break missingId;
      }

      TextView userameTv = ViewBindings.findChildViewById(rootView, R.id.userame_tv);
      if (userameTv == null) {
        id = R.id.userame_tv;
        break missingId;
      }

      return new ItemFeedUserLineBinding((FrameLayout) rootView, avatarIv, clickContainer, followButtonIv, reputationTv, userameTv);
    }
    // The id left by the failing check is converted to its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
