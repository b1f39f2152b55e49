/*
 * Shows the tutorial screen. After a medium animation delay it records that the tutorial was seen,
 * starts GridAndFeedNavActivity with a fade and finishes itself. The delayed launch is a static
 * runnable that onCreate posts on a Handler and onDestroy removes, and the runnable holds the
 * activity only weakly. Window UI flags are set on creation and again each time the window regains
 * focus.
 */
package com.fenbelio.mobile.tutorial;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity;
import com.fenbelio.mobile.util.ImgurSharedPrefs;
import com.fenbelio.mobile.util.WindowUtils;

import java.lang.ref.WeakReference;

public class TutorialActivity extends ImgurBaseActivity {

    /**
     * This preference key is set to true just before the gallery is launched.
     */
    public static final String PREF_TUTORIAL_VIEWED =
            "com.fenbelio.mobile.tutorial.PREF_TUTORIAL_VIEWED";

    private Handler mHandler;

    private LaunchGalleryRunnable mLaunchRunnable;

    /**
     * The runnable is static and holds a weak reference, so a pending post does not keep a
     * destroyed activity in memory; if the activity has been collected, run does nothing.
     */
    private static class LaunchGalleryRunnable implements Runnable {

        private WeakReference<TutorialActivity> mActivityRef;

        public LaunchGalleryRunnable(TutorialActivity activity) {
            mActivityRef = new WeakReference<TutorialActivity>(activity);
        }

        @Override
        public void run() {
            TutorialActivity activity = mActivityRef.get();
            if (activity != null) {
                // remember we've viewed the tutorial
                ImgurSharedPrefs.getDefaultPrefs().edit().putBoolean(PREF_TUTORIAL_VIEWED, true).apply();
                // launch the gallery view (the home; the older gallery grid screen is in no file)
                activity.startActivity(new Intent(activity, GridAndFeedNavActivity.class),
                        ActivityOptions.makeCustomAnimation(activity, R.anim.fade_in, R.anim.fade_out).toBundle());
                // Finishing removes the tutorial from the back stack, so pressing Back in the
                // gallery does not return to it.
                activity.finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tutorial);

        WindowUtils.updateWindowUiFlagsLayoutStable(getWindow());

        // On recreation the fragment manager restores the existing fragment, so adding one only
        // when there is no saved state avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_frame, TutorialFragment.newInstance())
                    .commit();
        }

        // launch the gallery view after a delay
        mHandler = new Handler();
        mLaunchRunnable = new LaunchGalleryRunnable(this);
        // Each onCreate posts a new delay, so a recreation such as a rotation restarts the timer;
        // the earlier post is removed in onDestroy.
        mHandler.postDelayed(mLaunchRunnable, ResourceConstants.getAnimDurationMedium());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Reapplies the layout-stable flags each time the window gets focus back.
            WindowUtils.updateWindowUiFlagsLayoutStable(getWindow());
        }
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Removing the pending post stops a destroyed activity from saving the flag and
            // opening the gallery.
            mHandler.removeCallbacks(mLaunchRunnable);
        }
        super.onDestroy();
    }
}
