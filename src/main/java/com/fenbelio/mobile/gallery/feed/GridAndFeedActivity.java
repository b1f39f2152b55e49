package com.fenbelio.mobile.gallery.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityOptionsCompat;

import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.MainBottomBarHost;
import com.fenbelio.mobile.common.ui.view.bottombar.BottomBarScrollAwayBehavior;
import com.fenbelio.mobile.common.ui.view.subscription.SubscriptionGiftDialog;
import com.fenbelio.mobile.di.modules.glad.view.StickyAdView;
import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.gallery.GalleryGridHost;
import com.fenbelio.mobile.gallery.GalleryGridHostProvider;
import com.fenbelio.mobile.gallery.StickyAdStateCallback;
import com.fenbelio.mobile.common.rma.RmaDialog;
import com.fenbelio.mobile.engine.analytics.RmaAnalytics;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.AppboyHelper;
import com.fenbelio.mobile.util.RmaUtils;

/**
 * Provides the hybrid "Grid / Feed" view.
 */

public class GridAndFeedActivity extends ImgurBaseActivity implements GalleryGridHostProvider, StickyAdStateCallback {

    // Cached instance
    GalleryGridHost gridHost;
    /**
     * The null check in isStickyAdDisplayed covers calls made before onCreate assigns this.
     */
    StickyAdView stickyAdView;

    /**
     * Uses the {@link RmaUtils} helper utility to determine if we should
     * be showing the RMA dialog. If so, instantiates the
     * dialog instance and displays it to the user
     */
    private void maybeShowRmaDialog() {
        if (RmaUtils.showRmaDialog()) {
            // The built rate-the-app dialog; RmaUtils lets it show after enough sessions in the home.
            RmaDialog.Companion.newInstance(RmaDialog.RmaState.QUESTION, RmaAnalytics.EligibilityType.SESSIONS,
                    RmaAnalytics.LocationType.SPACES, -1)
                    .show(getSupportFragmentManager(), "rma_question");
        }

    }

    /**
     * Checks to see if it is appropriate to show the subscription gift dialog. If so, displays
     * the dialog.
     *
     * @param intent The Intent that was received by this activity. May be null.
     */
    private void maybeShowSubscriptionGiftDialog(Intent intent) {
        // First, check the Intent. Does it indicate that we should show the dialog?
        if (intent != null && intent.getBooleanExtra("com.fenbelio.mobile.SHOW_SUBSCRIPTION_GIFT_DIALOG", false)) {
            SubscriptionGiftDialog.show(this);

            // Then, remove, so that we only do this once!
            intent.removeExtra("com.fenbelio.mobile.SHOW_SUBSCRIPTION_GIFT_DIALOG");
        }
    }

    private void setViewMarginTop(final GridAndFeedHostView gridFeedContainer) {
        // The container draws behind the status bar (see LAYOUT_FULLSCREEN in onCreate). The top
        // inset becomes its margin, and consuming the insets stops descendants from applying them
        // again.
        gridFeedContainer.setOnApplyWindowInsetsListener((view, windowInsets) -> {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) gridFeedContainer.getLayoutParams();
            params.topMargin = windowInsets.getSystemWindowInsetTop();
            return windowInsets.consumeSystemWindowInsets();
        });
    }

    public static void start(Context context, Bundle args) {
        start(context, args, false);
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish() so the fade replaces the default exit animation.
        AnimationUtils.setFadeActivityTransition(this);
    }

    @Override
    public GalleryGridHost getGalleryGridHost() {
        // onCreate normally assigns this already. The lookup only matters if this is called
        // earlier.
        if (gridHost == null) {
            gridHost = (GalleryGridHost) findViewById(R.id.grid_and_feed_host_view);
        }

        return gridHost;
    }

    @Override
    protected Location getLocation() {
        return Location.FEED;
    }

    @Override
    public boolean isStickyAdDisplayed() {
        return stickyAdView != null && stickyAdView.isAdDisplayed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 1 with extras, the grid scrolls to the returned item id and the
        // superclass receives result code 2 instead of the original.
        if (requestCode == 1 && data != null && data.getExtras() != null) {
            String clickedItemId = data.getExtras().getString("com.fenbelio.mobile.KEY_GALLERY_ITEM_ID");
            gridHost.scrollToItem(clickedItemId);
            super.onActivityResult(requestCode, 2, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gallery_grid_and_feed);
        new MainBottomBarHost(this, new BottomBarScrollAwayBehavior(this, null));

        final GridAndFeedHostView gridFeedContainer = (GridAndFeedHostView) findViewById(R.id.grid_and_feed_host_view);
        gridFeedContainer.setStickyAdStateCallback(this);
        gridFeedContainer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setViewMarginTop(gridFeedContainer);
        gridHost = gridFeedContainer;
        gridFeedContainer.registerLifecycleObservers(getLifecycle());
        stickyAdView = (StickyAdView) findViewById(R.id.sticky_ad_view);

        removeWindowDrawableAfterDelay(gridFeedContainer);

        // Only on a fresh launch. After recreation the RMA dialog and campaign event are not
        // repeated.
        if (savedInstanceState == null) {
            maybeShowRmaDialog();

            if (getIntent().hasExtra("com.fenbelio.mobile.CAMPAIGN_NAME")) {
                AppboyHelper.triggerCampaignEvent(
                        this, getIntent().getStringExtra("com.fenbelio.mobile.CAMPAIGN_NAME"));
                // clear that extra so we don't accidentally trigger it twice
                getIntent().removeExtra("com.fenbelio.mobile.CAMPAIGN_NAME");
            }
        }

        // The container's bottom margin follows the sticky ad's animation so the ad doesn't cover
        // content. setLayoutParams triggers the relayout.
        stickyAdView.setAnimationListener(bottomMargin -> {
            if (gridFeedContainer != null) {
                CoordinatorLayout.LayoutParams params =
                        (CoordinatorLayout.LayoutParams) gridFeedContainer.getLayoutParams();
                params.bottomMargin = bottomMargin;
                gridFeedContainer.setLayoutParams(params);
            }
        });

        // Runs on every onCreate. The helper removes its extra once the dialog is shown.
        maybeShowSubscriptionGiftDialog(getIntent());
    }

    // Called by the debug drawer, which the build does not have (see README).
    public void onDebugDrawerUpdated() {
        // notify the host to refresh its feed view
        if (getGalleryGridHost() != null) {
            getGalleryGridHost().forceRefreshFeedView();
        }
    }

    @Override
    public void onHostUpdated(boolean isShowing) {
        // sync the sticky ads mode with that of the grid
        stickyAdView.updateState(isShowing);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Suppresses the transition when an existing instance is brought forward with a new
        // Intent.
        overridePendingTransition(0, 0);
        super.onNewIntent(intent);
        maybeShowSubscriptionGiftDialog(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        gridHost.rebindAdapterItems();
    }

    public static void start(Context context, Bundle args, boolean fromBottomBar) {
        Intent intent = new Intent(context, GridAndFeedActivity.class);
        intent.putExtras(args);
        intent.putExtra("com.fenbelio.mobile.FROM_BOTTOM_BAR", fromBottomBar);
        // An existing instance in the task is moved to the front instead of stacking a new one.
        // That path arrives through onNewIntent, not onCreate.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(context, 0, 0).toBundle());
    }
}
