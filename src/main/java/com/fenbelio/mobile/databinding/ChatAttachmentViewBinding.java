/*
 * Binds the chat_attachment_view layout, whose root is a FrameLayout holding a required
 * AppCompatImageView. Both inflate overloads end in bind, which throws if that image view is
 * missing.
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

public final class ChatAttachmentViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView mediaThumb;

  @NonNull
  public final FrameLayout rootFrame;

  private ChatAttachmentViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView mediaThumb, @NonNull FrameLayout rootFrame) {
    this.rootView = rootView;
    this.mediaThumb = mediaThumb;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatAttachmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatAttachmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; the root is added by hand
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_attachment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatAttachmentViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only mediaThumb is looked up, so it is the only id that can appear in the exception message.
    missingId: {
      id = R.id.mediaThumb;
      AppCompatImageView mediaThumb = ViewBindings.findChildViewById(rootView, id);
      if (mediaThumb == null) {
        break missingId;
      }

      // rootFrame is the root itself, not a lookup, so rootFrame and rootView always point to the
      // same FrameLayout.
      FrameLayout rootFrame = (FrameLayout) rootView;

      // A root that is not a FrameLayout throws ClassCastException at the cast above, before this
      // line.
      return new ChatAttachmentViewBinding((FrameLayout) rootView, mediaThumb, rootFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
