/*
 * Binds the chat GIF keyboard link layout. inflate builds the view tree from that layout and hands
 * its root to bind, which looks up the image view and the media container by id and stores them in
 * final fields beside the root. Because inflating always ends in bind, a caller gets either a
 * fully populated object or an exception naming the first id that was not found.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.RoundedCornersConstraintLayout;

public final class ChatGifKeyboardLinkViewholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RoundedCornersConstraintLayout mediaContainer;

  private ChatGifKeyboardLinkViewholderBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imageView,
      @NonNull RoundedCornersConstraintLayout mediaContainer) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.mediaContainer = mediaContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatGifKeyboardLinkViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatGifKeyboardLinkViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent's
    // type while the flag below decides attachment. A true flag with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.chat_gif_keyboard_link_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatGifKeyboardLinkViewholderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.media_container;
      RoundedCornersConstraintLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ChatGifKeyboardLinkViewholderBinding((FrameLayout) rootView, imageView,
          mediaContainer);
    }
    // Reached only by a break, with id holding the lookup that failed. For example, if image_view
    // is found but media_container is absent, id is R.id.media_container, and its full
    // package:type/entry name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
