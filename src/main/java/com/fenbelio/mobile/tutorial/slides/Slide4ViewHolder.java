/*
 * Runs the comments step of the onboarding slideshow. The constructor hides nothing and fills the
 * avatar, username, title and description from resources. On activation, it keeps the host weakly,
 * hides the swipe text and disables scrolling. After 3000 ms it logs analytics, attaches this
 * holder to the comments header and highlights that view. A tap makes the header unclickable and
 * asks the host for a full-width expanded tooltip.
 */
package com.fenbelio.mobile.tutorial.slides;

import android.content.res.Resources;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.loginreg.tutorial.OnboardingInterfaces;
import com.fenbelio.mobile.tutorial.TutorialAnalytics;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.WeakRefUtils;
import com.fenbelio.mobile.util.WindowUtils;

import java.lang.ref.WeakReference;

public class Slide4ViewHolder extends SlideshowItemViewHolder implements View.OnClickListener {

    // Video information.
    private static final String VIDEO_URL = "http://i.fenbelio.com/kPq6wYu.mp4";
    private static final String VIDEO_PREVIEW_URL = "http://i.fenbelio.com/kPq6wYuh.jpg";
    private static final int VIDEO_SIZE = 1247583;
    private static final float VIDEO_PREVIEW_ASPECT_RATIO = 0.561f;

    /**
     * Weak so the delayed runnable does not keep the host alive. Checked with WeakRefUtils before
     * each use.
     */
    WeakReference<OnboardingInterfaces.SlideshowHost> slideshowRef;

    String username;

    public Slide4ViewHolder(View itemView) {
        super(itemView);

        // Set text.
        Resources res = itemView.getResources();
        this.username = res.getString(R.string.onboarding_slide_4_username);
        String title = res.getString(R.string.onboarding_slide_4_title);
        String description = res.getString(R.string.onboarding_slide_4_description);
        usernameView.setText(username);
        titleView.setText(title);
        descriptionView.setText(description);

        avatarView.setImageResource(R.drawable.ic_user_avatar_i);
    }

    @Override
    public String getVideoUrl() {
        return VIDEO_URL;
    }

    @Override
    public void onClick(View view) {
        // Blocks repeat taps. No icon or color is changed here, unlike the favorite and upvote
        // slides.
        commentsHeaderView.setClickable(false);

        if (WeakRefUtils.isWeakRefSafe(slideshowRef)) {
            OnboardingInterfaces.SlideshowHost slideshowHost = slideshowRef.get();
            // Width factor 1f gives the full device width, for example 1080 px gives 1080. The
            // last argument is false here, where slides 2 and 3 pass true.
            slideshowHost.showExpandedTooltip(R.drawable.onboarding_slide_4, (int) (WindowUtils.getDeviceWidthPx() * 1f), false);
        }
    }

    @Override
    public void onClientActivated(RecyclerView recyclerView, OnboardingInterfaces.SlideshowHost slideshowHost) {
        // Set before the runnable is posted, because the runnable reads this field rather than the
        // parameter.
        slideshowRef = new WeakReference<>(slideshowHost);
        slideshowHost.hideSwipeText();

        // Disable scrolling once this slide activates.
        disableScrolling(recyclerView);

        // Delay the highlighting of the target view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (WeakRefUtils.isWeakRefSafe(slideshowRef)) {
                    TutorialAnalytics.trackCommentSlideViewed();
                    // The listener is attached only after the delay. setOnClickListener also makes
                    // the header clickable again if an earlier tap disabled it.
                    commentsHeaderView.setOnClickListener(Slide4ViewHolder.this);
                    // Passes 60 dp, converted to pixels, as the last argument of
                    // highlightTapTargetView. Slides 2 and 3 pass 28 dp.
                    highlightTapTargetView(commentsHeaderView, slideshowRef.get(), UnitUtils.dpToPx(60));
                }
            }
        }, 3000);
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
        return username;
    }

}
