/*
 * Runs the first-use onboarding around a gallery detail pager. A footer slides in while the pager
 * fakes a drag to peek at the next post, and an upvote overlay points at the current post's vote
 * button. The constructor reads shared preferences to decide whether to run, keeps the views
 * through weak references, registers itself as the pager's page-change listener, and either starts
 * the footer animation or restores its earlier state. Paging away or onDismissFooter ends the
 * footer stage, and the dismissal can open the overlay, which is placed from on-screen rectangles
 * and closed by any click on it. Static helpers read and write the flags that decide which
 * onboarding header, if any, a feed list gets.
 */
package com.fenbelio.mobile.tutorial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v4.view.b.b_2;
import android.support.v4.view.dw;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.a.a.a_2;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.auth.ImgurAuthorization;
import com.fenbelio.mobile.gallery.inside.GalleryDetail2PagerAdapter;
import com.fenbelio.mobile.model.GalleryItem;
import com.fenbelio.mobile.util.BusProvider;
import com.fenbelio.mobile.util.DisplayUtils;
import com.fenbelio.mobile.util.ImgurSharedPrefs;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.view.RecyclerViewHeaderFooterAdapter;
import com.fenbelio.mobile.view.pager.StableViewPager;
import com.squareup.a.i;

import java.lang.ref.WeakReference;

public class OnboardingHelper extends dw {

    // Shared Preferences
    public static final String PREF_ONBOARDING_FOOTER_SHOWN = "com.fenbelio.mobile.PREF_ONBOARDING_FOOTER_SHOWN";
    public static final String PREF_SEEN_DETAIL_PAGE = "com.fenbelio.mobile.PREF_SEEN_DETAIL_PAGE";
    public static final String PREF_MOST_VIRAL_HEADER_SHOWN = "com.fenbelio.mobile.PREF_MOST_VIRAL_HEADER_SHOWN";
    public static final String PREF_TOPIC_HEADER_SHOWN = "com.fenbelio.mobile.PREF_TOPIC_HEADER_SHOWN";
    public static final String PREF_USER_HAS_VISITED_TOPIC = "com.fenbelio.mobile.PREF_USER_HAS_VISITED_TOPIC";

    public static final int ONBOARDING_TOPIC_ID = 1;

    // Views
    WeakReference<StableViewPager> pagerRef;
    /**
     * Every view is held only weakly. All access goes through the hasXRef checks, which also cover
     * the case where the constructor returned early and left these fields null.
     */
    WeakReference<OnboardingFooterFrameLayout> footerRef;
    WeakReference<FrameLayout> overlayRef;
    WeakReference<FloatingActionButton> fabRef;
    /**
     * Set only once startShowUpvoteView finds a visible vote button on the current page;
     * performUpvoteClick forwards clicks to it.
     */
    WeakReference<View> voteButtonRef;

    // Anim
    AnimatorSet animSet;
    /**
     * Read by onPageSelected: while false, each page change hides the FAB again, and once true the
     * FAB is left alone.
     */
    boolean isFooterDismissed; // true once the footer has been dismissed
    /**
     * Used by centerBubble as the right screen edge when keeping the bubble inside the display.
     */
    int displayWidth; // snapshot of the display width
    /**
     * Holds the previous absolute value of the fake-drag animation, so fakeDragTo can turn
     * absolute values into the per-frame deltas that fakeDragBy expects. It starts at 0, which
     * matches the animation's first value.
     */
    private float lastFakeDragDistance; // last animated fake drag offset applied to the pager

    /**
     * Registers as a page-change listener only when the footer should appear. When onboarding is
     * skipped, every ref stays null and the guarded methods do nothing.
     */
    public OnboardingHelper(Activity activity, StableViewPager pager, FloatingActionButton fab) {
        OnboardingFooterFrameLayout footer = ButterKnife.findById(activity, R.id.footer);

        // If this is the first time user visits the footer, mark the pref.
        final SharedPreferences prefs = ImgurSharedPrefs.getDefaultPrefs();
        // The first call writes the flag before deciding anything. A logged-in user therefore has
        // the footer marked as shown without ever seeing it, and later constructions go down the
        // isRestored branch.
        if (!prefs.getBoolean(PREF_ONBOARDING_FOOTER_SHOWN, false)) {
            prefs.edit().putBoolean(PREF_ONBOARDING_FOOTER_SHOWN, true).apply();
            if (!ImgurAuthorization.getInstance().isLoggedIn()) {
                OnboardingAnaltyics.trackFirstAppeared();
            } else {
                return;
            }
        }
        // Only restore the footer if this isn't the first time visiting.
        else if (!footer.isRestored()) {
            // On a later visit the footer runs again only when it reports restored state;
            // otherwise nothing is wired up.
            return;
        }

        this.displayWidth = DisplayUtils.getDisplayWidth(activity);
        FrameLayout overlay = ButterKnife.findById(activity, R.id.voteOverlay);

        footerRef = new WeakReference<>(footer);
        overlayRef = new WeakReference<>(overlay);
        pagerRef = new WeakReference<>(pager);
        fabRef = new WeakReference<>(fab);

        // Must come before the animation starts, so that a page change during the entrance can
        // cancel it in onPageSelected.
        pager.addOnPageChangeListener(this);
        footer.setViewPager(pager);

        animateFooterIntoView(activity, footer, fab);
    }

    /**
     * Chooses between replaying saved state (no animation) and the first-time entrance.
     */
    private void animateFooterIntoView(Activity activity, OnboardingFooterFrameLayout footer, FloatingActionButton fab) {
        // Restore view visibilities
        if (footer.isRestored()) {
            restorePreviousOnboardingState(footer);
        }
        // Animate for the first time.
        else {
            // The fake drag runs from 0 to -96dp. fakeDragBy with a negative offset scrolls the
            // pager forward, so the next post peeks in by about 96dp while the footer arrives.
            final float startX = UnitUtils.dpToPx(-96f);
            int endX = DisplayUtils.getDisplayWidth(activity);
            fab.hide();
            footer.setVisibility(View.VISIBLE);
            // Start fully off-screen to the right, one display width away, so translateIn slides
            // the footer to its laid-out position at 0.
            footer.setTranslationX(endX);
            ObjectAnimator translateIn = ObjectAnimator.ofFloat(footer, View.TRANSLATION_X, endX, 0f);
            ValueAnimator fakeSlideFirstViewAnim = ValueAnimator.ofFloat(0f, startX);

            // Slide first view in. use fake drag to allow us to peek at it.
            translateIn.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Paging is locked during the fake drag so that a real touch cannot interfere
                    // with the scripted drag.
                    if (hasPagerRef()) {
                        StableViewPager pager = pagerRef.get();
                        pager.setPagingEnabled(false);
                        pager.beginFakeDrag();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (hasPagerRef()) {
                        StableViewPager pager = pagerRef.get();
                        try {
                            if (pager.isFakeDragging()) {
                                // Nudge the pager once more before ending the fake drag, if it has pages.
                                if (pager.getAdapter() != null && pager.getAdapter().getCount() > 0) {
                                    pager.fakeDragBy(0);
                                }

                                pager.endFakeDrag();
                            }
                        } catch (Exception ex) {
                            // Any failure while ending the drag is passed to a_2.a. Paging is
                            // re-enabled on the next line either way, so the pager is never left
                            // locked.
                            a_2.a(ex);
                        }
                        pager.setPagingEnabled(true);
                    }
                    // Clearing animSet here makes isAnimSetRunning false once the entrance has
                    // finished.
                    animSet = null;
                }
            });
            fakeSlideFirstViewAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (hasPagerRef()) {
                        fakeDragTo(pagerRef.get(), (Float) animation.getAnimatedValue());
                    }
                }
            });
            // Both animators share the 1500ms start delay, interpolator and duration, so the
            // footer slide and the pager peek move in step.
            animSet = new AnimatorSet();
            animSet.setStartDelay(1500L);
            animSet.setInterpolator(new b_2());
            animSet.setDuration(ResourceConstants.getAnimDurationLong());
            animSet.playTogether(translateIn, fakeSlideFirstViewAnim);
            animSet.start();
        }
    }

    /**
     * Used when the footer reports restored state. The vote overlay wins over the footer's own FAB
     * handling, because it is checked first.
     */
    private void restorePreviousOnboardingState(OnboardingFooterFrameLayout footer) {
        footer.restoreVisibility();
        if (footer.hasShownVoteOverlay()) {
            if (hasVoteOverlayRef()) {
                int visibility = footer.getVoteOverlayVisibility();
                // A visible overlay is rebuilt through the normal layout path with doInstantly
                // true, which skips the scale-in. Any other saved visibility is applied directly.
                if (visibility == View.VISIBLE) {
                    // Restore the vote view without the scale animation.
                    startShowUpvoteView(true);
                } else {
                    overlayRef.get().setVisibility(visibility);
                }
            }
        } else if (footer.getVisibility() == View.VISIBLE && hasFabRef()) {
            // Hide FAB if onboarding footer is showing.
            fabRef.get().hide();
        }
    }


    public void onResume() {
        BusProvider.register(this);
    }

    /**
     * Also cancels the entrance animation if it is pending or running. The footer is snapped to
     * translation 0 so it is not left half off-screen when the activity returns.
     */
    public void onPause() {
        BusProvider.unregister(this);
        if (isAnimSetRunning()) {
            animSet.cancel();
            animSet = null;
            if (hasFooterRef()) {
                footerRef.get().setTranslationX(0);
            }
        }
    }

    /**
     * Swiping while the entrance animation is pending or running counts as dismissing the footer.
     * The footer is hidden and the FAB is shown again.
     */
    @Override
    public void onPageSelected(int position) {
        // Stop the footer enter animation if they started animating it without
        // dismissing it, then switching pages.
        if (isAnimSetRunning()) {
            animSet.cancel();
            animSet = null;
            if (hasFooterRef()) {
                footerRef.get().setVisibility(View.GONE);
                isFooterDismissed = true; // yes, we dismissed through paging!
                if (hasFabRef()) {
                    fabRef.get().show();
                }
            }
        }

        // Hide the FAB on all the rest of the images.
        if (!isFooterDismissed && hasFabRef()) {
            // Hiding is deferred until the FAB has been laid out.
            ViewUtils.runOnLayout(fabRef.get(), new ViewUtils.ViewRunnable() {
                @Override
                public void run(View view) {
                    if (hasFabRef()) {
                        fabRef.get().hide();
                    }
                }
            });
        }
    }

    /**
     * Set the fake drag position if the current adapter has at least one post.
     *
     * @param distanceToNextPost pixel distance to scroll to current item
     */
    final void fakeDragTo(ViewPager pager, float distanceToNextPost) {
        // The adapter is cast to GalleryDetail2PagerAdapter, so the pager must hold that adapter
        // type. Example: animated values -10 then -25 give fakeDragBy(-10) and then
        // fakeDragBy(-15), which adds up to the absolute -25.
        if (pager != null && pager.getAdapter() != null && ((GalleryDetail2PagerAdapter) pager.getAdapter()).getPostCount() > 0 && pager.isFakeDragging()) {
            // Don't move forwards if there's nothing to move into.
            float newScrollPos = distanceToNextPost - lastFakeDragDistance;
            lastFakeDragDistance = distanceToNextPost;
            try {
                pager.fakeDragBy(newScrollPos);
            } catch (Exception ex) {
                a_2.a(ex);
                // Cancel the animation if the fake drag fails.
                if (animSet != null) {
                    // A failed drag stops the whole set, so the footer slide stops too; its end
                    // listener still ends the fake drag and re-enables paging.
                    animSet.cancel();
                }
            }
        }
    }


    /**
     * Invoked with the footer's dismissal event. It marks the footer dismissed, so onPageSelected
     * stops hiding the FAB.
     */
    @i
    public void onDismissFooter(OnboardingFooterFrameLayout.OnboardingFooterDismissedEvent event) {
        isFooterDismissed = true;
        // Show upvote view
        if (event.showVotingOverlay) {
            // Opens the overlay with the scale-in animation and reports the like click for the
            // current post.
            startShowUpvoteView(false);
            GalleryItem item = getCurrentPagerItem();
            if (item != null) {
                OnboardingAnaltyics.trackLikeClicked(item.getId(), item.isAnimated(), item.isAlbum());
            }
        }
        if (hasFabRef()) {
            fabRef.get().show();
        }
    }


    /********************* Upvote click onboarding ************************/

    /**
     * Show the upvote view once the overlay has been laid out.
     *
     * @param doInstantly show the bubble without the scale animation.
     */
    public void startShowUpvoteView(final boolean doInstantly) {
        // The overlay is made visible and the footer records VISIBLE before layout, so a restore
        // can replay the overlay even if positioning never completes.
        if (hasVoteOverlayRef() && hasFooterRef()) {
            // Show transparent background for outside dismiss of upvote view.
            View newVoteOverlay = overlayRef.get();
            newVoteOverlay.setVisibility(View.VISIBLE);
            footerRef.get().setVoteOverlayVisibility(View.VISIBLE);
            // Wait for view to layout before position upvote view.
            ViewUtils.runOnLayout(newVoteOverlay, new ViewUtils.ViewRunnable() {
                @Override
                public void run(View view) {
                    if (hasVoteOverlayRef() && hasPagerRef()) {
                        final ViewPager pager = pagerRef.get();
                        // Cast to GalleryDetail2PagerAdapter; the view comes from the page at the
                        // pager's current item.
                        GalleryDetail2PagerAdapter adapter = (GalleryDetail2PagerAdapter) pager.getAdapter();
                        View detailView = adapter.getViewAtPosition(pager.getCurrentItem());
                        if (detailView != null && hasVoteOverlayRef()) {
                            View voteButton = detailView.findViewById(R.id.voteButtons);
                            // Positioning runs only when the current page has a visible vote
                            // button, because the overlay is measured against that button's
                            // on-screen rectangle.
                            if (voteButton != null && voteButton.getVisibility() == View.VISIBLE) {
                                voteButtonRef = new WeakReference<>(voteButton);
                                // Animate in.
                                finishShowUpvoteView(voteButton, doInstantly);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Places the spotlight circle and bubble from global on-screen rectangles. The overlay must
     * already be laid out, which startShowUpvoteView ensures with runOnLayout.
     */
    final void finishShowUpvoteView(View voteView, boolean doInstantly) {
        if (overlayRef == null || overlayRef.get() == null) {
            return;
        }

        // Set bubble position and translation
        View overlay = overlayRef.get();
        View voteCircle = overlay.findViewById(R.id.voteCircle);
        View bubbleContainer = overlay.findViewById(R.id.upvoteBubbleContainer);
        View bubbleTextView = bubbleContainer.findViewById(R.id.upvoteBubbleText);

        // update view vis if called from pre-layout call
        overlay.setVisibility(View.VISIBLE);

        Rect voteButtonRect = new Rect();
        Rect voteCircleRect = new Rect();
        Rect bubbleRect = new Rect();
        Rect bubbleTextRect = new Rect();

        voteView.getGlobalVisibleRect(voteButtonRect);
        voteCircle.getGlobalVisibleRect(voteCircleRect);
        bubbleContainer.getGlobalVisibleRect(bubbleRect);
        bubbleTextView.getGlobalVisibleRect(bubbleTextRect);

        // Center bubble text
        int bubbleTextCenter = bubbleTextRect.width() / 2;
        // Text left edge that centres the text on the vote button. Example: button left 600 and
        // width 100, text width 200 and left 50, give a desired left of 550 and a translation of
        // 500.
        int bubbleDesiredCenter = voteButtonRect.left + (voteButtonRect.width() / 2) - bubbleTextCenter;
        int bubbleTextTranslationX = (int) (bubbleDesiredCenter - bubbleTextRect.left);

        // Position upvote bubble under vote button.
        int bubbleTranslationY = (int) (voteButtonRect.bottom - bubbleRect.top);

        bubbleTextView.setTranslationX(bubbleTextTranslationX);
        bubbleContainer.setTranslationY(bubbleTranslationY);
        // The rectangles are shifted by the same translations so that centerBubble works from the
        // new positions, not the measured ones.
        bubbleRect.offset(0, bubbleTranslationY);
        bubbleTextRect.offset(bubbleTextTranslationX, bubbleTranslationY);

        // Moves the circle's top-left corner onto the vote button's top-left corner.
        voteCircle.setTranslationX(voteButtonRect.left - voteCircleRect.left);
        voteCircle.setTranslationY(voteButtonRect.top - voteCircleRect.top);

        centerBubble(bubbleContainer, bubbleRect, bubbleTextView, bubbleTextRect);

        // animate the bubble view
        if (!doInstantly) {
            // The pivot is relative to the bubble's final left edge, so the bubble grows from the
            // point under the button's centre along its top edge.
            float bubblePivotX = voteButtonRect.centerX() - bubbleRect.left;
            float bubblePivotY = 0;
            animateScaleAtPivot(bubbleContainer, bubblePivotX, bubblePivotY);
        }
        // Click handlers are attached only after positioning, so a click always acts on the
        // current button.
        initUpvoteViews(overlay, voteCircle, bubbleContainer);
    }

    /**
     * Center the upvote bubble on the screen.
     */
    private void centerBubble(View bubbleContainer, Rect bubbleRect, View bubbleTextView, Rect bubbleTextRect) {
        // Aligns the container's centre with the text's centre and then clamps it to stay 8dp
        // inside the display. Example, with 8dp as 24px: a left of -40 gives xOffset 64. A right
        // of 1100 on a 1080 display gives 1080-24-1100, which is -44.
        int bubblePad = (int) UnitUtils.dpToPx(8);
        // Center the bubble under the voteButton
        int requiredOffset = bubbleTextRect.centerX() - bubbleRect.centerX();
        bubbleRect.offset(requiredOffset, 0);

        // Check if the popover is over the edge and adjust.
        int xOffset = 0;
        if (bubbleRect.left - bubblePad < 0) {
            xOffset = Math.abs(bubbleRect.left - bubblePad);
        } else if (bubbleRect.right + bubblePad > displayWidth) {
            xOffset = displayWidth - bubblePad - bubbleRect.right;
        }

        // Move the popover to the required offset.
        requiredOffset += xOffset;

        bubbleRect.offset(xOffset, 0);
        bubbleContainer.setTranslationX(requiredOffset);
        // The text lives inside the container, so it is moved back by the same amount. It stays
        // centred on the vote button while only the bubble body shifts.
        bubbleTextRect.offset(-requiredOffset, 0);
        bubbleTextView.setTranslationX(bubbleTextView.getTranslationX() - requiredOffset);
    }


    private void animateScaleAtPivot(View target, float pivotX, float pivotY) {
        target.setPivotX(pivotX);
        target.setPivotY(pivotY);
        target.setScaleX(0);
        target.setScaleY(0);
        // Scales from 0 to 1 around the given pivot; the view property animation starts on its own
        // without a start call.
        target.animate()
                .scaleX(1)
                .scaleY(1)
                .setInterpolator(new b_2())
                .setDuration(ResourceConstants.getAnimDurationMediumShort());
    }

    /**
     * A click on the backdrop only closes the overlay. Clicks on the circle or the bubble also
     * forward an upvote to the real button.
     */
    private void initUpvoteViews(View overlay, View voteCircle, View upvoteBubble) {
        // Background dismisses on click
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissUpvoteView();
            }
        });

        // Actual upvote circle listener will do the click on voteButton
        voteCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performUpvoteClick();
                dismissUpvoteView();
            }
        });

        // Upvote bubble listens to click as well
        upvoteBubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performUpvoteClick();
                dismissUpvoteView();
            }
        });
    }

    final void performUpvoteClick() {
        // Does nothing if no visible vote button was captured or it has been collected; only a
        // forwarded click is tracked.
        if (hasVoteButtonRef()) {
            voteButtonRef.get().performClick();
            GalleryItem item = getCurrentPagerItem();
            if (item != null) {
                OnboardingAnaltyics.trackUpvoteAfterLike(item.getId(), item.isAnimated(), item.isAlbum());
            }
        }
    }

    final void dismissUpvoteView() {
        if (hasVoteOverlayRef()) {
            final View overlay = overlayRef.get();

            // Fades out and only then sets GONE. The footer's saved overlay state becomes GONE at
            // once, so a restore during the fade does not reopen it.
            overlayRef.get().animate()
                    .alpha(0f)
                    .setDuration(ResourceConstants.getAnimDurationMediumShort())
                    .setInterpolator(new LinearInterpolator())
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            overlay.setVisibility(View.GONE);
                        }
                    });
            if (hasFooterRef()) {
                footerRef.get().setVoteOverlayVisibility(View.GONE);
            }
        }
    }


    /**
     * Returns null when the pager is gone. The adapter is cast to GalleryDetail2PagerAdapter and
     * asked for the model at the current item.
     */
    private GalleryItem getCurrentPagerItem() {
        GalleryItem item = null;
        if (hasPagerRef()) {
            ViewPager pager = pagerRef.get();
            GalleryDetail2PagerAdapter adapter = (GalleryDetail2PagerAdapter) pager.getAdapter();
            item = adapter.getModelItem(pager.getCurrentItem());
        }
        return item;
    }

    private boolean isAnimSetRunning() {
        // isStarted covers the 1500ms start delay, when isRunning is still false, so cancel paths
        // also catch a pending entrance.
        return animSet != null && (animSet.isRunning() || animSet.isStarted());
    }

    final boolean hasVoteOverlayRef() {
        return overlayRef != null && overlayRef.get() != null;
    }

    final boolean hasFabRef() {
        return fabRef != null && fabRef.get() != null;
    }

    private boolean hasVoteButtonRef() {
        return voteButtonRef != null && voteButtonRef.get() != null;
    }

    private boolean hasFooterRef() {
        return footerRef != null && footerRef.get() != null;
    }

    final boolean hasPagerRef() {
        return pagerRef != null && pagerRef.get() != null;
    }


    /** Topics onboarding popover helpers **/

    /**
     * Mark the topic onboarding header as shown
     *
     * @param isSeenByUser true for seen, false otherwise
     */
    public static void markOnboardingShown(boolean isSeenByUser) {
        ImgurSharedPrefs.getDefaultPrefs().edit().putBoolean(OnboardingHelper.PREF_TOPIC_HEADER_SHOWN, isSeenByUser).apply();
    }

    /**
     * Mark the most viral onboarding header as shown
     *
     * @param isSeenByUser true for seen, false otherwise
     */
    public static void markOnboardingStarted(boolean isSeenByUser) {
        ImgurSharedPrefs.getDefaultPrefs().edit().putBoolean(OnboardingHelper.PREF_MOST_VIRAL_HEADER_SHOWN, isSeenByUser).apply();
    }

    /**
     * Returns true if the most viral onboarding header has been marked as shown
     *
     * @return true popover has been seen/started onboarding, false otherwise
     */
    public static boolean hasStartedOnboarding() {
        return ImgurSharedPrefs.getDefaultPrefs().getBoolean(OnboardingHelper.PREF_MOST_VIRAL_HEADER_SHOWN, false);
    }

    /**
     * Conditionally add the correct header view for onboarding subscriptions.
     */
    public static void displayOnboardingHeaderIfNeeded(final Activity activity,
                                                       final RecyclerViewHeaderFooterAdapter adapter,
                                                       final RecyclerView recyclerView) {
        // Any null argument makes this do nothing and leaves every preference untouched.
        if (activity == null || adapter == null || recyclerView == null) {
            return;
        }
        onVisitNonTopic(activity, adapter, recyclerView);
    }

    /**
     * Handles onboarding popover visiting non-topic tabs first.
     */
    private static void onVisitNonTopic(final Activity activity,
                                        final RecyclerViewHeaderFooterAdapter adapter,
                                        final RecyclerView recyclerView) {
        final SharedPreferences prefs = ImgurSharedPrefs.getDefaultPrefs();
        // Stage one: until the most-viral header flag is set, the first-time header is added and
        // the flag is written at once. A second call therefore does not add it twice, even before
        // the UI-thread runnable has run.
        if (!prefs.getBoolean(OnboardingHelper.PREF_MOST_VIRAL_HEADER_SHOWN, false)) {
            final View topHeaderView = LayoutInflater.from(activity).inflate(R.layout.view_first_time_topic_header, null);
            OnboardingHelper.markOnboardingStarted(true);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.addHeader(topHeaderView);
                }
            });
            OnboardingAnaltyics.trackFirstAppeared();
        } else if (!prefs.getBoolean(OnboardingHelper.PREF_USER_HAS_VISITED_TOPIC, false)
                && !prefs.getBoolean(OnboardingHelper.PREF_TOPIC_HEADER_SHOWN, false)) {
            if (prefs.getBoolean(OnboardingHelper.PREF_SEEN_DETAIL_PAGE, false)) {
                // the user has seen the detail page, show the header pointing to topics
                final View topicPopoverView = LayoutInflater.from(activity).inflate(R.layout.view_first_time_topic_subscriptions, null);
                topicPopoverView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A click on the topic header only posts an event; whoever receives it
                        // decides what happens.
                        BusProvider.getInstance().post(new OnTopicsHeaderClickedEvent());
                    }
                });
                OnboardingHelper.markOnboardingShown(true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Existing headers are cleared and the list is scrolled to position 0
                        // before the topic header goes in, so it replaces the stage-one header and
                        // is visible at the top.
                        BusProvider.getInstance().post(new OnScrolledToTopWithHeaderEvent());
                        adapter.removeAllHeaders();
                        recyclerView.scrollToPosition(0);
                        adapter.addHeader(topicPopoverView);
                    }
                });
            }
        }
    }

    /**
     * An otto event posted when the user clicks on the onboarding header for topics
     */
    public static class OnTopicsHeaderClickedEvent {
    }

    /**
     * An otto event posted when the feed is scrolled to the top to show the header pointing to topic
     * subscriptions.
     */
    public static class OnScrolledToTopWithHeaderEvent {
    }
}
