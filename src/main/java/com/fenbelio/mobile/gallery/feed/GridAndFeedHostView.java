/*
 * Hosts a gallery grid and a user feed in one coordinator layout and switches between them with a
 * two-tab bar. Selecting a tab inflates that tab's view stub on demand, registers the view with
 * the stored lifecycle, moves the shared scroll listener onto it and slides the two views sideways
 * with an animator set. The gallery type and sort are read from the last saved sort bundle at
 * construction, kept in saved instance state, and written back when the sort menu picks new
 * values. During a horizontal swipe setContentViewsTranslationX moves both views, and
 * resolveTabSwipeGesture then settles on a tab; each tab change also recomputes sticky ad
 * eligibility and hides the new post indicator.
 */
package com.fenbelio.mobile.gallery.feed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.AdsEligibility;
import com.fenbelio.mobile.common.AdsFeatureFlags;
import com.fenbelio.mobile.common.HideReason;
import com.fenbelio.mobile.common.kotlin.ContextExtensionsKt;
import com.fenbelio.mobile.common.model.AdInteraction;
import com.fenbelio.mobile.common.navigation.NavDestination;
import com.fenbelio.mobile.common.navigation.NavSystem;
import com.fenbelio.mobile.common.ui.animation.AnimatedAdAnimationView;
import com.fenbelio.mobile.common.ui.drawable.AnimatedSparkleDrawable;
import com.fenbelio.mobile.common.ui.easysavedstate.EasySavedState;
import com.fenbelio.mobile.core.gallery.data.GalleryType;
import com.fenbelio.mobile.common.ui.view.LockableAppBarLayout;
import com.fenbelio.mobile.common.ui.webview.WebViewActivity;
import com.fenbelio.mobile.engine.analytics.FeedAnalytics;
import com.fenbelio.mobile.engine.analytics.GalleryGridAnalytics;
import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.engine.configuration.Config;
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.FirstLaunchSettings;
import com.fenbelio.mobile.feed.GallerySortBottomMenuKt;
import com.fenbelio.mobile.feed.userfeed.UserFeedView;
import com.fenbelio.mobile.gallery.GalleryGridHost;
import com.fenbelio.mobile.gallery.GallerySort;
import com.fenbelio.mobile.gallery.StickyAdStateCallback;
import com.fenbelio.mobile.gallery.grid.GalleryGridView;
import com.fenbelio.mobile.gallery.grid.NewPostNotification;
import com.fenbelio.mobile.gallery.inside.GalleryMediatorImpl;
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity;
import com.fenbelio.mobile.newpostdetail.sticky.StickyAdViewModel;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.CrashlyticsUtils;
import com.fenbelio.mobile.util.GalleryDetailUtils;
import com.fenbelio.mobile.util.GalleryUtils;
import com.fenbelio.mobile.util.Truss;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.ViewStubUtils;
import com.fenbelio.mobile.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.koin.java.KoinJavaComponent;

/**
 * Container view that hosts the {@link GalleryGridView} and the {@link UserFeedView}.
 * It controls the logic of showing/hiding one over another
 */
public class GridAndFeedHostView extends CoordinatorLayout implements GalleryGridHost, ScrollListeners.IndicatorView {
    /**
     * Keys of the saved-state bundle; type and sort are stored as enum names and read back with
     * valueOf.
     */
    public static final String EXTRA_GALLERY_SORT = "EXTRA_GALLERY_SORT";
    public static final String EXTRA_GALLERY_TYPE = "EXTRA_GALLERY_TYPE";
    /**
     * In dp; added to the tab layout's height to get how far the new post indicator moves up when
     * it is scrolled away.
     */
    private static final float NEW_POST_INDICATOR_EXTRA_TOP_MARGIN = 25;

    /**
     * Value before the first tab selection; the selection listener compares only against the grid
     * and feed positions, so the first selection fires no tab-switch analytics.
     */
    public static final int UNITIALIZED_TAB_POSITION = -1;
    /**
     * These indexes match the order in which initTabNames adds the tabs, and they are the values
     * stored in shared preferences.
     */
    public static final int GALLERY_GRID_TAB_POSITION = 0;
    public static final int FEED_TAB_POSITION = 1;

    /**
     * Both stay null until their view stubs are inflated, which is why most methods check them
     * first.
     */
    GalleryGridView gridView;
    UserFeedView feedView;
    @NonNull
    GallerySort gallerySort = GallerySort.NEWEST;
    @NonNull
    GalleryType galleryType = GalleryType.MOST_VIRAL;

    int currentTabPosition;
    LockableAppBarLayout appBar;
    TabLayout tabLayout;
    AppCompatImageView sortButton;
    TabLayout.OnTabSelectedListener tabListener;
    /**
     * Created on the first slide and reused by later slides.
     */
    FastOutSlowInInterpolator materialInterpolator;
    @Nullable private StickyAdViewModel stickyAdViewModel = null;
    @Nullable private StickyAdStateCallback stickyAdStateCallback = null;
    /**
     * One listener serves the app bar offset and whichever content view is active; it gets this
     * view as its IndicatorView.
     */
    private final ScrollListeners scrollListener = new ScrollListeners(this);
    /**
     * Set by registerLifecycleObservers; views inflated afterwards are added as observers when
     * they are looked up.
     */
    private Lifecycle lifecycle;
    /**
     * Holds the indicator only while one is shown; hideNewPostIndicatorInternal sets it back to
     * null.
     */
    private View newPostIndicatorView;

    public GridAndFeedHostView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GridAndFeedHostView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Only the sort and type go into the bundle; the tab position is restored from shared
        // preferences by initTabPosition.
        Parcelable state = super.onSaveInstanceState();

        Bundle bundle = new Bundle();
        bundle.putString(GridAndFeedHostView.EXTRA_GALLERY_SORT, gallerySort.name());
        bundle.putString(GridAndFeedHostView.EXTRA_GALLERY_TYPE, galleryType.name());

        return new EasySavedState(state, bundle);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // States not produced by onSaveInstanceState are passed straight to the superclass.
        if (!(state instanceof EasySavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        EasySavedState savedState = (EasySavedState) state;

        // Missing keys fall back to NEWEST and MOST_VIRAL, the same defaults as the field
        // initializers.
        gallerySort = GallerySort.valueOf(savedState.getStateBundle().getString(GridAndFeedHostView.EXTRA_GALLERY_SORT,
                GallerySort.NEWEST.name()));
        galleryType = GalleryType.valueOf(savedState.getStateBundle().getString(GridAndFeedHostView.EXTRA_GALLERY_TYPE,
                GalleryType.MOST_VIRAL.name()));

        super.onRestoreInstanceState(savedState.getSuperState());
    }

    // region View Lifetime
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listeners added here are removed in onDetachedFromWindow, so they are paired on each
        // attach.
        tabLayout.addOnTabSelectedListener(tabListener);

        appBar.addOnOffsetChangedListener(scrollListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        tabLayout.removeOnTabSelectedListener(tabListener);

        //cleanup our lifecycle hooks
        appBar.removeOnOffsetChangedListener(scrollListener);
        // Only views that were inflated are unhooked from the lifecycle and the scroll listener.
        if (gridView != null) {
            lifecycle.removeObserver(gridView);
            gridView.removeOnScrollListener(scrollListener);
        }
        if (feedView != null) {
            lifecycle.removeObserver(feedView);
            feedView.removeOnScrollListener(scrollListener);
        }
    }
    // endregion

    // region init
    private void init(Context context) {
        // The layout must be inflated first because the findViewById calls below look up its
        // children.
        View.inflate(context, R.layout.view_gallery_grid_and_feed_host, this);
        // The view model is scoped to the activity so it is shared with the activity's sticky ad;
        // without an activity it stays null and updateStickyAdState posts work that does nothing.
        AppCompatActivity activity = ContextExtensionsKt.scanForActivity(context);
        if (activity != null) {
            stickyAdViewModel = new ViewModelProvider(activity).get(StickyAdViewModel.class);
        }

        tabLayout = findViewById(R.id.tab_layout);
        sortButton = findViewById(R.id.sort_button);
        appBar = findViewById(R.id.appbar);
        currentTabPosition = UNITIALIZED_TAB_POSITION;

        // Order matters: type and sort must be loaded before initTabBar, because the first tab's
        // title comes from galleryType and initTabPosition already selects a tab and inflates its
        // view.
        fetchGallerySortAndType();
        initTabBar(context);
        maybeShowNewSortAnimation();
    }

    private void initTabBar(@NonNull Context context) {
        sortButton.setOnClickListener(v -> showSortMenu(context));
        initTabNames(context);
        initTabListener();
        initTabPosition();
    }

    private void initTabNames(@NonNull Context context) {
        String[] tabTitles = new String[] {
                getResources().getString(R.string.most_viral),
                getResources().getString(R.string.feed_tab_name)
        };
        // The first entry is replaced by the current gallery's name, so only the feed title comes
        // from the array as written.
        tabTitles[GALLERY_GRID_TAB_POSITION] = getFirstTabName(galleryType);
        for (int i = 0; i < tabTitles.length; i++) {
            // Each title is wrapped in an absolute size span by getTabText.
            CharSequence tabName = getTabText(tabTitles[i]);
            tabLayout.addTab(tabLayout.newTab().setText(tabName));
        }
    }

    private void initTabListener() {
        tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position is saved before anything else so the next launch can start on the
                // same tab.
                cacheLastSelectedTabPosition(tab.getPosition());

                if (tab.getPosition() == FEED_TAB_POSITION) {
                    // Feed analytics fire only on a real switch from the grid; coming from the
                    // uninitialized position fires nothing.
                    if (currentTabPosition == GALLERY_GRID_TAB_POSITION) {
                        FeedAnalytics.onFeedViewed();
                    }
                    currentTabPosition = FEED_TAB_POSITION;
                    ViewUtils.setVisibleOrGone(sortButton, false);

                    // The stub is inflated on each selection, but the view is looked up and added
                    // to the lifecycle only the first time.
                    ViewStubUtils.inflate(GridAndFeedHostView.this, R.id.feed_view_stub);
                    if (feedView == null) {
                        feedView = findViewById(R.id.feed_view);
                        if (lifecycle != null) {
                            lifecycle.addObserver(feedView);
                        }
                    }

                    // With no grid inflated there is nothing to slide, e.g. when the app starts on
                    // the feed tab the feed simply shows.
                    if (gridView != null) {
                        slideContentViews(true);
                    }
                    onHostViewTabSelected(FEED_TAB_POSITION);
                    hideNewPostIndicator();
                } else {
                    if (currentTabPosition == FEED_TAB_POSITION) {
                        GalleryGridAnalytics.onGalleryGridView(getGalleryType().getAnalyticsType(),
                                getGallerySort().getAnalyticsType());
                    }

                    currentTabPosition = GALLERY_GRID_TAB_POSITION;
                    ViewUtils.setVisibleOrGone(sortButton, true);

                    ViewStubUtils.inflate(GridAndFeedHostView.this, R.id.grid_view_stub);
                    if (gridView == null) {
                        gridView = findViewById(R.id.grid_view);
                        if (lifecycle != null) {
                            lifecycle.addObserver(gridView);
                        }
                    }

                    // A slide is needed only if the feed exists; with no feed the sort button is
                    // put at its resting offset of 0 directly.
                    if (feedView != null) {
                        slideContentViews(false);
                    } else {
                        sortButton.setTranslationX(0);
                    }

                    onHostViewTabSelected(GALLERY_GRID_TAB_POSITION);
                    hideNewPostIndicator();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab scrolls that tab's content back to the top.
                if (tab.getPosition() == FEED_TAB_POSITION) {
                    feedView.scrollToTop();
                } else {
                    gridView.scrollToTop();
                }
            }
        };
    }

    private void initTabPosition() {
        SharedPreferences sharedPreferences = ImgurApplication.component().sharedPrefs();
        Resources r = getResources();
        final FirstLaunchSettings firstLaunchSettings =
                ImgurApplication.component().config().get(Config.FIRST_LAUNCH_SETTINGS).getValue();

        // Remote first-launch settings give the default: "most_viral" maps to tab 0 and any other
        // value to tab 1, e.g. "feed" with nothing stored selects tab 1; a stored last position
        // overrides this.
        int tabDefaultIndex = firstLaunchSettings.getStartingTab().equals("most_viral") ? 0 : 1;
        int tabIndex = sharedPreferences.getInt(r.getString(R.string.pref_last_home_screen_tab_position_int), tabDefaultIndex);

        final TabLayout.Tab tab = tabLayout.getTabAt(tabIndex);
        if (tab != null) {
            // The tab listener is only added in onAttachedToWindow, so during construction
            // select() alone would not run it; calling it directly runs the selection flow now.
            tab.select();
            tabListener.onTabSelected(tab);
        }
    }

    private void maybeShowNewSortAnimation() {
        SharedPreferences sharedPreferences = ImgurApplication.component().sharedPrefs();
        // The flag defaults to true and is cleared when the sort menu is first opened, so the
        // sparkle shows until then.
        boolean shouldShowSortButtonAnimation = sharedPreferences.getBoolean(getResources().getString(R.string.pref_content_controls_is_new), true);
        if (shouldShowSortButtonAnimation) {
            // Posted to the button's queue so the drawable is set after the current pass rather
            // than during construction.
            sortButton.post(() -> {
                AnimatedSparkleDrawable drawable = new AnimatedSparkleDrawable();
                sortButton.setBackground(drawable);
            });
        }
    }

    private void fetchGallerySortAndType() {
        // Keys missing from the last saved sort bundle leave the field defaults in place.
        BaseBundle currentGallerySortBundle = GalleryUtils.getLastGallerySortBundle();
        Integer galleryId = (Integer) currentGallerySortBundle.get("com.fenbelio.mobile.KEY_GALLERY_ID");
        String sort = (String) currentGallerySortBundle.get("com.fenbelio.mobile.KEY_GALLERY_SORT");

        if (galleryId != null) {
            galleryType = GalleryType.getGalleryTypeById(galleryId);
        }
        if (sort != null) {
            gallerySort = GallerySort.valueOf(sort);
        }
    }
    // endregion

    // region internal View getters
    @Override
    public View getAnimationOverlay() {
        // Looked up on each call rather than cached.
        return findViewById(R.id.promoted_post_animation_view);
    }

    @Override
    public View getSwipeOverlay() {
        return findViewById(R.id.swipe_overlay);
    }
    // endregion

    @Override
    public GallerySort getGallerySort() {
        return gallerySort;
    }

    @Override
    public GalleryType getGalleryType() {
        return galleryType;
    }

    @Override
    public int getCurrentTabPosition() {
        return currentTabPosition;
    }

    @Override
    public boolean isFeedTabSelected() {
        return getCurrentTabPosition() == FEED_TAB_POSITION;
    }

    @Nullable
    @Override
    public String getCurrentGalleryId() {
        // This host never reports a gallery id.
        return null;
    }

    public void setContentViewsTranslationX(int dx) {
        // Both stubs are inflated and both views made visible so the two pages show side by side
        // while dragging.
        inflateGridOrFeedViewStubIfNecessary();
        feedView.setVisibility(VISIBLE);
        gridView.setVisibility(VISIBLE);
        sortButton.setVisibility(VISIBLE);

        int feedViewTranslationX = (int) feedView.getTranslationX();
        int gridViewTranslationX = (int) gridView.getTranslationX();
        float interpolatedTabPosition;
        if (tabLayout.getSelectedTabPosition() == GALLERY_GRID_TAB_POSITION) {
            // max out dx at the leftmost edge of the view and ensure it is going left
            int gridViewUpdatedTranslationX  = Math.max(-getWidth(), Math.min(0, gridViewTranslationX + dx));
            int feedViewTranslationToAdd = gridViewTranslationX - gridViewUpdatedTranslationX;
            int feedViewUpdatedTranslationX = feedViewTranslationX - feedViewTranslationToAdd;

            gridView.setTranslationX(gridViewUpdatedTranslationX);
            feedView.setTranslationX(feedViewUpdatedTranslationX);
            interpolatedTabPosition = Math.abs(gridViewUpdatedTranslationX / (-(float) getWidth()));
        } else {
            // max out dx at the rightmost edge of the view and ensure it is going right
            int feedViewUpdatedTranslationX = Math.min(getWidth(), Math.max(0, feedViewTranslationX + dx));
            int gridViewTranslationToAdd = feedViewTranslationX - feedViewUpdatedTranslationX;
            int gridViewUpdatedTranslationX = gridViewTranslationX - gridViewTranslationToAdd;

            gridView.setTranslationX(gridViewUpdatedTranslationX);
            feedView.setTranslationX(feedViewUpdatedTranslationX);
            interpolatedTabPosition = 1 - (feedViewUpdatedTranslationX / (float) getWidth());
        }

        //like the TabLayout.TabLayoutOnPageChangeListener config
        tabLayout.setScrollPosition(GALLERY_GRID_TAB_POSITION, interpolatedTabPosition, true);
    }

    void initSlidingViewTranslationValues() {
        // The hidden view is placed one view width off-screen: the feed to the right on the grid
        // tab, or the grid to the left plus the sort button shifted by its own width on the feed
        // tab, waiting for layout if the button has no width yet.
        if (tabLayout.getSelectedTabPosition() == GALLERY_GRID_TAB_POSITION) {
            feedView.setTranslationX(getWidth());
        } else {
            gridView.setTranslationX(-getWidth());

            if (ViewCompat.isLaidOut(sortButton)) {
                sortButton.setTranslationX(sortButton.getWidth());
            } else {
                ViewUtils.runOnLayout(sortButton, view -> view.setTranslationX(sortButton.getWidth()));
            }
        }
    }

    void slideContentViews(final boolean slideLeft) {
        // Both at 0 means neither has been positioned yet and they overlap, so start positions are
        // set first; otherwise the animation starts from the current offsets, e.g. after a drag.
        if ((gridView.getTranslationX() == 0) && (feedView.getTranslationX() == 0)) {
            initSlidingViewTranslationValues();
        }

        gridView.setVisibility(VISIBLE);
        feedView.setVisibility(VISIBLE);
        sortButton.setVisibility(VISIBLE);

        // For the gridview, animate to -WIDTH (translationX = -getWidth()) or 0 (translationX = 0)
        ObjectAnimator gridViewObjectAnimator = ObjectAnimator.ofFloat(gridView, "translationX", slideLeft ? -getWidth() : 0);
        // For the feedview, animate to 0 or WIDTH
        ObjectAnimator feedViewObjectAnimator = ObjectAnimator.ofFloat(feedView, "translationX", slideLeft ? 0 : getWidth());
        ObjectAnimator sortButtonObjectAnimator = ObjectAnimator.ofFloat(sortButton, "translationX", slideLeft ? (float) sortButton.getWidth() : 0);

        ArrayList<Animator> animatorList = new ArrayList<>();
        animatorList.add(gridViewObjectAnimator);
        animatorList.add(feedViewObjectAnimator);
        animatorList.add(sortButtonObjectAnimator);

        if (materialInterpolator == null) {
            materialInterpolator = new FastOutSlowInInterpolator();
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
        animatorSet.setInterpolator(materialInterpolator);
        animatorSet.setDuration(ResourceConstants.getAnimDurationShort());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (slideLeft) {
                    gridView.setVisibility(GONE);
                    sortButton.setVisibility(GONE);
                } else {
                    feedView.setVisibility(GONE);
                }
            }
        });
        animatorSet.start();
    }

    public void resolveTabSwipeGesture(boolean isForward) {
        // A forward swipe always switches tabs. A backward one stays put if the active view moved
        // less than half the width, e.g. width 1000 with the grid at -400 slides back, while -600
        // selects the feed tab.
        inflateGridOrFeedViewStubIfNecessary();

        boolean willTabsStayTheSame = false;
        if (!isForward) {
            View activeView = tabLayout.getSelectedTabPosition() == GALLERY_GRID_TAB_POSITION ? gridView : feedView;
            willTabsStayTheSame = Math.abs(activeView.getTranslationX()) < (getWidth() / 2F);
        }

        if (willTabsStayTheSame) {
            tabLayout.setScrollPosition(tabLayout.getSelectedTabPosition(), 0f, true);
            // The slide direction returns the selected tab's view to rest: the feed tab slides
            // left, the grid tab slides right.
            slideContentViews(tabLayout.getSelectedTabPosition() == FEED_TAB_POSITION);
        } else {
            // select() runs the attached tab listener, which does the slide and the other
            // tab-change work.
            TabLayout.Tab newTab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition() == GALLERY_GRID_TAB_POSITION ? FEED_TAB_POSITION : GALLERY_GRID_TAB_POSITION);
            newTab.select();
        }
    }

    @Override
    public void updateGallerySort(GalleryType type, GallerySort sort) {
        // The tab is renamed and the new values are stored before the grid refresh is posted, so
        // the refresh sees them.
        updateFirstTabName(type);
        setGalleryTypeAndSort(type, sort);
        refreshGridView();
    }

    @Override
    public void verifyGallerySortChanged() {
        GalleryType currentGalleryType = getGalleryType();
        GallerySort currentGallerySort = getGallerySort();
        BaseBundle currentGallerySortBundle = GalleryUtils.getLastGallerySortBundle();
        Integer galleryId = (Integer) currentGallerySortBundle.get("com.fenbelio.mobile.KEY_GALLERY_ID");
        String sort = (String) currentGallerySortBundle.get("com.fenbelio.mobile.KEY_GALLERY_SORT");
        boolean didUserUpdateSort = currentGalleryType.getGalleryId() != galleryId
                || !currentGallerySort.name().equalsIgnoreCase(sort);
        if (didUserUpdateSort) {
            GalleryType newGalleryType = GalleryType.getGalleryTypeById(galleryId);
            updateFirstTabName(newGalleryType);
            galleryType = newGalleryType;
            gallerySort = GallerySort.valueOf(sort);
            gridView.refreshGalleryGrid();
        }
    }

    @Override
    public void forceRefreshFeedView() {
        if (feedView != null) {
            feedView.clearData();
        }
    }

    @Override
    public void refreshGridView() {
        if (gridView != null) {
            // Posted so the refresh runs on a later pass of the message loop.
            post(() -> gridView.refreshGalleryGrid());
        }
    }

    @Override
    public void showSortMenu() {
        showSortMenu(getContext());
    }

    void showSortMenu(Context context) {
        // Opening the menu clears the new-feature flag and the sparkle background.
        updateSortButtonBackground();
        // The first callback applies the chosen type and sort; the second tells the grid that a
        // content control was chosen.
        GallerySortBottomMenuKt.showGallerySortMenu(context, getGalleryType(), getGallerySort(),
                (galleryType, gallerySort) -> {
                    updateGallerySort(galleryType, gallerySort);
                    return Unit.INSTANCE;
                },
                () -> {
                    gridView.onContentControlSelected();
                    return Unit.INSTANCE;
                }
        );
    }

    @Override
    public void scrollToItem(@Nullable String itemId) {
        // With no grid or no id, an error is reported only when the feed is also null; if the grid
        // cannot scroll yet, the call is posted again each pass until scrollTo returns true.
        if (gridView == null || TextUtils.isEmpty(itemId)) {
            // report when the scroll can't happen instead of crashing in production
            if (feedView == null) {
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(gridView == null
                        ? new NullPointerException("GridView is null when attempting to scroll!")
                        : new RuntimeException("itemId is null or empty when attempting to scroll to item"));
            }
        } else if (!gridView.scrollTo(itemId)) {
            post(() -> {
                // retry the scroll on the next pass
                scrollToItem(itemId);
            });
        }
    }

    // region gallery grid page host methods & interfaces

    @Override
    public void scrollCurrentTabTop() {
        // The feed is scrolled only when its tab is selected and it exists; otherwise the grid is
        // scrolled if it exists.
        if (currentTabPosition == FEED_TAB_POSITION && feedView != null) {
            feedView.scrollToTop();
        } else if (gridView != null) {
            gridView.scrollToTop();
        }
    }

    @Override
    public void rebindAdapterItems() {
        if (gridView != null) {
            gridView.rebindAdapterItems();
        }
    }

    @Override
    public void updateHeadlinerAdState(boolean isHeadlinerAnAd) {
        updateStickyAdState(isHeadlinerAnAd);
    }

    @Override
    public void registerLifecycleObservers(Lifecycle lifecycle) {
        // Stored so views inflated later can register; views that already exist are added now.
        this.lifecycle = lifecycle;
        if (gridView != null) {
            lifecycle.addObserver(gridView);
        }
        if (feedView != null) {
            lifecycle.addObserver(feedView);
        }
    }

    @Override
    public void collapseAppBar(@Nullable LockableAppBarLayout.AppBarCollapseListener listener) {
        // A collapse listener is set only when one is given; the app bar collapses with animation
        // either way.
        if (listener != null) {
            appBar.setOnCollapseListener(listener, true);
        }
        appBar.setExpanded(false, true);
    }
    // endregion

    // region New Post indicator
    @Override
    public void showNewPostIndicator() {
        // Any shown indicator is removed without animation first, so only one is tracked at a
        // time.
        hideNewPostIndicatorInternal(false);

        // A click hides the indicator with animation, expands the app bar, then either scrolls and
        // refreshes the feed or hands off to the grid; the hide callback drops the reference.
        newPostIndicatorView = NewPostNotification.showIndicator(getContext(), this, view -> {
            NewPostNotification.hideIndicator(view, true);
            appBar.setExpanded(true);

            if (currentTabPosition == FEED_TAB_POSITION) {
                feedView.scrollToTop();
                feedView.onRefresh();
            } else {
                gridView.onNewPostIndicatorClicked();
            }
            return Unit.INSTANCE;
        }, (view, hideReason) -> {
            hideNewPostIndicatorInternal(false);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void hideNewPostIndicator() {
        hideNewPostIndicatorInternal(true);
    }

    @Override
    public void onScollAwayIndicator() {
        if (newPostIndicatorView == null) {
            return;
        }

        int hideTranslationY = -getNewPostTopMargin();
        newPostIndicatorView.animate()
                .alpha(0)
                .translationY(hideTranslationY)
                .setDuration(ResourceConstants.getAnimDurationShort())
                .withEndAction(() -> hideNewPostIndicatorInternal(false));
    }

    private int getNewPostTopMargin() {
        // Example: 25 dp at a density of 2 is 50 px; with a tab layout 120 px high the indicator
        // slides to -170.
        return Math.round(UnitUtils.dpToPx(NEW_POST_INDICATOR_EXTRA_TOP_MARGIN) + tabLayout.getHeight());
    }

    private void hideNewPostIndicatorInternal(boolean shouldAnimate) {
        NewPostNotification.hideIndicator(newPostIndicatorView, shouldAnimate);
        // Cleared so later calls see no shown indicator.
        newPostIndicatorView = null;
    }
    // endregion

    private void setGalleryTypeAndSort(GalleryType galleryType, GallerySort gallerySort) {
        // The new values are both persisted through GalleryUtils and held in the fields.
        GalleryUtils.saveGallerySort(galleryType, gallerySort);
        this.galleryType = galleryType;
        this.gallerySort = gallerySort;
    }

    private String getFirstTabName(GalleryType galleryType) {
        // The gallery's shown name stands on the tag picker's copy of the gallery types.
        return com.fenbelio.mobile.common.ui.tags.picker.GalleryType.getGalleryTypeById(galleryType.getGalleryId()).getGalleryName();
    }

    private void updateFirstTabName(GalleryType galleryType) {
       TabLayout.Tab tab = tabLayout.getTabAt(GALLERY_GRID_TAB_POSITION);
       // Uses the same size span as the initial titles.
       tab.setText(getTabText(getFirstTabName(galleryType)));
    }

    private CharSequence getTabText(String tabName) {
        return new Truss()
                .pushSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelOffset(R.dimen.grid_and_feed_tab_text_size)))
                .append(tabName)
                .build();
    }

    private void inflateGridOrFeedViewStubIfNecessary() {
        // If either view is missing, both stubs are inflated, both views looked up and observed,
        // and the hidden one placed off-screen so a drag starts from valid positions.
        if (feedView == null || gridView == null) {
            ViewStubUtils.inflate(this, R.id.grid_view_stub);
            ViewStubUtils.inflate(this, R.id.feed_view_stub);

            gridView = findViewById(R.id.grid_view);
            feedView = findViewById(R.id.feed_view);
            if (lifecycle != null) lifecycle.addObserver(gridView);
            if (lifecycle != null) lifecycle.addObserver(feedView);

            initSlidingViewTranslationValues();
        }
    }

    /**
     * Methods and event calls required after a tab is selected
     * @param tabPosition tab being selected
     */
    private void onHostViewTabSelected(final int tabPosition) {
        // The shared scroll listener is moved onto the selected view only, and the grid is told
        // whether its tab is selected.
        if (tabPosition == FEED_TAB_POSITION) {
            feedView.addOnScrollListener(scrollListener);
            if (gridView != null) {
                gridView.removeOnScrollListener(scrollListener);
                gridView.onGridTabSelectedChanged(false);
            }
        } else if (tabPosition == GALLERY_GRID_TAB_POSITION) {
            gridView.addOnScrollListener(scrollListener);
            gridView.onGridTabSelectedChanged(true);
            if (feedView != null) {
                feedView.removeOnScrollListener(scrollListener);
            }
        }
        // Sticky ad eligibility is recomputed on each tab change.
        updateStickyAdState();
    }

    private void updateStickyAdState() {
        // Without a grid no sticky ad update is made.
        if (gridView != null) {
            boolean hasHeadliner = gridView.hasHeadliner();
            updateStickyAdState(hasHeadliner);
        }
    }

    private void updateStickyAdState(boolean hasHeadliner) {
        // Posted so it runs on a later pass. Off the grid tab the ad is hidden with a tab-position
        // reason, on it the sticky feature flag decides, and the callback gets the resulting show
        // flag.
        post(() -> {
            if (stickyAdViewModel != null) {
                AdsEligibility eligibility;
                if (currentTabPosition != GALLERY_GRID_TAB_POSITION) {
                    eligibility = new AdsEligibility.Hide(HideReason.TAB_POSITION);
                } else {
                    eligibility = AdsFeatureFlags.sticky.getAdsEligibility();
                }
                stickyAdViewModel.updateAdEligibility(eligibility);
                if (stickyAdStateCallback != null) {
                    stickyAdStateCallback.onHostUpdated(eligibility.getShow());
                }
            }
        });
    }

    /** The activity that shows the sticky ad hears of each change of the grid's ad state. */
    public void setStickyAdStateCallback(@Nullable StickyAdStateCallback callback) {
        stickyAdStateCallback = callback;
    }

    void cacheLastSelectedTabPosition(int position) {
        // apply() writes the preference in the background without blocking the caller.
        ImgurApplication.component().sharedPrefs().edit()
                .putInt(getResources().getString(R.string.pref_last_home_screen_tab_position_int), position)
                .apply();
    }

    // region Gallery Click Events
    @Override
    public void onGridItemClicked(PostViewModel postVM, int firstVisibleItem) {
        onGridAndFeedNavActivityGridItemClicked(postVM, firstVisibleItem);
    }

    private void onGridAndFeedNavActivityGridItemClicked(PostViewModel postVM, int firstVisibleItem) {
        // Tile ads fire click analytics and then act by ad type; types other than 4, 3 and 1 only
        // fire analytics, and ads never reach the post detail screen.
        if (postVM.isTileAd()) {
            String adId = postVM.getId();
            GalleryGridAnalytics.fireAdClicked(adId);

            switch (postVM.getAdType()) {
                case 4:
                    showAnimatedAdAnimation(postVM);
                    break;
                case 3:
                    WebViewActivity.startWebView(Uri.parse(postVM.getAdUrl()));
                    break;
                case 1:
                    GalleryDetailUtils.openNewPostDetailFromUrl(getContext(), postVM.getAdUrl(), Location.AD_TILE.getValue(),
                            R.anim.slide_in_bottom, R.anim.slide_out_up);
                    break;
                default:
                    break;
            }
            return;
        }

        String id = postVM.getId();
        // Without an id no post detail is opened.
        if (TextUtils.isEmpty(id)) {
            // items without an id can't be opened
            return;
        }

        GalleryType galleryType = getGalleryType();

        // The detail screen gets the item id, gallery id, a request code of 1, the first visible
        // item as the page and a mediator carrying the current type and sort.
        Bundle args = new Bundle();
        args.putString("com.fenbelio.mobile.KEY_GALLERY_ITEM_ID", id);
        args.putInt("com.fenbelio.mobile.EXTRA_GALLERY_ID", galleryType.getGalleryId());
        args.putInt("com.fenbelio.mobile.EXTRA_REQUEST_CODE", 1);
        args.putInt("com.fenbelio.mobile.EXTRA_PAGE", firstVisibleItem);
        args.putParcelable("com.fenbelio.mobile.KEY_DETAIL_MEDIATOR", new GalleryMediatorImpl(galleryType, gallerySort));
        if (!(ContextExtensionsKt.scanForActivity(getContext()) instanceof GridAndFeedNavActivity)) {
            // Outside the main activity (the older GridAndFeedActivity is no navigation host) the
            // post detail opens as a destination of the main activity, which reads these extras.
            GridAndFeedNavActivity.start(getContext(), args);
            return;
        }
        ((NavSystem) KoinJavaComponent.get(NavSystem.class))
                .navigateTo(NavDestination.POST_DETAIL)
                .withArguments(args)
                .executeNavRequest();
    }

    private void showAnimatedAdAnimation(PostViewModel postVM) {
        // The ad's interactions are played as a pattern for a fixed 3500 ms.
        AnimatedAdAnimationView animatedAdAnimationView = findViewById(R.id.promoted_post_animation_view);
        List<AdInteraction> numberOfLaunches = postVM.getInteractions();
        long animationDuration = 3500;
        animatedAdAnimationView.startPatternAnimation(numberOfLaunches, animationDuration);
    }

    private void updateSortButtonBackground() {
        SharedPreferences sharedPreferences = ImgurApplication.component().sharedPrefs();
        // Only the first call after the flag is set writes false and removes the sparkle; later
        // calls do nothing.
        boolean shouldShowSortButtonAnimation = sharedPreferences.getBoolean(getResources().getString(R.string.pref_content_controls_is_new), true);
        if (shouldShowSortButtonAnimation) {
            sharedPreferences.edit().putBoolean(getResources().getString(R.string.pref_content_controls_is_new), false).apply();
            sortButton.setBackground(null);
        }
    }
    // endregion
}
