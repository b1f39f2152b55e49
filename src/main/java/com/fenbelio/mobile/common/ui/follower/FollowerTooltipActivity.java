/*
 * Hosts a FollowerTooltip in its own activity. It reads the anchor point and follow state from the
 * launch intent, shows the tooltip on each resume and finishes itself when the tooltip's fade
 * ends. The overlay root is padded by the current system window insets through a listener that is
 * registered with the injected insets provider in onCreate and removed in onDestroy.
 */
package com.fenbelio.mobile.common.ui.follower;

import org.koin.java.KoinJavaComponent;

import android.graphics.Point;
import android.os.Bundle;

import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsets;
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsetsProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class FollowerTooltipActivity extends ImgurBaseActivity {

    public static final String EXTRA_IS_FOLLOWING = "com.fenbelio.mobile.common.ui.follower.FollowerTooltipActivity.EXTRA_IS_FOLLOWING";
    public static final String EXTRA_BUTTON_ANCHOR_POINT = "com.fenbelio.mobile.common.ui.follower.FollowerTooltipActivity.EXTRA_BUTTON_ANCHOR_POINT";

    FollowerTooltip followerTooltip;

    /* Setup */

    @Override
    public void finish() {
        super.finish();
        // Disables the closing transition to match the no-animation flag used when the activity is
        // launched.
        overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tooltip);

        // Read as a parcelable Point, matching how FollowerFeature puts it into the intent.
        Point anchorPoint = getIntent().getParcelableExtra(EXTRA_BUTTON_ANCHOR_POINT);

        // The finish runnable closes this activity once the overlay has faded and the tooltip is
        // marked seen.
        this.followerTooltip = new FollowerTooltip(findViewById(R.id.overlay_follower_tooltip), anchorPoint, new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });

        ((SystemWindowInsetsProvider) KoinJavaComponent.get(SystemWindowInsetsProvider.class))
                .addWindowInsetsChangedListener(windowInsetsChangedListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ((SystemWindowInsetsProvider) KoinJavaComponent.get(SystemWindowInsetsProvider.class))
                .removeWindowInsetsChangedListener(windowInsetsChangedListener);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Kick off the animations
        boolean isFollowing = getIntent().getBooleanExtra(EXTRA_IS_FOLLOWING, false);
        // Runs on every resume, so returning to the activity before it finishes replays the
        // tooltip from the start. A missing extra counts as not following.
        followerTooltip.presentTooltip(isFollowing);
    }

    /* Pads the overlay root by the system window insets */
    private final Function1<SystemWindowInsets, Unit> windowInsetsChangedListener = insets -> {
        // Padding the overlay root keeps its children inside the area not covered by the system
        // bars.
        requireViewById(R.id.overlay_follower_tooltip).setPadding(
            insets.getLeftInset(),
            insets.getTopInset(),
            insets.getRightInset(),
            insets.getBottomInset()
        );

        return Unit.INSTANCE;
    };
}
