/*
 * Gives typed access to the thirteen child views of the card post layout through final fields set
 * once in the private constructor. inflate adds the layout into a caller-supplied parent and then
 * binds against that parent, so the parent becomes the binding root; bind can also be called on
 * any view that already contains these children. bind looks the children up one by one in a fixed
 * order and builds the holder only when all are found, otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.newgrid.CardPostCommentsView;
import com.fenbelio.mobile.common.ui.view.newgrid.CardPostEngagementBarView;
import com.fenbelio.mobile.common.ui.view.newgrid.CardPostPreviewView;
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.PromotedVideoCTA;

public final class ViewCardPostConstraintlayoutBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever view bind received, usually the parent given to inflate,
   * not a specific layout class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout authorNameContainer;

  @NonNull
  public final AppCompatTextView authorNameTextView;

  @NonNull
  public final LinearLayoutCompat authorSubtitleContainer;

  @NonNull
  public final AppCompatImageView avatarImageView;

  @NonNull
  public final CardPostPreviewView cardPostPreviewView;

  @NonNull
  public final ConstraintLayout cardTitleContainer;

  @NonNull
  public final CardPostCommentsView commentsView;

  @NonNull
  public final CardPostEngagementBarView engagementBar;

  @NonNull
  public final AppCompatImageView overflowMenuButton;

  @NonNull
  public final PromotedVideoCTA promotedVideoCTA;

  @NonNull
  public final AppCompatTextView timeTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final AppCompatTextView tvPromoted;

  private ViewCardPostConstraintlayoutBinding(@NonNull View rootView,
      @NonNull FrameLayout authorNameContainer, @NonNull AppCompatTextView authorNameTextView,
      @NonNull LinearLayoutCompat authorSubtitleContainer,
      @NonNull AppCompatImageView avatarImageView,
      @NonNull CardPostPreviewView cardPostPreviewView,
      @NonNull ConstraintLayout cardTitleContainer, @NonNull CardPostCommentsView commentsView,
      @NonNull CardPostEngagementBarView engagementBar,
      @NonNull AppCompatImageView overflowMenuButton, @NonNull PromotedVideoCTA promotedVideoCTA,
      @NonNull AppCompatTextView timeTextView, @NonNull AppCompatTextView titleTextView,
      @NonNull AppCompatTextView tvPromoted) {
    this.rootView = rootView;
    this.authorNameContainer = authorNameContainer;
    this.authorNameTextView = authorNameTextView;
    this.authorSubtitleContainer = authorSubtitleContainer;
    this.avatarImageView = avatarImageView;
    this.cardPostPreviewView = cardPostPreviewView;
    this.cardTitleContainer = cardTitleContainer;
    this.commentsView = commentsView;
    this.engagementBar = engagementBar;
    this.overflowMenuButton = overflowMenuButton;
    this.promotedVideoCTA = promotedVideoCTA;
    this.timeTextView = timeTextView;
    this.titleTextView = titleTextView;
    this.tvPromoted = tvPromoted;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardPostConstraintlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit null check fails fast with the argument name before the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Without an attach flag and with a non-null root the inflater appends the layout's views to
    // parent, so the returned view is ignored and parent is bound instead.
    inflater.inflate(R.layout.view_card_post_constraintlayout, parent);
    // Calling inflate twice on the same parent adds a second set of views, and the lookups then
    // return whichever matching view the search meets first.
    return bind(parent);
  }

  @NonNull
  public static ViewCardPostConstraintlayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // id is updated before each lookup, so after a break it holds exactly the first id in this
    // order that was not found.
    missingId: {
      id = R.id.author_name_container;
      // findChildViewById searches only the descendants of rootView; an id carried by rootView
      // itself is not found.
      FrameLayout authorNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (authorNameContainer == null) {
        break missingId;
      }

      id = R.id.author_name_text_view;
      AppCompatTextView authorNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorNameTextView == null) {
        break missingId;
      }

      id = R.id.author_subtitle_container;
      LinearLayoutCompat authorSubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (authorSubtitleContainer == null) {
        break missingId;
      }

      id = R.id.avatar_image_view;
      AppCompatImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.card_post_preview_view;
      // The result is cast to the declared type on assignment, so a view with this id but a
      // different class fails here with ClassCastException rather than the missing-view error.
      CardPostPreviewView cardPostPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (cardPostPreviewView == null) {
        break missingId;
      }

      id = R.id.card_title_container;
      ConstraintLayout cardTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleContainer == null) {
        break missingId;
      }

      id = R.id.comments_view;
      CardPostCommentsView commentsView = ViewBindings.findChildViewById(rootView, id);
      if (commentsView == null) {
        break missingId;
      }

      id = R.id.engagement_bar;
      CardPostEngagementBarView engagementBar = ViewBindings.findChildViewById(rootView, id);
      if (engagementBar == null) {
        break missingId;
      }

      id = R.id.overflow_menu_button;
      AppCompatImageView overflowMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (overflowMenuButton == null) {
        break missingId;
      }

      id = R.id.promoted_video_cta;
      // Like every other child here this one is required; a layout variant lacking it makes bind
      // throw instead of returning a partial binding.
      PromotedVideoCTA promotedVideoCTA = ViewBindings.findChildViewById(rootView, id);
      if (promotedVideoCTA == null) {
        break missingId;
      }

      id = R.id.time_text_view;
      AppCompatTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tv_promoted;
      AppCompatTextView tvPromoted = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoted == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the constructor just stores the
      // references, which stay part of the hierarchy under rootView.
      return new ViewCardPostConstraintlayoutBinding(rootView, authorNameContainer,
          authorNameTextView, authorSubtitleContainer, avatarImageView, cardPostPreviewView,
          cardTitleContainer, commentsView, engagementBar, overflowMenuButton, promotedVideoCTA,
          timeTextView, titleTextView, tvPromoted);
    }
    // The name has the form package:type/entry, for example com.fenbelio.mobile:id/tv_promoted when
    // only the last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as NullPointerException, so callers need to catch that type to
    // intercept a broken layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
