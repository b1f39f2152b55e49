/*
 * Binds the view_gallery_post_card_video layout, which is inflated directly into a caller-supplied
 * parent rather than into a root of its own. inflate requires that parent, adds the layout's views
 * to it, then runs bind on the parent, so the parent becomes the binding's root and getRoot
 * returns it. bind finds eight children, including a Barrier, a Group and a VideoplayerView, and
 * throws on the first one it cannot find.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.androidshared.ui.videoplayer.view.VideoplayerView;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.FitWidthImageView;
import com.fenbelio.mobile.gallery.inside.SoundIconView;

public final class ViewGalleryPostCardVideoBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever view bind received, such as the parent passed
   * to inflate, not a view created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView errorImageView;

  @NonNull
  public final TextView errorMessageTextView;

  @NonNull
  public final SoundIconView soundIconView;

  @NonNull
  public final FitWidthImageView thumbnailView;

  @NonNull
  public final Barrier videoBarrier;

  @NonNull
  public final VideoplayerView videoContainer;

  @NonNull
  public final Group videoErrorGroup;

  @NonNull
  public final ProgressBar videoLoadingView;

  private ViewGalleryPostCardVideoBinding(@NonNull View rootView, @NonNull ImageView errorImageView,
      @NonNull TextView errorMessageTextView, @NonNull SoundIconView soundIconView,
      @NonNull FitWidthImageView thumbnailView, @NonNull Barrier videoBarrier,
      @NonNull VideoplayerView videoContainer, @NonNull Group videoErrorGroup,
      @NonNull ProgressBar videoLoadingView) {
    this.rootView = rootView;
    this.errorImageView = errorImageView;
    this.errorMessageTextView = errorMessageTextView;
    this.soundIconView = soundIconView;
    this.thumbnailView = thumbnailView;
    this.videoBarrier = videoBarrier;
    this.videoContainer = videoContainer;
    this.videoErrorGroup = videoErrorGroup;
    this.videoLoadingView = videoLoadingView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parent-free overload and no attach flag here: the parent is mandatory because the
   * inflated views are placed straight into it.
   */
  @NonNull
  public static ViewGalleryPostCardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, so a null parent is rejected here with its name
    // as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent; bind must run afterwards so the new
    // children are there to be found.
    inflater.inflate(R.layout.view_gallery_post_card_video, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewGalleryPostCardVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out so its id can be reported.
    int id;
    missingId: {
      id = R.id.errorImageView;
      ImageView errorImageView = ViewBindings.findChildViewById(rootView, id);
      if (errorImageView == null) {
        break missingId;
      }

      id = R.id.errorMessageTextView;
      TextView errorMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTextView == null) {
        break missingId;
      }

      id = R.id.soundIconView;
      SoundIconView soundIconView = ViewBindings.findChildViewById(rootView, id);
      if (soundIconView == null) {
        break missingId;
      }

      id = R.id.thumbnailView;
      FitWidthImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      // The Barrier and Group must carry these ids too; they are required like any other child and
      // their absence aborts binding.
      id = R.id.videoBarrier;
      Barrier videoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (videoBarrier == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      VideoplayerView videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.videoErrorGroup;
      Group videoErrorGroup = ViewBindings.findChildViewById(rootView, id);
      if (videoErrorGroup == null) {
        break missingId;
      }

      id = R.id.videoLoadingView;
      ProgressBar videoLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (videoLoadingView == null) {
        break missingId;
      }

      // rootView is passed through uncast, so any View type is accepted as the root here.
      return new ViewGalleryPostCardVideoBinding(rootView, errorImageView, errorMessageTextView,
          soundIconView, thumbnailView, videoBarrier, videoContainer, videoErrorGroup,
          videoLoadingView);
    }
    // E.g. if the first seven lookups succeed but videoLoadingView is not found, id holds
    // R.id.videoLoadingView and the message ends with its id/videoLoadingView resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
