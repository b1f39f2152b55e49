package com.fenbelio.mobile.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.view.MainBottomBarHost;

/**
 * Hosts the explore feed. Back presses go to the feed view first, and opening and closing both use
 * a fade transition.
 */
public class ExploreActivity extends ImgurBaseActivity {

    BackPressListener backPressListener;

    public static void start(Context context, boolean shouldFade) {
        Intent intent = new Intent(context, ExploreActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context, such as the application; without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (shouldFade) {
            //fade in
            AnimationUtils.setFadeActivityTransition(context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explore);

        //start the MainBottomBarHost.
        new MainBottomBarHost(this);

        // The layout's feed_view must implement BackPressListener, or this cast throws on create.
        backPressListener = (BackPressListener) findViewById(R.id.feed_view);


        //Remove the window background once the feed is about to draw, since it's
        //going to be completely covered anyways.
        ViewUtils.runOnPreDraw(findViewById(R.id.feed_view), true, new ViewUtils.ViewRunnable() {
            @Override
            public void run(View view) {
                doOptimizations(view);
            }
        });
    }


    /**
     * Posting defers clearing the background until after the current pre-draw pass has finished.
     */
    void doOptimizations(View view) {
        view.post(new Runnable() {
            @Override
            public void run() {
                //get rid of opaque window background causing expensive overdraw
                getWindow().setBackgroundDrawable(null);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default handling, which finishes the activity, runs only when the feed does not
        // consume the press.
        if (!backPressListener.backPressConsumed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // The transition is set after super.finish() so that it applies to this exit.
        super.finish();
        //fade out when exiting
        AnimationUtils.setFadeActivityTransition(this);
    }


    public interface BackPressListener {
        //returns whether or not the back press was consumed
        boolean backPressConsumed();
    }
}
