/*
 * Holds typed references to the views of the view_nimbus_ad_holder layout. Its root is a
 * FrameLayout that contains an ImageView with id audio_tag and a FrameLayout with id
 * nimbus_ad_container. Both inflate overloads end in bind, which looks up each required child by
 * id and either builds the binding or throws with the name of the first id it could not find.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ViewNimbusAdHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView audioTag;

  @NonNull
  public final FrameLayout nimbusAdContainer;

  /**
   * Same object as rootView: bind casts the layout root once and stores it in both fields.
   */
  @NonNull
  public final FrameLayout rootFrame;

  private ViewNimbusAdHolderBinding(@NonNull FrameLayout rootView, @NonNull ImageView audioTag,
      @NonNull FrameLayout nimbusAdContainer, @NonNull FrameLayout rootFrame) {
    this.rootView = rootView;
    this.audioTag = audioTag;
    this.nimbusAdContainer = nimbusAdContainer;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNimbusAdHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNimbusAdHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a given parent still supplies the root's layout params. The
    // root is then added only on request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.view_nimbus_ad_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNimbusAdHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the view that was missing,
      // for the message below.
      id = R.id.audio_tag;
      ImageView audioTag = ViewBindings.findChildViewById(rootView, id);
      if (audioTag == null) {
        break missingId;
      }

      id = R.id.nimbus_ad_container;
      FrameLayout nimbusAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nimbusAdContainer == null) {
        break missingId;
      }

      FrameLayout rootFrame = (FrameLayout) rootView;

      return new ViewNimbusAdHolderBinding((FrameLayout) rootView, audioTag, nimbusAdContainer,
          rootFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
