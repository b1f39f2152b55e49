/*
 * Gives typed access to a pending-video layout whose LinearLayout root holds a PendingVideoView
 * and a text. inflate creates the layout and passes its root to bind. bind takes the root as
 * layoutPendingGroup, then looks up video_pending_image and video_pending_text in that order,
 * throwing with the first missing id.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.PendingVideoView;

public final class StubVideoPendingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up: bind assigns the root cast to LinearLayout, so this is the same view getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout layoutPendingGroup;

  @NonNull
  public final PendingVideoView videoPendingImage;

  @NonNull
  public final TextView videoPendingText;

  private StubVideoPendingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutPendingGroup, @NonNull PendingVideoView videoPendingImage,
      @NonNull TextView videoPendingText) {
    this.rootView = rootView;
    this.layoutPendingGroup = layoutPendingGroup;
    this.videoPendingImage = videoPendingImage;
    this.videoPendingText = videoPendingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubVideoPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubVideoPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root while parent supplies layout params. A true
    // attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.stub_video_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubVideoPendingBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when children are also missing.
      LinearLayout layoutPendingGroup = (LinearLayout) rootView;

      id = R.id.video_pending_image;
      PendingVideoView videoPendingImage = ViewBindings.findChildViewById(rootView, id);
      if (videoPendingImage == null) {
        break missingId;
      }

      id = R.id.video_pending_text;
      TextView videoPendingText = ViewBindings.findChildViewById(rootView, id);
      if (videoPendingText == null) {
        break missingId;
      }

      return new StubVideoPendingBinding((LinearLayout) rootView, layoutPendingGroup,
          videoPendingImage, videoPendingText);
    }
    // The id left in id is the one whose lookup failed. Its resource name, such as one ending in
    // id/video_pending_text, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
