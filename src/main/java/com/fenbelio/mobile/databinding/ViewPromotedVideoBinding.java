/*
 * Collects typed references for the view_promoted_video layout. Its FrameLayout root contains an
 * app bar, an author avatar and name, a LinearLayout, a call-to-action text, a FollowerButton, a
 * spacer, a TextureView, a progress view, a SoundIconView, two ViewStubs, time and title texts,
 * and an up button. Both inflate overloads produce the root and pass it to bind, which looks up
 * fifteen children by id in a fixed order and builds the binding only when all of them are
 * present. A missing child ends the search at once and yields a NullPointerException naming its
 * resource id.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.follower.FollowerButton;
import com.fenbelio.mobile.common.ui.view.LockableAppBarLayout;
import com.fenbelio.mobile.gallery.inside.SoundIconView;

public final class ViewPromotedVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LockableAppBarLayout appbar;

  @NonNull
  public final AppCompatImageView authorAvatar;

  @NonNull
  public final TextView authorname;

  @NonNull
  public final LinearLayout coordinator;

  @NonNull
  public final AppCompatTextView ctaText;

  @NonNull
  public final FollowerButton follower;

  @NonNull
  public final Space metadataSpacer;

  @NonNull
  public final TextureView playerView;

  /**
   * Typed only as View, so bind requires a view with this id to exist but places no other type
   * demand on it.
   */
  @NonNull
  public final View progressView;

  /**
   * Same instance as rootView: bind casts the root into it partway through the lookups.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final SoundIconView soundIconView;

  /**
   * A ViewStub replaces itself in the hierarchy when inflated. After that, this field and
   * tagsTooltipStub still point at the detached stubs, not at the tooltip views.
   */
  @NonNull
  public final ViewStub stubFollowerTooltip;

  @NonNull
  public final ViewStub tagsTooltipStub;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatImageView upButton;

  private ViewPromotedVideoBinding(@NonNull FrameLayout rootView,
      @NonNull LockableAppBarLayout appbar, @NonNull AppCompatImageView authorAvatar,
      @NonNull TextView authorname, @NonNull LinearLayout coordinator,
      @NonNull AppCompatTextView ctaText, @NonNull FollowerButton follower,
      @NonNull Space metadataSpacer, @NonNull TextureView playerView, @NonNull View progressView,
      @NonNull FrameLayout rootFrame, @NonNull SoundIconView soundIconView,
      @NonNull ViewStub stubFollowerTooltip, @NonNull ViewStub tagsTooltipStub,
      @NonNull TextView time, @NonNull TextView title, @NonNull AppCompatImageView upButton) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.authorAvatar = authorAvatar;
    this.authorname = authorname;
    this.coordinator = coordinator;
    this.ctaText = ctaText;
    this.follower = follower;
    this.metadataSpacer = metadataSpacer;
    this.playerView = playerView;
    this.progressView = progressView;
    this.rootFrame = rootFrame;
    this.soundIconView = soundIconView;
    this.stubFollowerTooltip = stubFollowerTooltip;
    this.tagsTooltipStub = tagsTooltipStub;
    this.time = time;
    this.title = title;
    this.upButton = upButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPromotedVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPromotedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a non-null parent still supplies the root's layout params. The
    // root is added by hand only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_promoted_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPromotedVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and each sets id first. With appbar through progress_view
      // present but sound_icon_view absent, id is left at sound_icon_view for the message.
      id = R.id.appbar;
      LockableAppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.author_avatar;
      AppCompatImageView authorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (authorAvatar == null) {
        break missingId;
      }

      id = R.id.authorname;
      TextView authorname = ViewBindings.findChildViewById(rootView, id);
      if (authorname == null) {
        break missingId;
      }

      id = R.id.coordinator;
      LinearLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.cta_text;
      AppCompatTextView ctaText = ViewBindings.findChildViewById(rootView, id);
      if (ctaText == null) {
        break missingId;
      }

      id = R.id.follower;
      FollowerButton follower = ViewBindings.findChildViewById(rootView, id);
      if (follower == null) {
        break missingId;
      }

      id = R.id.metadata_spacer;
      Space metadataSpacer = ViewBindings.findChildViewById(rootView, id);
      if (metadataSpacer == null) {
        break missingId;
      }

      id = R.id.player_view;
      // A found view of another type under player_view fails this assignment with
      // ClassCastException instead of the missing-id exception.
      TextureView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progress_view;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The cast is placed after nine lookups, so a root that is not a FrameLayout is detected
      // only once those children have been found.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.sound_icon_view;
      SoundIconView soundIconView = ViewBindings.findChildViewById(rootView, id);
      if (soundIconView == null) {
        break missingId;
      }

      id = R.id.stub_follower_tooltip;
      ViewStub stubFollowerTooltip = ViewBindings.findChildViewById(rootView, id);
      if (stubFollowerTooltip == null) {
        break missingId;
      }

      id = R.id.tags_tooltip_stub;
      ViewStub tagsTooltipStub = ViewBindings.findChildViewById(rootView, id);
      if (tagsTooltipStub == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.up_button;
      AppCompatImageView upButton = ViewBindings.findChildViewById(rootView, id);
      if (upButton == null) {
        break missingId;
      }

      return new ViewPromotedVideoBinding((FrameLayout) rootView, appbar, authorAvatar, authorname,
          coordinator, ctaText, follower, metadataSpacer, playerView, progressView, rootFrame,
          soundIconView, stubFollowerTooltip, tagsTooltipStub, time, title, upButton);
    }
    // Reached only through a break. getResourceName turns the stored id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
