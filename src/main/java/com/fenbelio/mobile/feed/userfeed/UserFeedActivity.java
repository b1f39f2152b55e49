/*
 * Screen that shows the user feed layout with the main bottom bar attached, and fades in and out
 * instead of using the default activity animation. The static start method is the way in, and
 * finish applies the matching fade on the way out.
 */
package com.fenbelio.mobile.feed.userfeed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.common.ui.view.MainBottomBarHost;

public class UserFeedActivity extends ImgurBaseActivity {


    public static void start(Context host, boolean overrideChildActivityAnimation) {
        Intent intent = new Intent(host, UserFeedActivity.class);
        // A Context that is not an Activity has no task to start into, so the intent needs
        // FLAG_ACTIVITY_NEW_TASK or startActivity will throw.
        if (!(host instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        host.startActivity(intent);
        if (overrideChildActivityAnimation) {
            AnimationUtils.setFadeActivityTransition(host);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_feed);
        new MainBottomBarHost(this);
    }

    /**
     * The fade is set after super.finish(), because a transition override only applies to the
     * close that has just been requested.
     */
    @Override public void finish() {
        super.finish();
        AnimationUtils.setFadeActivityTransition(this);

    }
}
