package com.fenbelio.mobile.feed;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.util.WindowUtils;

/**
 * Custom {@link x} to perform the animation when the card enters.
 */
public class FeedAdapterItemAnimator extends DefaultItemAnimator {

    FastOutSlowInInterpolator materialInterpolator = new FastOutSlowInInterpolator();
    int duration = ResourceConstants.getAnimDurationLong();
    int maxDelay = 150;
    /**
     * Slides the appearing item into place from its previous position (or from the bottom of
     * the screen), delaying the start in proportion to how far down the screen the item ends up.
     */
    @Override
    public boolean animateAppearance(final RecyclerView.ViewHolder viewHolder,
            final RecyclerView.ItemAnimator.ItemHolderInfo preLayoutInfo,
            RecyclerView.ItemAnimator.ItemHolderInfo postLayoutInfo) {
        // Without pre-layout info the item starts a full device height below its final place, so
        // it slides in from off the bottom of the screen.
        if (preLayoutInfo == null) {
            viewHolder.itemView.setTranslationY(WindowUtils.getDeviceHeightPx());
        } else {
            // Offsets the view by the difference between the pre and post layout d values, so it
            // first draws where it was before the layout change.
            viewHolder.itemView.setTranslationY(preLayoutInfo.top - postLayoutInfo.top);
        }
        // The delay grows with d relative to device height: d = 960 on a 1920px screen gives 0.5,
        // so 75ms with maxDelay 150. A d of zero or less gives no delay.
        float delayMod = (postLayoutInfo.top <= 0) ? 0
                : ((float) postLayoutInfo.top / (float) WindowUtils.getDeviceHeightPx());
        int delay = (int) (maxDelay * delayMod);
        viewHolder.itemView.animate()
                .withLayer()
                .translationX(0f)
                .translationY(0f)
                .setDuration(duration)
                .setStartDelay(delay)
                .setInterpolator(materialInterpolator)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // The holder is reported finished only after the slide ends.
                        dispatchAnimationFinished(viewHolder);
                    }
                });
        return false;//We return false since we start the animation manually
    }
}
