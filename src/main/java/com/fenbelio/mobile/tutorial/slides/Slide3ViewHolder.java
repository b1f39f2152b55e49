/*
 * Runs the upvote step of the onboarding slideshow. The constructor hides only the comment views
 * and fills the avatar, username, title and description from resources, so the voting and favorite
 * views stay visible. On activation, it stores the host weakly, hides the swipe text, resets the
 * upvote icon to unfilled grey and disables scrolling. After 3000 ms, if the host is still
 * reachable, it logs analytics, makes this holder the upvote click listener and highlights that
 * view. A tap tints the icon white, blocks further taps and requests an expanded tooltip.
 */
package com.fenbelio.mobile.tutorial.slides;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.content.res.AppCompatResources;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.loginreg.tutorial.OnboardingInterfaces;
import com.fenbelio.mobile.tutorial.TutorialAnalytics;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.util.WeakRefUtils;
import com.fenbelio.mobile.util.WindowUtils;

import java.lang.ref.WeakReference;

public class Slide3ViewHolder extends SlideshowItemViewHolder implements View.OnClickListener {

    // Video information.
    private static final String VIDEO_URL = "http://i.fenbelio.com/UXCBWlW.mp4";
    private static final String VIDEO_PREVIEW_URL = "http://i.fenbelio.com/UXCBWlWh.jpg";
    private static final int VIDEO_SIZE = 321895;
    private static final float VIDEO_PREVIEW_ASPECT_RATIO = 1.0f;

    /**
     * Weak so pending work does not keep the host alive. onClick and the runnable both check it
     * before use.
     */
    WeakReference<OnboardingInterfaces.SlideshowHost> slideshowRef;

    String username;

    public Slide3ViewHolder(View itemView) {
        super(itemView);

        // Reset / hide commenting views.
        commentsHeaderView.setVisibility(View.GONE);
        commentsUserView.setVisibility(View.GONE);
        commentsBodyView.setVisibility(View.GONE);

        // Set text.
        Resources res = itemView.getResources();
        // Read by usernameView here and by getUsername.
        this.username = res.getString(R.string.onboarding_slide_3_username);
        String title = res.getString(R.string.onboarding_slide_3_title);
        String description = res.getString(R.string.onboarding_slide_3_description);
        usernameView.setText(username);
        titleView.setText(title);
        descriptionView.setText(description);

        avatarView.setImageResource(R.drawable.ic_user_avatar_c);
    }

    @Override
    public String getVideoUrl() {
        return VIDEO_URL;
    }

    @Override
    public void onClick(View view) {
        // The icon turns white and the view becomes unclickable, so only the first tap after the
        // listener is attached opens the tooltip.
        Drawable img = ViewUtils.tintedImage(itemView.getResources(), R.drawable.ic_vote_unfilled, R.color.dataWhite);
        upvoteView.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        upvoteView.setTextColor(itemView.getResources().getColor(R.color.dataWhite));
        upvoteView.setClickable(false);

        // When the host is gone, the visual change still happens but no tooltip is requested.
        if (WeakRefUtils.isWeakRefSafe(slideshowRef)) {
            OnboardingInterfaces.SlideshowHost slideshowHost = slideshowRef.get();
            // The width is 75% of the device width. For example, 1080 px gives (int) 810.0 = 810.
            slideshowHost.showExpandedTooltip(R.drawable.onboarding_slide_3, (int) (WindowUtils.getDeviceWidthPx() * 0.75f), true);
        }
    }

    @Override
    public void onClientActivated(RecyclerView recyclerView, OnboardingInterfaces.SlideshowHost slideshowHost) {
        // Must be set before the runnable below is posted, because the runnable reads this field.
        slideshowRef = new WeakReference<>(slideshowHost);
        slideshowHost.hideSwipeText();

        // Restores the unfilled grey icon, undoing any white tint from an earlier tap on this
        // holder.
        Drawable img = AppCompatResources.getDrawable(itemView.getContext(), R.drawable.ic_vote_unfilled);
        upvoteView.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        upvoteView.setTextColor(ImgurApplication.getAppContext().getResources().getColor(R.color.tricorderMediumLightGrey));

        // Disable scrolling once this slide activates.
        disableScrolling(recyclerView);

        // Delay the highlighting of the target view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (WeakRefUtils.isWeakRefSafe(slideshowRef)) {
                    TutorialAnalytics.trackVoteSlideViewed();
                    // Attached only after the delay, so this class handles no upvote taps in the
                    // first three seconds. setOnClickListener also makes the view clickable again
                    // after an earlier tap disabled it.
                    upvoteView.setOnClickListener(Slide3ViewHolder.this);
                    // Passes 28 dp, converted to pixels, as the last argument of
                    // highlightTapTargetView.
                    highlightTapTargetView(upvoteView, slideshowRef.get(), UnitUtils.dpToPx(28));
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
