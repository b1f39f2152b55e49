/*
 * Binds the multi-like overlay's four views by inflating its layout into a parent and then looking
 * each view up by id under that parent. Construction and lookup are one step: the constructor
 * searches rootView, so the layout's views must already be in it, which inflate ensures by
 * inflating first.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.multilike.MultiLikeAnimationDrawView;
import com.fenbelio.mobile.gallery.multilike.MultiLikeProgressView;

/**
 * Holds the views of the multi-like overlay's layout (view_multi_like_overlay, merged into its
 * parent, MultiLikeOverlayView): the dark backdrop, the particles, the progress bar and the hype
 * vote animation.
 */
public final class ViewMultiLikeOverlayBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final View darkOverlay;

  @NonNull
  public final MultiLikeAnimationDrawView animationLayout;

  @NonNull
  public final MultiLikeProgressView multiLikeProgressView;

  @NonNull
  public final LottieAnimationView hypeVoteLottieAnimationView;

  /**
   * Each findViewById searches rootView and everything beneath it, so the views are found wherever
   * the merge placed them.
   */
  private ViewMultiLikeOverlayBinding(@NonNull ViewGroup rootView) {
    this.rootView = rootView;
    this.darkOverlay = rootView.findViewById(R.id.dark_overlay);
    this.animationLayout = rootView.findViewById(R.id.animation_layout);
    this.multiLikeProgressView = rootView.findViewById(R.id.multi_like_progress_view);
    this.hypeVoteLottieAnimationView = rootView.findViewById(R.id.hype_vote_lottie_animation_view);
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMultiLikeOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // With a non-null parent this two-argument inflate attaches the layout's views to parent,
    // where the constructor below then finds them.
    inflater.inflate(R.layout.view_multi_like_overlay, parent);
    return new ViewMultiLikeOverlayBinding(parent);
  }
}
