/*
 * Shows a pill-shaped follow button that swaps between a follow label and a checkmark, and reports
 * taps to a weakly held listener. init inflates the layout, makes the view its own click handler
 * and installs an outline that is inset at the top and bottom. On a tap, the following flag flips
 * only for a logged-in user, and toggleViews then updates visibility and background; the listener
 * receives the resulting flag either way. Saving and restoring instance state go through Icepick.
 */
package com.fenbelio.mobile.tags.follow;

import android.content.Context;
import android.graphics.Outline;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import icepick.Icepick;

import java.lang.ref.WeakReference;

public class FollowView extends FrameLayout implements View.OnClickListener {

    /**
     * Held weakly so the view does not keep its listener alive; onClick skips everything when
     * setListener was never called or the reference has been cleared.
     */
    WeakReference<FollowClickListener> listener;
    private TextView followTextView;
    private AppCompatImageView checkmarkIcon;

    private boolean isFollowing;
    private int accentColor;

    float cornerRadius;
    int insetTopAndBottom;

    public FollowView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    private boolean getFollowingStatus() {
        return this.isFollowing;
    }

    private void init(Context context) {
        FrameLayout.inflate(context, R.layout.view_follow_tag, this);

        // Lets children draw past this layout's bounds instead of being cut off at its edges.
        setClipChildren(false);

        followTextView = findViewById(R.id.follow_tv);
        checkmarkIcon = findViewById(R.id.checkmark_iv);

        setOnClickListener(this);

        cornerRadius = getContext().getResources().getDimensionPixelSize(R.dimen.follow_tag_pill_radius);
        insetTopAndBottom = getContext().getResources().getDimensionPixelSize(R.dimen.follow_view_shape_vertical_inset);
        // The radius and inset are read once here and the provider keeps its own copies, so later
        // changes to these fields do not reach the outline.
        setOutlineProvider(new ViewShadowProvider(cornerRadius, insetTopAndBottom));
    }

    private void setFollowingStatus(boolean status) {
        this.isFollowing = status;
    }

    private void toggleViews() {
        if (isFollowing) {
            followTextView.setVisibility(View.GONE);
            checkmarkIcon.setVisibility(View.VISIBLE);
            // The followed state tints the background with accentColor as it stands at this call;
            // setAccentColor only stores the color, so a new color appears on the next
            // toggleViews.
            setBackground(ViewUtils.tintedImageWithColor(getResources(), R.drawable.selector_follow_view, accentColor));
        } else {
            followTextView.setVisibility(View.VISIBLE);
            checkmarkIcon.setVisibility(View.GONE);
            setBackground(ViewUtils.tintedImage(getResources(), R.drawable.selector_follow_view, R.color.dataWhite));
        }

        postInvalidateOnAnimation();
    }

    @Override
    public void onClick(View v) {
        if (WeakRefUtils.isWeakRefSafe(listener)) {
            if (ImgurApplication.component().imgurAuth().isLoggedIn()) {
                // For a logged-out user the flag stays as it is, so the listener below receives
                // the unchanged value, for example false for a tag that is not followed yet.
                setFollowingStatusAndViews(!isFollowing);
            }

            listener.get().onButtonClicked(v, getFollowingStatus());
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state));
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return Icepick.saveInstanceState(this, super.onSaveInstanceState());
    }

    public void setAccentColor(int color) {
        this.accentColor = color;

        postInvalidateOnAnimation();
    }

    public void setFollowingStatusAndViews(boolean status) {
        setFollowingStatus(status);
        toggleViews();
    }

    public void setListener(FollowClickListener clickListener) {
        this.listener = new WeakReference<>(clickListener);
    }

    public interface FollowClickListener {
        void onButtonClicked(View v, boolean isFollowing);
    }

    private static class ViewShadowProvider extends ViewOutlineProvider {

        float cornerRadius;
        int insetTopAndBottom;

        public ViewShadowProvider(float cornerRadius, int insetTopAndBottom) {
            this.cornerRadius = cornerRadius;
            this.insetTopAndBottom = insetTopAndBottom;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            // The rounded rectangle spans the full width but is shrunk by the inset at the top and
            // bottom; with a height of 40 px and an inset of 4 px it runs from y 4 to y 36.
            outline.setRoundRect(0, insetTopAndBottom, view.getWidth(),
                    view.getHeight() - insetTopAndBottom, cornerRadius);
        }
    }
}
