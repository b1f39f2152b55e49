/*
 * Binds each view field of the gallery detail activity to its view in the layout and sends clicks
 * and page selection back to the activity's handlers. bind looks up every id in source, casts the
 * view into the target's field, and sets listeners on the pager, the vote and favorite buttons and
 * the onboarding overlay views. unbind sets the same fields back to null. bind needs source's view
 * tree to already hold every id, because findRequiredView rejects a missing view.
 */
package com.fenbelio.mobile.gallery.inside;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbelio.mobile.R;

public class GalleryDetailActivity$$ViewBinder<T extends GalleryDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup. The description strings name the field and method
   * only for the error raised when a required view is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.detail_grid, "field 'detailGrid'");
    target.detailGrid = finder.castView(view, R.id.detail_grid, "field 'detailGrid'");
    view = finder.findRequiredView(source, R.id.detail_content, "field 'detailContent'");
    target.detailContent = finder.castView(view, R.id.detail_content, "field 'detailContent'");
    // One lookup serves both the field and the page listener. Only onPageSelected forwards to the
    // activity; scroll offsets and scroll-state changes are dropped.
    view = finder.findRequiredView(source, R.id.gallery_pager, "field 'mGalleryPager' and method 'onGalleryPageSelected'");
    target.mGalleryPager = finder.castView(view, R.id.gallery_pager, "field 'mGalleryPager'");
    ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int p0, float p1, int p2) {
      }

      @Override public void onPageSelected(int p0) {
        target.onGalleryPageSelected(p0);
      }

      @Override public void onPageScrollStateChanged(int p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.fabs_container, "field 'fabsContainer'");
    target.fabsContainer = finder.castView(view, R.id.fabs_container, "field 'fabsContainer'");
    view = finder.findRequiredView(source, R.id.unlisted_fabs_container, "field 'unlistedFabsContainer'");
    target.unlistedFabsContainer = finder.castView(view, R.id.unlisted_fabs_container, "field 'unlistedFabsContainer'");
    view = finder.findRequiredView(source, R.id.upvote_button, "field 'upvoteButton' and method 'doUpvote'");
    target.upvoteButton = finder.castView(view, R.id.upvote_button, "field 'upvoteButton'");
    // DebouncingOnClickListener ignores a second click until the main thread has run the reset
    // posted by the first, so a fast double tap calls doUpvote once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doUpvote(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.downvote_button, "field 'downvoteButton' and method 'doDownvote'");
    target.downvoteButton = finder.castView(view, R.id.downvote_button, "field 'downvoteButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doDownvote(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.favorite_button, "field 'favoriteButton' and method 'toggleFavorite'");
    target.favoriteButton = finder.castView(view, R.id.favorite_button, "field 'favoriteButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toggleFavorite(p0);
        }
      });
    // The public and the unlisted star both call the same toggleFavorite, so one handler serves
    // both button sets.
    view = finder.findRequiredView(source, R.id.unlisted_favorite_button, "field 'unlistedFavoriteButton' and method 'toggleFavorite'");
    target.unlistedFavoriteButton = finder.castView(view, R.id.unlisted_favorite_button, "field 'unlistedFavoriteButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toggleFavorite(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.onboarding_container, "field 'onboardingContainer'");
    target.onboardingContainer = finder.castView(view, R.id.onboarding_container, "field 'onboardingContainer'");
    view = finder.findRequiredView(source, R.id.onboarding_voting_overlay, "field 'onboardingVotingOverlay' and method 'hideOnboardingVotingOverlay'");
    target.onboardingVotingOverlay = finder.castView(view, R.id.onboarding_voting_overlay, "field 'onboardingVotingOverlay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.hideOnboardingVotingOverlay(p0);
        }
      });
    // The bubble and the fake upvote button below both call onFakeUpvoteButtonClicked.
    view = finder.findRequiredView(source, R.id.voting_overlay_bubble, "field 'onboardingVotingOverlayBubble' and method 'onFakeUpvoteButtonClicked'");
    target.onboardingVotingOverlayBubble = finder.castView(view, R.id.voting_overlay_bubble, "field 'onboardingVotingOverlayBubble'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onFakeUpvoteButtonClicked(p0);
        }
      });
    // This button has no field on the activity, so only its click listener is set and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.fake_upvote_button, "method 'onFakeUpvoteButtonClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onFakeUpvoteButtonClicked(p0);
        }
      });
  }

  /**
   * Clears the thirteen fields that bind sets. The listeners attached to the views stay attached.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.detailGrid = null;
    target.detailContent = null;
    target.mGalleryPager = null;
    target.fabsContainer = null;
    target.unlistedFabsContainer = null;
    target.upvoteButton = null;
    target.downvoteButton = null;
    target.favoriteButton = null;
    target.unlistedFavoriteButton = null;
    target.onboardingContainer = null;
    target.onboardingVotingOverlay = null;
    target.onboardingVotingOverlayBubble = null;
  }
}
