package com.fenbelio.mobile.gallery.feed.feeddetail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.feed.view.MaxHeightFeedPostRecyclerView;

/**
 * Transition that animates a {@link FeedDetailFakeCardView} between the bounds of a feed post and the bounds of the detail view.
 */
public class FeedDetailSharedElementTransition extends Transition {

    /**
     * Bundle keys written by addTransitionExtras and read back by setupEnterTransition; both sides
     * use these constants, so the string values only need to be distinct.
     */
    private static final String FEED_TO_DETAIL_TRANSITION_POST_LEFT_KEY            = "FEED_TO_DETAIL_TRANSITION_POST_LEFT_KEY";
    private static final String FEED_TO_DETAIL_TRANSITION_POST_TOP_KEY             = "FEED_TO_DETAIL_TRANSITION_POST_TOP_KEY";
    private static final String FEED_TO_DETAIL_TRANSITION_POST_RIGHT_KEY           = "FEED_TO_DETAIL_TRANSITION_POST_RIGHT_KEY";
    private static final String FEED_TO_DETAIL_TRANSITION_POST_BOTTOM_KEY          = "FEED_TO_DETAIL_TRANSITION_POST_BOTTOM_KEY";
    private static final String FEED_TO_DETAIL_TRANSITION_POST_HEADER_HEIGHT_KEY   = "FEED_TO_DETAIL_TRANSITION_POST_HEADER_HEIGHT_KEY";
    private static final String FEED_TO_DETAIL_TRANSITION_POST_CLIPPED_IMAGES_HEIGHT_KEY = "FEED_TO_DETAIL_TRANSITION_POST_CLIPPED_HEIGHT_KEY";
    private static final String FEED_TO_DETAIL_TRANSITION_POST_META_HEIGHT_KEY     = "FEED_TO_DETAIL_TRANSITION_POST_META_HEIGHT_KEY";
    private static final String FEED_TO_DETAIL_TRANSITION_POST_COMMENTS_HEIGHT_KEY = "FEED_TO_DETAIL_TRANSITION_POST_COMMENTS_HEIGHT_KEY";
    private static final String FEED_TO_DETAIL_TRANSITION_POST_UNCLIPPED_IMAGES_HEIGHT_KEY   = "FEED_TO_DETAIL_TRANSITION_POST_UNCLIPPED_HEIGHT_KEY";
    /**
     * Key under which both capture methods store a Rect in TransitionValues.values, which
     * createAnimator reads back.
     */
    private static final String SHARED_ELEMENT_RECT_KEY = "FeedDetailSharedElementTransition.SHARED_ELEMENT_RECT_KEY";
    /**
     * View tag ids. The rect tag is set by setupEnterTransition and cleared by captureStartValues;
     * the scale and translation tags are set by setupExitTransition and cleared by
     * getExitAnimator.
     */
    private static final int FEED_DETAIL_SHARED_ELEMENT_TAG_RECT_ID = 73317331;
    private static final int FEED_DETAIL_SHARED_ELEMENT_TAG_SCALE_ID = 73317332;
    private static final int FEED_DETAIL_SHARED_ELEMENT_TAG_TRANS_ID = 73317333;

    /**
     * Two-argument Transition constructor, which the framework uses when the transition is
     * inflated from an XML resource.
     */
    public FeedDetailSharedElementTransition(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Bounds come from getLeft/getTop/getRight/getBottom, so they are relative to the post's
     * parent. Below Lollipop nothing is written and null is returned, so callers must accept null
     * options.
     */
    public static ActivityOptions addTransitionExtras(Bundle bundle, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bundle.putInt(FEED_TO_DETAIL_TRANSITION_POST_LEFT_KEY, view.getLeft());
            bundle.putInt(FEED_TO_DETAIL_TRANSITION_POST_TOP_KEY, view.getTop());
            bundle.putInt(FEED_TO_DETAIL_TRANSITION_POST_RIGHT_KEY, view.getRight());
            bundle.putInt(FEED_TO_DETAIL_TRANSITION_POST_BOTTOM_KEY, view.getBottom());

            // The post view must contain all five children looked up here, because their heights
            // are read without a null check.
            View header = view.findViewById(R.id.feed_post_header_container);
            View footer = view.findViewById(R.id.comment_footer_container);
            View tagPillLayout = view.findViewById(R.id.tag_pill_layout);
            View metaSection = view.findViewById(R.id.feed_post_actions_container);
            MaxHeightFeedPostRecyclerView itemRV = view.findViewById(R.id.post_items_rv);

            bundle.putInt(FEED_TO_DETAIL_TRANSITION_POST_HEADER_HEIGHT_KEY, header.getHeight());
            bundle.putInt(FEED_TO_DETAIL_TRANSITION_POST_UNCLIPPED_IMAGES_HEIGHT_KEY, itemRV.getFullHeightBeforeClipping());
            bundle.putInt(FEED_TO_DETAIL_TRANSITION_POST_CLIPPED_IMAGES_HEIGHT_KEY, itemRV.getHeight());
            // The meta height is the sum of the tag pill row and the actions row, so the card sees
            // them as one block.
            bundle.putInt(FEED_TO_DETAIL_TRANSITION_POST_META_HEIGHT_KEY, tagPillLayout.getHeight() + metaSection.getHeight());
            bundle.putInt(FEED_TO_DETAIL_TRANSITION_POST_COMMENTS_HEIGHT_KEY, footer.getHeight());

            // The names "post" and "avatar" are the shared-element names the detail screen's views
            // must carry to be matched.
            Pair<View, String> imagePair = new Pair<>(view.findViewById(R.id.shared_element_view), "post");
            Pair<View, String> avatarPair = new Pair<>(view.findViewById(R.id.avatar_iv), "avatar");

            // Casting to Activity requires the post view to have been inflated with an Activity
            // context.
            return ActivityOptions.makeSceneTransitionAnimation((Activity) view.getContext(), imagePair, avatarPair);
        }
        return null;
    }

    /**
     * Only a FeedDetailFakeCardView end view is animated; for any other view, null means no
     * animation. The card starts transparent, at the feed post's top offset and narrowed
     * horizontally. For example, a start width of 900 and an end width of 1080 give an initial
     * scaleX of 900/1080 ≈ 0.833.
     */
    private Animator getEnterAnimator(TransitionValues startValues, Rect startRect,
                                      TransitionValues endValues, Rect endRect) {
        if (!(endValues.view instanceof FeedDetailFakeCardView)) {
            return null;
        }

        final long duration = ResourceConstants.getAnimDurationReallyShort();
        final FeedDetailFakeCardView fakePostView = (FeedDetailFakeCardView) endValues.view;
        // Centring the pivot makes scaleX shrink or grow evenly about the middle, not from the
        // left edge.
        fakePostView.setPivotX(fakePostView.getWidth() / 2);
        fakePostView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // The float cast avoids integer division, which would give 0 whenever the start is
        // narrower.
        float initialScale = (float) startRect.width() / endRect.width();
        float initialTranslationY = startRect.top;
        fakePostView.setTranslationY(initialTranslationY);
        fakePostView.setAlpha(0f);
        fakePostView.setScaleX(initialScale);

        // fade in
        ObjectAnimator fadeInAnim = ObjectAnimator.ofFloat(fakePostView, View.ALPHA, 1f);
        fadeInAnim.setDuration(duration);
        fadeInAnim.setInterpolator(new LinearInterpolator());

        // Image scaling + translation animation
        PropertyValuesHolder scaleAnimationProperty = PropertyValuesHolder.ofFloat(View.SCALE_X, initialScale, 1f);
        // Translation runs from the feed post's top down to 0, the card's own layout position.
        PropertyValuesHolder translateYAnimationProperty = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, initialTranslationY, 0f);
        Animator translateAndScale = ObjectAnimator.ofPropertyValuesHolder(fakePostView, scaleAnimationProperty, translateYAnimationProperty);
        // The hardware layer set above is dropped once the scale and move finish, since the fade
        // has already run.
        translateAndScale.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                fakePostView.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        });

        // Grows the image area from the clipped height to the full height. For example, unclipped
        // 1200 and clipped 800 animate an offset from 0 to 400, and the animated fraction is
        // passed alongside it.
        ValueAnimator extraImagesHeightAnimator = ValueAnimator.ofInt(0, fakePostView.getUnclippedPostImagesHeight() - fakePostView.getClippedPostImagesHeight());
        extraImagesHeightAnimator.addUpdateListener(a -> fakePostView.setPostImagesHeightOffset((int) a.getAnimatedValue(), a.getAnimatedFraction()));

        AnimatorSet imageEnterSet = new AnimatorSet();
        // The duration and interpolator on the set apply to both child animators, so the move and
        // the image growth stay in step.
        imageEnterSet.setDuration(duration);
        imageEnterSet.setInterpolator(new FastOutSlowInInterpolator());
        imageEnterSet.playTogether(translateAndScale, extraImagesHeightAnimator);

        AnimatorSet animatorSet = new AnimatorSet();
        // The fade runs first and the motion second, so the whole enter takes twice the configured
        // duration.
        animatorSet.playSequentially(fadeInAnim, imageEnterSet);

        return animatorSet;
    }

    /**
     * Works only if setupExitTransition stored a scale and a translation on the card; otherwise it
     * returns null and nothing animates.
     */
    private Animator getExitAnimator(TransitionValues startValues, Rect startRect,
                                     TransitionValues endValues, Rect endRect) {
        if (!(endValues.view instanceof FeedDetailFakeCardView)) {
            return null;
        }

        final FeedDetailFakeCardView fakePostView = (FeedDetailFakeCardView) endValues.view;
        final Float initialScale = (Float) fakePostView.getTag(FEED_DETAIL_SHARED_ELEMENT_TAG_SCALE_ID);
        final Float initialTranslateY = (Float) fakePostView.getTag(FEED_DETAIL_SHARED_ELEMENT_TAG_TRANS_ID);

        if (initialScale == null || initialTranslateY == null) {
            return null;
        }

        final long duration = ResourceConstants.getAnimDurationReallyShort();
        // The tags are cleared before animating, so a later transition cannot reuse stale drag
        // values.
        fakePostView.setTag(FEED_DETAIL_SHARED_ELEMENT_TAG_SCALE_ID, null);
        fakePostView.setTag(FEED_DETAIL_SHARED_ELEMENT_TAG_TRANS_ID, null);
        // On exit, start is the wider detail rect. For example, an end width of 900 and a start
        // width of 1080 give a final scaleX of about 0.833.
        float finalScale = (float) endRect.width() / startRect.width();

        // Final image size is the same as the "start" rect since we're exiting the detail view (reversing the animation)
        fakePostView.measure(
                View.MeasureSpec.makeMeasureSpec(startRect.width(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(startRect.height(), View.MeasureSpec.EXACTLY));
        // Laying the card out at the start rect gives it the detail size and position before the
        // stored drag scale and translation are reapplied.
        fakePostView.layout(startRect.left, startRect.top, startRect.right, startRect.bottom);
        // Reapplying the scale and offset left by a drag-to-dismiss makes the exit begin where the
        // user let go.
        fakePostView.setTranslationY(initialTranslateY);
        fakePostView.setScaleX(initialScale);
        fakePostView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Image scaling + translation animation
        PropertyValuesHolder scaleAnimationProperty = PropertyValuesHolder.ofFloat(View.SCALE_X, initialScale, finalScale);
        // Alpha is held at 1 throughout the motion; the fade-out runs only afterwards, in its own
        // step.
        PropertyValuesHolder fadeAnimationProperty = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 1f);
        // The card moves to the feed post's top offset, mirroring the enter translation.
        PropertyValuesHolder translateYAnimationProperty = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, initialTranslateY, endRect.top);
        Animator translateScaleAndFadeAnimator = ObjectAnimator.ofPropertyValuesHolder(endValues.view, fadeAnimationProperty, scaleAnimationProperty, translateYAnimationProperty);

        ValueAnimator extraImagesHeightAnimator = ValueAnimator.ofInt(
                fakePostView.getUnclippedPostImagesHeight() - fakePostView.getClippedPostImagesHeight(), 0);
        // Fraction is reversed since this undoes the "enter" animation
        extraImagesHeightAnimator.addUpdateListener(a -> fakePostView.setPostImagesHeightOffset((int) a.getAnimatedValue(), 1 - a.getAnimatedFraction()));

        // Same shared duration and interpolator as on enter, so the shrink and the image collapse
        // stay in step.
        AnimatorSet imageEnterSet = new AnimatorSet();
        imageEnterSet.setDuration(duration);
        imageEnterSet.setInterpolator(new FastOutSlowInInterpolator());
        imageEnterSet.playTogether(translateScaleAndFadeAnimator, extraImagesHeightAnimator);

        // fade out
        ObjectAnimator fadeOutAnim = ObjectAnimator.ofFloat(fakePostView, View.ALPHA, 1f, 0f);
        fadeOutAnim.setDuration(duration);
        fadeOutAnim.setInterpolator(new LinearInterpolator());
        // The hardware layer is released after the fade, which is the last step of the exit.
        fadeOutAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                fakePostView.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        // The order is the reverse of enter: motion first, then the fade.
        animatorSet.playSequentially(imageEnterSet, fadeOutAnim);

        return animatorSet;
    }

    /**
     * With a null intent nothing is stored, and captureStartValues falls back to the card's
     * current bounds. Missing extras give a 0,0,1,1 rect, which is narrower than any real end rect
     * and so selects the enter animator. This must run before the transition captures start
     * values.
     */
    public static void setupEnterTransition(Intent intent, FeedDetailFakeCardView fakePostView) {
        if (intent == null) return;

        int cardViewLeft = intent.getIntExtra(FEED_TO_DETAIL_TRANSITION_POST_LEFT_KEY, 0);
        int cardViewTop = intent.getIntExtra(FEED_TO_DETAIL_TRANSITION_POST_TOP_KEY, 0);
        int cardViewRight = intent.getIntExtra(FEED_TO_DETAIL_TRANSITION_POST_RIGHT_KEY, 1);
        int cardViewBottom = intent.getIntExtra(FEED_TO_DETAIL_TRANSITION_POST_BOTTOM_KEY, 1);

        // Store the "from" rect in the view's tags, since we can't do our layout yet
        Rect initialRect = new Rect(cardViewLeft, cardViewTop, cardViewRight, cardViewBottom);
        // The rect is held in a tag because captureStartValues reads it later and then clears it.
        fakePostView.setTag(FEED_DETAIL_SHARED_ELEMENT_TAG_RECT_ID, initialRect);
        fakePostView.setHeaderHeight(intent.getIntExtra(FEED_TO_DETAIL_TRANSITION_POST_HEADER_HEIGHT_KEY, 1));
        fakePostView.setClippedPostImagesHeight(intent.getIntExtra(FEED_TO_DETAIL_TRANSITION_POST_CLIPPED_IMAGES_HEIGHT_KEY, 1));
        fakePostView.setMetaHeight(intent.getIntExtra(FEED_TO_DETAIL_TRANSITION_POST_META_HEIGHT_KEY, 1));
        fakePostView.setCommentsHeight(intent.getIntExtra(FEED_TO_DETAIL_TRANSITION_POST_COMMENTS_HEIGHT_KEY, 1));
        fakePostView.setUnclippedPostImagesHeight(intent.getIntExtra(FEED_TO_DETAIL_TRANSITION_POST_UNCLIPPED_IMAGES_HEIGHT_KEY, 1));
    }

    /**
     * Must be called before the exit transition starts; without these tags getExitAnimator returns
     * null. The floats are boxed to Float, which is the type getExitAnimator casts them to.
     */
    public static void setupExitTransition(View view, float currentScale, float translationY) {
        // Store the current view's scale and translation, since we need them for the reverse animation
        view.setTag(FEED_DETAIL_SHARED_ELEMENT_TAG_SCALE_ID, currentScale);
        view.setTag(FEED_DETAIL_SHARED_ELEMENT_TAG_TRANS_ID, translationY);
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        // A null TransitionValues is ignored, so no rect is stored for it.
        if (transitionValues == null) return;
        View viewEndValue = transitionValues.view;
        Rect rect = new Rect(viewEndValue.getLeft(), viewEndValue.getTop(),
                viewEndValue.getRight(), viewEndValue.getBottom());
        transitionValues.values.put(SHARED_ELEMENT_RECT_KEY, rect);
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        if (transitionValues == null) return;
        // Use the rect stored by setupEnterTransition, falling back to the view's current bounds
        Rect startRect = (Rect) transitionValues.view.getTag(FEED_DETAIL_SHARED_ELEMENT_TAG_RECT_ID);
        // Without a stored rect, for example on the exit pass, the view's own layout bounds are
        // used.
        if (startRect == null) {
            View startValue = transitionValues.view;
            startRect = new Rect(startValue.getLeft(), startValue.getTop(),
                    startValue.getRight(), startValue.getBottom());
        }
        // The tag is cleared so the feed rect applies to one enter transition only.
        transitionValues.view.setTag(FEED_DETAIL_SHARED_ELEMENT_TAG_RECT_ID, null);
        transitionValues.values.put(SHARED_ELEMENT_RECT_KEY, startRect);
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues,
                                   TransitionValues endValues) {
        // Missing start or end values produce no animation.
        if (startValues == null || endValues == null) return null;

        Rect startRect = (Rect) startValues.values.get(SHARED_ELEMENT_RECT_KEY);
        Rect endRect = (Rect) endValues.values.get(SHARED_ELEMENT_RECT_KEY);
        // A narrower start means the feed card is growing into the detail, so enter is chosen. For
        // example, 900 < 1080 selects enter, while equal or wider widths go to the exit animator.
        if (startRect.width() < endRect.width()) {
            return getEnterAnimator(startValues, startRect, endValues, endRect);
        } else {
            return getExitAnimator(startValues, startRect, endValues, endRect);
        }
    }
}
