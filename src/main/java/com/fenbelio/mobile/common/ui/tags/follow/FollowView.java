/*
 * A follow toggle button that inflates a text label and a checkmark. When not following it shows
 * the label on a white background, and when following it shows the checkmark on an accent-tinted
 * background. A click flips the stored state only while the user is logged in, updates the views,
 * and then reports the resulting state to a weakly held listener. An outline provider trims the
 * outline by a vertical inset, so the shadow follows the drawn pill and not the padded bounds.
 */
package com.fenbelio.mobile.common.ui.tags.follow;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;

public class FollowView extends FrameLayout implements View.OnClickListener {

    private TextView    followTextView;
    private AppCompatImageView     checkmarkIcon;

    /**
     * onClick reads this after its toggle, so the listener receives the new state, or the
     * unchanged state when the user is logged out.
     */
    private boolean isFollowing;

    /**
     * Used only when toggleViews builds the following-state background. Setting it alone does not
     * rebuild a background that is already in place.
     */
    private int accentColor;

    /**
     * Held weakly so this view does not keep the listener alive. Clicks report nothing once
     * WeakRefUtils no longer finds the reference usable.
     */
    WeakReference<FollowClickListener> listener;

    float cornerRadius;
    int insetTopAndBottom;

    public FollowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private boolean getFollowingStatus() {
        return isFollowing;
    }

    private void init(Context context){
        View.inflate(context, R.layout.view_follow, this);
        setClipChildren(false);
        followTextView  = findViewById(R.id.button_text);
        checkmarkIcon   = findViewById(R.id.icon_check);
        setOnClickListener(this);
        cornerRadius = getContext().getResources().getDimensionPixelSize(R.dimen.corner_radius_quarter);
        insetTopAndBottom = getContext().getResources().getDimensionPixelSize(R.dimen.follow_button_padding_vertical);
        // Corner radius and inset are read from resources once, here. The outline itself uses the
        // view's width and height at the time it is requested.
        setOutlineProvider(new ViewShadowProvider(cornerRadius, insetTopAndBottom));
    }

    private void setFollowingStatus(boolean status) {
        isFollowing = status;
    }

    /**
     * Updates the views to match the current follow status.
     */
    private void toggleViews(){
        if(isFollowing){
            followTextView.setVisibility(GONE);
            checkmarkIcon.setVisibility(VISIBLE);
            setBackground(ViewUtils.tintedImageWithColor(getResources(), R.drawable.rounded_edge_button_background, accentColor));
        } else {
            followTextView.setVisibility(VISIBLE);
            checkmarkIcon.setVisibility(GONE);
            setBackground(ViewUtils.tintedImage(getResources(), R.drawable.rounded_edge_button_background, R.color.white));
        }

        postInvalidateOnAnimation();
    }

    @Override
    public void onClick(View view) {
        if (WeakRefUtils.isWeakRefSafe(listener)) {
            // When logged out the state is left as is, but the listener is still told of the click
            // with the unchanged state.
            if (ImgurApplication.component().imgurAuth().isLoggedIn()) {
                setFollowingStatusAndViews(!isFollowing);
            }

            listener.get().onButtonClicked(view, getFollowingStatus());
        }
    }


    public void setAccentColor(int color) {
        accentColor = color;
        postInvalidateOnAnimation();
    }

    /**
     * sets following status and toggles views
     */
    public void setFollowingStatusAndViews(boolean followingStatus){
        setFollowingStatus(followingStatus);
        toggleViews();
    }

    public void setListener(FollowClickListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    public interface FollowClickListener {
        void onButtonClicked(View followViewInstance, boolean isSubscribed);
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
            // Example: with height 48 and inset 8, the outline spans y 8 to 40 across the full
            // width, rounded by cornerRadius.
            outline.setRoundRect(0, insetTopAndBottom, view.getWidth(), view.getHeight()-insetTopAndBottom, cornerRadius);
        }
    }
}
