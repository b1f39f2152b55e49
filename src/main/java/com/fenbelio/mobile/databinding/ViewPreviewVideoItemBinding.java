/*
 * Gives typed access to the view_preview_video_item layout. Its root is a TouchDisablingCardView
 * holding a description EditText, an AspectRatioGifImageView, a play icon, an
 * UploadSoundToggleView, a trimmer hint TextView, a VideoTrimmerView and an ImgurVideoView. The
 * inflate overloads create the root and hand it to bind, which casts the root and then resolves
 * the seven children in a fixed order. The first child that cannot be found stops the search and
 * produces a NullPointerException carrying that child's resource name, so no partly filled binding
 * is returned.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.AspectRatioGifImageView;
import com.fenbelio.mobile.creation.preview.TouchDisablingCardView;
import com.fenbelio.mobile.creation.preview.UploadSoundToggleView;
import com.fenbelio.mobile.creation.preview.view.ImgurVideoView;
import com.fenbelio.mobile.creation.preview.view.videotrimmer.VideoTrimmerView;

public final class ViewPreviewVideoItemBinding implements ViewBinding {
  @NonNull
  private final TouchDisablingCardView rootView;

  /**
   * Same instance as rootView: bind passes the cast root for both.
   */
  @NonNull
  public final TouchDisablingCardView container;

  @NonNull
  public final EditText descEd;

  @NonNull
  public final AspectRatioGifImageView mediaIv;

  @NonNull
  public final AppCompatImageView playIconView;

  @NonNull
  public final UploadSoundToggleView soundToggleView;

  @NonNull
  public final TextView trimmerHintView;

  @NonNull
  public final VideoTrimmerView videoTrimmerView;

  @NonNull
  public final ImgurVideoView videoView;

  private ViewPreviewVideoItemBinding(@NonNull TouchDisablingCardView rootView,
      @NonNull TouchDisablingCardView container, @NonNull EditText descEd,
      @NonNull AspectRatioGifImageView mediaIv, @NonNull AppCompatImageView playIconView,
      @NonNull UploadSoundToggleView soundToggleView, @NonNull TextView trimmerHintView,
      @NonNull VideoTrimmerView videoTrimmerView, @NonNull ImgurVideoView videoView) {
    this.rootView = rootView;
    this.container = container;
    this.descEd = descEd;
    this.mediaIv = mediaIv;
    this.playIconView = playIconView;
    this.soundToggleView = soundToggleView;
    this.trimmerHintView = trimmerHintView;
    this.videoTrimmerView = videoTrimmerView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public TouchDisablingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPreviewVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPreviewVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a non-null parent can still supply the root's layout params.
    // Adding it by hand afterwards happens only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_preview_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPreviewVideoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than with the missing-id exception.
      TouchDisablingCardView container = (TouchDisablingCardView) rootView;

      // Each step records its id first. If desc_ed and media_iv are found but play_icon_view is
      // not, the break leaves id at play_icon_view and the message names it.
      id = R.id.desc_ed;
      EditText descEd = ViewBindings.findChildViewById(rootView, id);
      if (descEd == null) {
        break missingId;
      }

      id = R.id.media_iv;
      AspectRatioGifImageView mediaIv = ViewBindings.findChildViewById(rootView, id);
      if (mediaIv == null) {
        break missingId;
      }

      id = R.id.play_icon_view;
      AppCompatImageView playIconView = ViewBindings.findChildViewById(rootView, id);
      if (playIconView == null) {
        break missingId;
      }

      id = R.id.sound_toggle_view;
      UploadSoundToggleView soundToggleView = ViewBindings.findChildViewById(rootView, id);
      if (soundToggleView == null) {
        break missingId;
      }

      id = R.id.trimmer_hint_view;
      TextView trimmerHintView = ViewBindings.findChildViewById(rootView, id);
      if (trimmerHintView == null) {
        break missingId;
      }

      id = R.id.video_trimmer_view;
      VideoTrimmerView videoTrimmerView = ViewBindings.findChildViewById(rootView, id);
      if (videoTrimmerView == null) {
        break missingId;
      }

      id = R.id.video_view;
      ImgurVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ViewPreviewVideoItemBinding((TouchDisablingCardView) rootView, container, descEd,
          mediaIv, playIconView, soundToggleView, trimmerHintView, videoTrimmerView, videoView);
    }
    // Reached only through a break. The message is the fixed prefix followed by the full resource
    // name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
