/*
 * Gives typed access to the views of one inflated layout, so callers need no lookups of their own.
 * Both inflate overloads inflate the layout and pass its root to bind; a caller may instead pass
 * an already inflated root straight to bind. bind finds each required child by id in a fixed order
 * and builds the binding only if every one is present, otherwise it throws. The root FrameLayout
 * also serves as videoFrame.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.FitWidthImageView;
import com.fenbelio.mobile.common.ui.view.media.ImgurMediaController;
import com.fenbelio.mobile.gallery.inside.SoundIconView;

public final class StubGalleryDetailDynamicimageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SoundIconView audioTag;

  @NonNull
  public final AppCompatImageView gifTag;

  @NonNull
  public final ImgurMediaController mediaController;

  @NonNull
  public final ViewStub stubErrorMessage;

  @NonNull
  public final ViewStub stubPending;

  @NonNull
  public final FitWidthImageView thumbnail;

  @NonNull
  public final TextureView video;

  /**
   * Not found by id: bind fills this with the root cast to FrameLayout, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final FrameLayout videoFrame;

  @NonNull
  public final ProgressBar videoProgress;

  /**
   * Private, so bind is the only way to get an instance, and it passes all ten views already
   * checked for null.
   */
  private StubGalleryDetailDynamicimageBinding(@NonNull FrameLayout rootView,
      @NonNull SoundIconView audioTag, @NonNull AppCompatImageView gifTag,
      @NonNull ImgurMediaController mediaController, @NonNull ViewStub stubErrorMessage,
      @NonNull ViewStub stubPending, @NonNull FitWidthImageView thumbnail,
      @NonNull TextureView video, @NonNull FrameLayout videoFrame,
      @NonNull ProgressBar videoProgress) {
    this.rootView = rootView;
    this.audioTag = audioTag;
    this.gifTag = gifTag;
    this.mediaController = mediaController;
    this.stubErrorMessage = stubErrorMessage;
    this.stubPending = stubPending;
    this.thumbnail = thumbnail;
    this.video = video;
    this.videoFrame = videoFrame;
    this.videoProgress = videoProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is not attached to anything.
   */
  @NonNull
  public static StubGalleryDetailDynamicimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubGalleryDetailDynamicimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's own root rather than parent. A
    // non-null parent still supplies the root's layout params. Attaching is done by hand below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.stub_gallery_detail_dynamicimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first miss ends the search. If gif_tag and video are both
   * absent, the message names gif_tag.
   */
  @NonNull
  public static StubGalleryDetailDynamicimageBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      id = R.id.audio_tag;
      SoundIconView audioTag = ViewBindings.findChildViewById(rootView, id);
      if (audioTag == null) {
        break missingId;
      }

      id = R.id.gif_tag;
      AppCompatImageView gifTag = ViewBindings.findChildViewById(rootView, id);
      if (gifTag == null) {
        break missingId;
      }

      id = R.id.media_controller;
      ImgurMediaController mediaController = ViewBindings.findChildViewById(rootView, id);
      if (mediaController == null) {
        break missingId;
      }

      id = R.id.stub_error_message;
      ViewStub stubErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (stubErrorMessage == null) {
        break missingId;
      }

      id = R.id.stub_pending;
      ViewStub stubPending = ViewBindings.findChildViewById(rootView, id);
      if (stubPending == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      FitWidthImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.video;
      TextureView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a FrameLayout. It runs after video
      // is found but before video_progress is looked up.
      FrameLayout videoFrame = (FrameLayout) rootView;

      id = R.id.video_progress;
      ProgressBar videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      return new StubGalleryDetailDynamicimageBinding((FrameLayout) rootView, audioTag, gifTag,
          mediaController, stubErrorMessage, stubPending, thumbnail, video, videoFrame,
          videoProgress);
    }
    // getResourceName turns the int id into a readable name of the form package:id/video_progress
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
