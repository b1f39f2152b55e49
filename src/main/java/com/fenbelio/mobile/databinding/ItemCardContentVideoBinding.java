/*
 * Holds typed references to the fifteen views of the video card content layout, covering the
 * player, thumbnail, loading indicator, error views, sound icon, description and overlay, so
 * callers reach them through fields. Either inflate overload builds the layout and passes its root
 * to bind, or bind is given a root inflated elsewhere. bind looks up fourteen children in a fixed
 * order under the root and reuses the root itself as the container field. When every lookup
 * succeeds the private constructor stores the references once in final fields; otherwise bind
 * throws a NullPointerException carrying the resource name of the first absent child.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.androidshared.ui.videoplayer.view.VideoplayerView;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.FitWidthImageView;
import com.fenbelio.mobile.common.ui.view.media.ImgurMediaController;
import com.fenbelio.mobile.common.ui.view.newgrid.EllipsizedTextView;
import com.fenbelio.mobile.gallery.inside.SoundIconView;

public final class ItemCardContentVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout assetContainer;

  /**
   * Not a child: bind casts the root to fill this field, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout cardvideoContainer;

  @NonNull
  public final FrameLayout descriptionContainer;

  @NonNull
  public final EllipsizedTextView descriptionTextView;

  @NonNull
  public final ImageView errorImageView;

  @NonNull
  public final TextView errorMessageTextView;

  @NonNull
  public final AppCompatImageView gifTagView;

  @NonNull
  public final AppCompatImageView imageViewCropOverlay;

  @NonNull
  public final ImgurMediaController mediaController;

  @NonNull
  public final SoundIconView soundIconView;

  @NonNull
  public final Space spacer;

  @NonNull
  public final FitWidthImageView thumbnailView;

  @NonNull
  public final VideoplayerView videoContainer;

  /**
   * A ConstraintLayout Group sits in the hierarchy like any other view, so it is looked up and
   * required the same way as the rest.
   */
  @NonNull
  public final Group videoErrorGroup;

  @NonNull
  public final ProgressBar videoLoadingView;

  private ItemCardContentVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout assetContainer, @NonNull ConstraintLayout cardvideoContainer,
      @NonNull FrameLayout descriptionContainer, @NonNull EllipsizedTextView descriptionTextView,
      @NonNull ImageView errorImageView, @NonNull TextView errorMessageTextView,
      @NonNull AppCompatImageView gifTagView, @NonNull AppCompatImageView imageViewCropOverlay,
      @NonNull ImgurMediaController mediaController, @NonNull SoundIconView soundIconView,
      @NonNull Space spacer, @NonNull FitWidthImageView thumbnailView,
      @NonNull VideoplayerView videoContainer, @NonNull Group videoErrorGroup,
      @NonNull ProgressBar videoLoadingView) {
    this.rootView = rootView;
    this.assetContainer = assetContainer;
    this.cardvideoContainer = cardvideoContainer;
    this.descriptionContainer = descriptionContainer;
    this.descriptionTextView = descriptionTextView;
    this.errorImageView = errorImageView;
    this.errorMessageTextView = errorMessageTextView;
    this.gifTagView = gifTagView;
    this.imageViewCropOverlay = imageViewCropOverlay;
    this.mediaController = mediaController;
    this.soundIconView = soundIconView;
    this.spacer = spacer;
    this.thumbnailView = thumbnailView;
    this.videoContainer = videoContainer;
    this.videoErrorGroup = videoErrorGroup;
    this.videoLoadingView = videoLoadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardContentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's own layout attributes are dropped, and the view is left detached
    // for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardContentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while keeping attach false yields layout params from parent but returns the
    // layout root, which is what bind must receive.
    View root = inflater.inflate(R.layout.item_card_content_video, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardContentVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Lookups run in this order and id always holds the last one tried, so the first absent child
    // in this order is the one reported.
    missingId: {
      id = R.id.asset_container;
      // findChildViewById checks only views below rootView, so a matching id on the root itself
      // does not count.
      FrameLayout assetContainer = ViewBindings.findChildViewById(rootView, id);
      if (assetContainer == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the missing-view error when the layout root is not a
      // ConstraintLayout.
      ConstraintLayout cardvideoContainer = (ConstraintLayout) rootView;

      id = R.id.description_container;
      FrameLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      EllipsizedTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.error_image_view;
      ImageView errorImageView = ViewBindings.findChildViewById(rootView, id);
      if (errorImageView == null) {
        break missingId;
      }

      id = R.id.error_message_text_view;
      TextView errorMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTextView == null) {
        break missingId;
      }

      id = R.id.gifTagView;
      AppCompatImageView gifTagView = ViewBindings.findChildViewById(rootView, id);
      if (gifTagView == null) {
        break missingId;
      }

      id = R.id.imageView_crop_overlay;
      AppCompatImageView imageViewCropOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCropOverlay == null) {
        break missingId;
      }

      id = R.id.media_controller;
      // The result is cast to the declared field type on assignment, so a view with this id but
      // another class fails here with ClassCastException.
      ImgurMediaController mediaController = ViewBindings.findChildViewById(rootView, id);
      if (mediaController == null) {
        break missingId;
      }

      id = R.id.sound_icon_view;
      SoundIconView soundIconView = ViewBindings.findChildViewById(rootView, id);
      if (soundIconView == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.thumbnailView;
      FitWidthImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      VideoplayerView videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_error_group;
      Group videoErrorGroup = ViewBindings.findChildViewById(rootView, id);
      if (videoErrorGroup == null) {
        break missingId;
      }

      id = R.id.videoLoadingView;
      ProgressBar videoLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (videoLoadingView == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root is passed twice, once as the
      // private root and once as cardvideoContainer.
      return new ItemCardContentVideoBinding((ConstraintLayout) rootView, assetContainer,
          cardvideoContainer, descriptionContainer, descriptionTextView, errorImageView,
          errorMessageTextView, gifTagView, imageViewCropOverlay, mediaController, soundIconView,
          spacer, thumbnailView, videoContainer, videoErrorGroup, videoLoadingView);
    }
    // getResourceName returns package:type/entry. For example, com.fenbelio.mobile:id/videoContainer
    // is returned when that is the first absent view, which makes the cause readable in a crash
    // log.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so code catching only other exception types
    // will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
