/*
 * Hosts the follower tooltip in its own activity: onCreate inflates the tooltip layout and builds
 * a FollowerTooltip at the anchor point passed in the intent, with a finish runnable that closes
 * the activity, and onResume presents it for the follow state in the intent. The safedk_ helpers
 * log and forward intent reads, giving false or a DexBridge substitute on a null intent.
 */
package com.fenbelio.mobile.follower;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcelable;

import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class FollowerTooltipActivity extends ImgurBaseActivity {

    public static final String EXTRA_IS_FOLLOWING = "com.fenbelio.mobile.follower.FollowerTooltipActivity.EXTRA_IS_FOLLOWING";
    public static final String EXTRA_BUTTON_ANCHOR_POINT = "com.fenbelio.mobile.follower.FollowerTooltipActivity.EXTRA_BUTTON_ANCHOR_POINT";

    FollowerTooltip followerTooltip;

    @Override
    public void finish() {
        super.finish();
        // No transition animation plays on close, matching the NO_ANIMATION flag FollowerFeature
        // sets when opening it.
        overridePendingTransition(R.anim.nothing, R.anim.nothing);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tooltip_follow);

        // The anchor is in global coordinates, as computed by
        // FollowerFeature.calculateAnchorPosition.
        Point anchorPoint = (Point) safedk_Intent_getParcelableExtra_202ff8fdeb1787086dc891e55fb93600(getIntent(), EXTRA_BUTTON_ANCHOR_POINT);
        followerTooltip = new FollowerTooltip(findViewById(R.id.tooltip_bubble_overlay), anchorPoint, new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the tooltip is presented again each time the activity returns;
        // a missing extra means not following.
        followerTooltip.presentTooltip(safedk_Intent_getBooleanExtra_e6068b21c912ff007af22297aa28d38e(getIntent(), EXTRA_IS_FOLLOWING, false));
    }

    public static boolean safedk_Intent_getBooleanExtra_e6068b21c912ff007af22297aa28d38e(Intent p0, String p1, boolean p2) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getBooleanExtra(Ljava/lang/String;Z)Z");
        if (p0 == null) {
            return false;
        }
        return p0.getBooleanExtra(p1, p2);
    }

    public static Parcelable safedk_Intent_getParcelableExtra_202ff8fdeb1787086dc891e55fb93600(Intent p0, String p1) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getParcelableExtra(Ljava/lang/String;)Landroid/os/Parcelable;");
        if (p0 == null) {
            return (Parcelable) DexBridge.generateEmptyObject("Landroid/os/Parcelable;");
        }
        return p0.getParcelableExtra(p1);
    }
}
