/*
 * Renders a follow/following button for a tag and forwards taps to a weakly held presenter. init
 * stores the presenter and attaches the listener with clicks off; updateStatus then shows the
 * button, sets its label and enables clicks. Follow and unfollow success callbacks only swap the
 * label. A logged-out tap runs account selection first and follows the tag only after a successful
 * sign-in.
 */
package com.fenbelio.mobile.tags.follow;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.util.AccountUtils;
import com.fenbelio.mobile.util.FeatureUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;

public class FollowTagButton extends AppCompatButton implements IFollowTagButton {

    /**
     * Weak so the button never keeps the presenter alive; every use must handle it having been
     * cleared.
     */
    private WeakReference<Presenter> presenterRef;

    public FollowTagButton(final Context context) {
        this(context, null);
    }

    public FollowTagButton(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowTagButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Presenter presenter) {
        presenterRef = new WeakReference<>(presenter);
        // Clicks stay off until updateStatus passes its checks, so a tap before the first status
        // update does nothing.
        setClickable(false);
        setOnClickListener(new FollowTagClickListener());
    }

    @Override
    public void updateStatus(boolean isFollowing) {
        // If either check fails, the button's visibility and clickability are left as they were.
        if (FeatureUtils.tagFollowSupported() && WeakRefUtils.isWeakRefSafe(presenterRef)) {
            setVisibility(View.VISIBLE);
            // The label comes from the presenter's current follow state.
            if (presenterRef.get().isFollowing()) {
                toggleButtonText(true);
            } else {
                toggleButtonText(false);
            }
            setClickable(true);
        }
    }

    private void setButtonText(boolean isFollowing) {
        if (isFollowing) {
            setText(getContext().getString(R.string.following_tag_btn_text));
        } else {
            setText(getContext().getString(R.string.follow_tag_btn_text));
        }
    }

    public void onFollowTagSuccess() {
        toggleButtonText(true);
    }

    public void onUnfollowTagSuccess() {
        toggleButtonText(false);
    }

    private void toggleButtonText(boolean isFollowing) {
        setButtonText(isFollowing);
    }

    private class FollowTagClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            final Presenter presenter = presenterRef.get();
            if (presenter == null) {
                return;
            }
            if (presenter.isLoggedIn()) {
                presenter.onFollowTagButtonClicked();
            } else {
                // Ask the user to sign in first, then follow the tag once an account is chosen
                AccountUtils.chooseAccount(ViewUtils.scanForImgurActivity(getContext()), isLoggedIn -> {
                    // Re-read the reference because the presenter may have been released while
                    // account selection was open.
                    final Presenter current = presenterRef.get();
                    if (isLoggedIn && current != null) {
                        current.onFollowTagButtonClicked();
                    }
                }, 9, OnboardingAnalytics.Source.ACTION_FOLLOW);
            }
        }
    }
}
