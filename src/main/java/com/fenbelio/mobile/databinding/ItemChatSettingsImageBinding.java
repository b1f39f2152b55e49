/*
 * Binds the chat settings image item, whose root is a SquareOrWiderFrameLayout holding one image
 * view. bind looks the image up by id and exposes the root twice, through getRoot and as
 * rootFrame, which are the same instance. A missing image id ends in a NullPointerException naming
 * it, and a root of another type ends in ClassCastException.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.SquareOrWiderFrameLayout;

public final class ItemChatSettingsImageBinding implements ViewBinding {
  @NonNull
  private final SquareOrWiderFrameLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Same object as rootView, obtained by casting rather than by lookup.
   */
  @NonNull
  public final SquareOrWiderFrameLayout rootFrame;

  private ItemChatSettingsImageBinding(@NonNull SquareOrWiderFrameLayout rootView,
      @NonNull AppCompatImageView image, @NonNull SquareOrWiderFrameLayout rootFrame) {
    this.rootView = rootView;
    this.image = image;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public SquareOrWiderFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSettingsImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSettingsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attachment happens below if requested, and requesting it
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_chat_settings_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSettingsImageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Taken from the root itself, so unlike image it needs no id check and never triggers the
      // missing-view error.
      SquareOrWiderFrameLayout rootFrame = (SquareOrWiderFrameLayout) rootView;

      return new ItemChatSettingsImageBinding((SquareOrWiderFrameLayout) rootView, image,
          rootFrame);
    }
    // Only the image lookup can break out, so id here is always R.id.image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
