/*
 * Two-colour score bar: a red part on the left and a green part on the right, split at a fraction
 * of the width set by setScores, with a middle container centred on the split that sways gently
 * from side to side. setScores stores the clamped fraction and requests a layout. onLayout turns
 * it into the corner radius, the two fill rectangles and the middle container's base offset, and
 * onDraw paints those rectangles. The sway animator runs only while the view is attached and adds
 * its value to that base offset.
 */
package com.fenbelio.mobile.gallery.grid.event;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.ViewUtils;

import java.text.NumberFormat;
import java.util.Locale;

public class EventScoreBarView extends FrameLayout {

    TextView redScoreTextView;
    TextView greenScoreTextView;
    FrameLayout middleContainer;

    Paint redPaint;
    Paint greenPaint;

    RectF redBounds;
    RectF greenBounds;

    float cornerRadius;
    /**
     * The red share of the width. It starts at 1, so the bar is all red until setScores runs, and
     * after that it is kept between 0.3 and 0.7.
     */
    float redScorePercentage;
    float lowerPadding;
    /**
     * Base horizontal offset that centres the middle container on the split. The sway animator
     * adds its value on top of it.
     */
    float middleContainerTranslation;
    ValueAnimator tensionAnimator;

    ScoreBarShadowProvider outlineProvider;

    public EventScoreBarView(Context context) {
        super(context);
        init(context);
    }

    public EventScoreBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EventScoreBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // A FrameLayout normally skips its own onDraw, so this is needed for the bar fills to be
        // painted.
        setWillNotDraw(false);
        // Lets the child views draw past their parent's bounds, so the swaying middle container
        // and the score labels are not cut off at the edges.
        setClipChildren(false);
        inflate(context, R.layout.view_grid_event_score_bar, this);
        redScoreTextView = (TextView) findViewById(R.id.red_score_tv);
        Drawable redAntenna = ViewUtils.tintedImage(AppCompatResources.getDrawable(context, R.drawable.ic_zombie_event_zombie_logo), R.color.dataWhite);
        redScoreTextView.setCompoundDrawablesWithIntrinsicBounds(redAntenna, null, null, null);

        greenScoreTextView = (TextView) findViewById(R.id.green_score_tv);
        Drawable greenAntenna = ViewUtils.tintedImage(AppCompatResources.getDrawable(context, R.drawable.ic_zombie_event_human_logo), R.color.dataWhite);
        greenScoreTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, greenAntenna, null);

        middleContainer = (FrameLayout) findViewById(R.id.middle_of_bar_container);

        redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        redPaint.setColor(getResources().getColor(R.color.zombie_red));
        redPaint.setStyle(Paint.Style.FILL);

        greenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        greenPaint.setColor(getResources().getColor(R.color.zombie_green));
        greenPaint.setStyle(Paint.Style.FILL);

        redBounds = new RectF();
        greenBounds = new RectF();

        redScorePercentage = 1f;

        lowerPadding = getResources().getDimensionPixelSize(R.dimen.event_score_bar_lower_padding);

        // Keyframes 0, -1.5 dp, 0, +1.5 dp, 0 with linear timing over four times the long
        // animation duration, repeated without end. The result is a small left-right sway around
        // the base offset.
        tensionAnimator = ValueAnimator.ofFloat(0, UnitUtils.dpToPx(-1.5f), 0, UnitUtils.dpToPx(1.5f), 0);
        tensionAnimator.setDuration(ResourceConstants.getAnimDurationLong() * 4);
        tensionAnimator.setInterpolator(new LinearInterpolator());
        tensionAnimator.setRepeatCount(ValueAnimator.INFINITE);
        tensionAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                middleContainer.setTranslationX(((Float) animation.getAnimatedValue()) + middleContainerTranslation);
            }
        });

        // View outlines exist only from API 21, so below that the provider stays null. onLayout
        // checks the same version before using it.
        if (Build.VERSION.SDK_INT >= 21) {
            outlineProvider = new ScoreBarShadowProvider((int) lowerPadding);
            setOutlineProvider(outlineProvider);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animator starts only while the view is attached, and onDetachedFromWindow ends it,
        // so it does not keep running for a detached view.
        tensionAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        tensionAnimator.end();
    }

    /**
     * Half the bar height, without the lower padding, is used as the corner radius, so the bar
     * ends are fully rounded. For example, with a width of 1000, a red share of 0.6 and a middle
     * container 100 wide, the split falls at 600 and the container's offset is 600 - 50 = 550.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        cornerRadius = (getHeight() - lowerPadding) / 2f;

        // start off with the red score bias, then adjust from there
        final float splitLocation = getWidth() * redScorePercentage;
        middleContainerTranslation = splitLocation - middleContainer.getWidth() / 2f;

        final float bottom_line = getHeight() - lowerPadding;

        middleContainer.setTranslationX(middleContainerTranslation);

        redBounds.set(0, 0, splitLocation, bottom_line);
        greenBounds.set(splitLocation, 0, getWidth(), bottom_line);

        if (Build.VERSION.SDK_INT >= 21) {
            outlineProvider.updateCornerRadius(cornerRadius);
            invalidateOutline();
        }
    }


    /**
     * Each colour is drawn as a rounded rectangle, and then a square strip one corner radius wide
     * covers its inner edge. Only the outer ends of the bar stay rounded, and the two colours meet
     * in a straight line.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        // red
        canvas.drawRoundRect(redBounds, cornerRadius, cornerRadius, redPaint);

        // flip the corners (right side) since we dont want rounded corners in the middle of the bar
        canvas.drawRect(redBounds.right - cornerRadius, redBounds.top, redBounds.right,
                redBounds.bottom, redPaint);

        // green
        canvas.drawRoundRect(greenBounds, cornerRadius, cornerRadius, greenPaint);

        // flip the corners (left side) since we dont want rounded corners in the middle of the bar
        canvas.drawRect(greenBounds.left, greenBounds.top,
                greenBounds.left + cornerRadius, greenBounds.bottom, greenPaint);


    }

    /**
     * The red share is redScore over the total, or 0.5 when both are zero, and it is clamped to
     * the range 0.3 to 0.7 so neither side shrinks too small. For example, 20 red and 80 green
     * gives 0.2, which is raised to 0.3. The labels show the raw scores in the default locale's
     * number format.
     */
    public void setScores(long redScore, long greenScore) {
        final long total = (redScore + greenScore);

        redScorePercentage = total == 0 ? .5f : (float) redScore / (float) total;

        if (redScorePercentage < .3f) {
            redScorePercentage = .3f;
        } else if (redScorePercentage > .7f) {
            redScorePercentage = .7f;
        }

        NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());
        redScoreTextView.setText(numberFormat.format(redScore));
        greenScoreTextView.setText(numberFormat.format(greenScore));
        // The split is applied in onLayout, not here, so a layout pass is needed before the bar
        // moves.
        requestLayout();
    }

    /**
     * Gives the bar a rounded outline for its shadow that leaves out the lower padding, so the
     * shadow follows the painted bar and not the whole view.
     */
    private static class ScoreBarShadowProvider extends ViewOutlineProvider {

        float cornerRadius;
        int lowerPadding;

        public ScoreBarShadowProvider(int lowerPadding) {
            this.lowerPadding = lowerPadding;
            // 26 dp is only the radius until the first onLayout calls updateCornerRadius.
            this.cornerRadius = UnitUtils.dpToPx(26);
        }

        public void updateCornerRadius(float radius) {
            cornerRadius = radius;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() - lowerPadding, cornerRadius);
        }
    }


}
