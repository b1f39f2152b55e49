/*
 * Sets up the first onboarding slide and schedules a swipe hint. The constructor hides the voting,
 * favorite, description and comment views, and fills the avatar, username and title from
 * resources. The getters give the base class a fixed video URL, preview URL, size and preview
 * aspect ratio. When the slide is activated, it logs analytics, keeps the host weakly, and posts a
 * runnable that shows the swipe text after 3000 ms. Setting a null player host cancels that
 * pending runnable.
 */
package com.fenbelio.mobile.tutorial.slides;

import android.content.res.Resources;
import android.graphics.Point;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.loginreg.tutorial.OnboardingInterfaces;
import com.fenbelio.mobile.tutorial.TutorialAnalytics;
import com.fenbelio.mobile.util.StatusBarUtils;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.WeakRefUtils;
import com.fenbelio.mobile.util.WindowUtils;

import java.lang.ref.WeakReference;

public class Slide1ViewHolder extends SlideshowItemViewHolder {

    // Video information.
    private static final String VIDEO_URL = "http://i.fenbelio.com/N0BzpU6.mp4";
    /**
     * These values are fixed for this slide and reach the base class only through the getter
     * overrides below.
     */
    private static final String VIDEO_PREVIEW_URL = "http://i.fenbelio.com/N0BzpU6h.jpg";
    private static final int VIDEO_SIZE = 844075;
    private static final float VIDEO_PREVIEW_ASPECT_RATIO = 0.575f;

    /**
     * Kept as a field, unlike the handlers in the other slides, so setExoPlayerHost can cancel the
     * pending hint. It stays null until the first activation, which is why the cancel path checks
     * it.
     */
    Handler showIndicatorHandler; // Used to show the swipe hint.
    /**
     * Held weakly so the delayed runnable does not keep the host alive. The runnable checks it
     * again before use.
     */
    WeakReference<OnboardingInterfaces.SlideshowHost> slideshowRef;

    String username;

    /**
     * No code in this class makes the views hidden here visible again. Activation only schedules
     * the hint.
     */
    public Slide1ViewHolder(View itemView) {
        super(itemView);

        // Reset / hide commenting views.
        upvoteView.setVisibility(View.INVISIBLE);
        downvoteView.setVisibility(View.INVISIBLE);
        favoriteView.setVisibility(View.INVISIBLE);
        commentsHeaderView.setVisibility(View.GONE);
        descriptionView.setVisibility(View.GONE);
        commentsUserView.setVisibility(View.GONE);
        commentsBodyView.setVisibility(View.GONE);

        avatarView.setImageResource(R.drawable.ic_user_avatar_n);

        // Set text.
        Resources res = itemView.getResources();
        username = res.getString(R.string.onboarding_slide_1_username);
        String title = res.getString(R.string.onboarding_slide_1_title);
        usernameView.setText(username);
        titleView.setText(title);
    }

    @Override
    public String getVideoUrl() {
        return VIDEO_URL;
    }

    @Override
    public void onClientActivated(RecyclerView recyclerView, OnboardingInterfaces.SlideshowHost slideshowHost) {
        // Logged at activation, before the three-second wait, so the view is counted even if the
        // hint never appears.
        TutorialAnalytics.trackSwipeSlideViewed();

        slideshowRef = new WeakReference<>(slideshowHost);

        // Display the swipe hint after three seconds.
        showIndicatorHandler = new Handler();
        // new Handler() binds to the Looper of the thread calling onClientActivated, so the
        // runnable runs on that thread.
        showIndicatorHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both checks run when the runnable fires, not when it is posted. The host must
                // still be reachable and playerHost, a base-class field, must be non-null, or
                // nothing is shown.
                if (WeakRefUtils.isWeakRefSafe(slideshowRef)) {
                    if (playerHost != null) {
                        OnboardingInterfaces.SlideshowHost safeSlideshowHost = slideshowRef.get();

                        int screenWidth = WindowUtils.getDeviceWidthPx();
                        int actionBarHeight = (int) UnitUtils.dpToPx(40);
                        int vertSpace = WindowUtils.getDeviceHeightPx() - StatusBarUtils.getStatusBarHeight(itemView.getResources());
                        int x = screenWidth - actionBarHeight;
                        int y = vertSpace / 2;

                        Point point = new Point();
                        point.set(x, y);

                        // Show the swipe text hint.
                        safeSlideshowHost.showSwipeText();
                    }
                }
            }
        }, 3000);
    }

    @Override
    public void setExoPlayerHost(OnboardingInterfaces.ExoPlayerHost exoPlayerHost) {
        // Only a null host cancels the hint. Passing a non-null host leaves a pending hint
        // scheduled.
        if (exoPlayerHost == null) {
            // Cancel the pending swipe hint.
            if (showIndicatorHandler != null) {
                // A null token removes every callback and message posted through this handler,
                // which here is the pending hint.
                showIndicatorHandler.removeCallbacksAndMessages(null);
            }
        }

        super.setExoPlayerHost(exoPlayerHost);
    }

    @Override
    public String getVideoPreviewUrl() {
        return VIDEO_PREVIEW_URL;
    }

    @Override
    public int getVideoSize() {
        return VIDEO_SIZE;
    }

    @Override
    public float getPreviewImageAspectRatio() {
        return VIDEO_PREVIEW_ASPECT_RATIO;
    }

    @Override
    public String getUsername() {
        // Set once in the constructor from the slide-1 string resource.
        return username;
    }

}
