/*
 * Binds the item_post_preview_video layout to eight public view fields under a ConstraintLayout
 * root. The views include a description editor, an error overlay, a play icon, a sound toggle, a
 * thumbnail, a video container and a trimmer. inflate makes a detached root, optionally adds it to
 * the parent, and passes it to bind. bind checks seven children by id in the order they are listed
 * and fails on the first missing one. The container field is the root itself, so there is no
 * separate lookup for it.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.FitWidthImageView;
import com.fenbelio.mobile.creation.preview.UploadSoundToggleView;
import com.fenbelio.mobile.creation.preview.view.ImgurVideoView;
import com.fenbelio.mobile.creation.preview.view.videotrimmer.VideoTrimmerView;
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.ErrorOverlayComposeView;

public final class ItemPostPreviewVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText descriptionEditText;

  @NonNull
  public final ErrorOverlayComposeView errorOverlayComposeView;

  @NonNull
  public final AppCompatImageView playIconImageView;

  @NonNull
  public final UploadSoundToggleView soundToggleView;

  @NonNull
  public final FitWidthImageView thumbnailView;

  @NonNull
  public final ImgurVideoView videoContainer;

  @NonNull
  public final VideoTrimmerView videoTrimmerView;

  @NonNull
  public static ItemPostPreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns this layout's root, which bind requires; the
    // optional addView keeps the parent's layout params.
    View root = inflater.inflate(R.layout.item_post_preview_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemPostPreviewVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull EditText descriptionEditText,
      @NonNull ErrorOverlayComposeView errorOverlayComposeView,
      @NonNull AppCompatImageView playIconImageView,
      @NonNull UploadSoundToggleView soundToggleView, @NonNull FitWidthImageView thumbnailView,
      @NonNull ImgurVideoView videoContainer, @NonNull VideoTrimmerView videoTrimmerView) {
    this.rootView = rootView;
    this.container = container;
    this.descriptionEditText = descriptionEditText;
    this.errorOverlayComposeView = errorOverlayComposeView;
    this.playIconImageView = playIconImageView;
    this.soundToggleView = soundToggleView;
    this.thumbnailView = thumbnailView;
    this.videoContainer = videoContainer;
    this.videoTrimmerView = videoTrimmerView;
  }

  @NonNull
  public static ItemPostPreviewVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // even when every child exists.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;
      // The order of checks decides what is reported: with the description present but no error
      // overlay, the error names error_overlay_compose_view.
      id = R.id.description_edit_text;
      EditText descriptionEditText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEditText == null) {
        break missingId;
      }

      id = R.id.error_overlay_compose_view;
      // Custom view classes are matched by id only; a child with this id of another class fails at
      // the assignment cast, not through the break.
      ErrorOverlayComposeView errorOverlayComposeView = ViewBindings.findChildViewById(rootView, id);
      if (errorOverlayComposeView == null) {
        break missingId;
      }

      id = R.id.play_icon_image_view;
      AppCompatImageView playIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (playIconImageView == null) {
        break missingId;
      }

      id = R.id.sound_toggle_view;
      UploadSoundToggleView soundToggleView = ViewBindings.findChildViewById(rootView, id);
      if (soundToggleView == null) {
        break missingId;
      }

      id = R.id.thumbnail_view;
      FitWidthImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.video_container;
      ImgurVideoView videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_trimmer_view;
      VideoTrimmerView videoTrimmerView = ViewBindings.findChildViewById(rootView, id);
      if (videoTrimmerView == null) {
        break missingId;
      }

      // rootView_ goes in twice, once as the private root and once as the public container, so
      // both fields refer to one view.
      return new ItemPostPreviewVideoBinding(rootView_, rootView_, descriptionEditText,
          errorOverlayComposeView, playIconImageView, soundToggleView, thumbnailView, videoContainer,
          videoTrimmerView);
    }
    // Only a break reaches here, so id still holds the last id looked up, which is the one that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
