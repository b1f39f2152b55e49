/*
 * Builds a tooltip from a body container, an arrow view and an optional button, and places both by
 * adding translations worked out from a target point and a side. Callers fill in content with the
 * setters and then call pointAt. pointAt stores the point and side, rotates the arrow, limits the
 * body width for side placements, and defers translateTooltipContainerAndArrow until the body's
 * real size is known. onLayout refreshes the body's screen rect and wires or clears the button's
 * touch delegate from isButtonMode, so enableButton takes effect at the next layout pass. Hiding
 * lowers the z of the body and arrow first and then shrinks and fades the whole layout, while
 * showing grows it first and then raises z.
 */
package com.fenbelio.mobile.view.tooltip.main;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import b.m.a.a.b_2;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.util.WeakRefUtils;
import com.fenbelio.mobile.util.WindowUtils;
import com.fenbelio.mobile.view.TriangleView;
import com.fenbelio.mobile.view.tooltip.Tooltip;

import java.lang.ref.WeakReference;

/**
 * Tooltip made of a {@link TooltipBodyLayout} and an arrow, translated so that the arrow
 * points at a given {@link Point}.
 */
public class TooltipLayout extends FrameLayout {

//---------------------------------------------------------------------------
// region constants
//---------------------------------------------------------------------------

    static final float CORNER_RADIUS_PIXELS = UnitUtils.dpToPx(3.0f);
    /**
     * Minimum gap kept from the screen edges; it clamps the body's left edge and shrinks the
     * maximum width for left and right placements.
     */
    static final float MARGIN_PIXELS = UnitUtils.dpToPx(8.0f);
    /**
     * The z that the body and arrow animate to when shown; hiding animates them back to 0.
     */
    static final float ELEVATION_PIXELS = UnitUtils.dpToPx(12.0f);

//---------------------------------------------------------------------------
// endregion constants
//---------------------------------------------------------------------------

//---------------------------------------------------------------------------
// region fields
//---------------------------------------------------------------------------

    Point point;
    /**
     * Which side of the point the body sits on; any value other than LEFT, RIGHT or ABOVE takes
     * the default branches, which place it below.
     */
    Tooltip.TooltipAppears tooltipAppears;
    /**
     * Held weakly, so the tooltip does not keep the listener reachable; set by
     * setScrollAwayListener.
     */
    WeakReference<TooltipScrolledAwayListener> listenerRef;

    ImageView headerImageView;
    TextView titleTextView;
    TextView descriptionTextView;
    TooltipBodyLayout tooltipContainer;
    TriangleView triangleView;

    /**
     * Written by enableButton and read in onLayout, which installs or removes the touch delegate
     * to match.
     */
    boolean isButtonMode;
    /**
     * Reused on every layout as the hit area forwarded to the button.
     */
    Rect buttonDelegateRect;
    TextView buttonTextView;
    FrameLayout buttonContainer;
    OnClickListener clickListener;
    FrameLayout animatorContainer;

    /**
     * The body's global visible bounds, refreshed on each onLayout, with a float copy kept
     * alongside.
     */
    Rect tooltipRect;
    RectF tooltipRectF;

    Paint tooltipPaint;
    Paint tooltipBgPatternPaint;

//---------------------------------------------------------------------------
// endregion fields
//---------------------------------------------------------------------------

//---------------------------------------------------------------------------
// region methods
//---------------------------------------------------------------------------

    public TooltipLayout(Context context) {
        this(context, null);
    }

    public TooltipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    void init(Context context) {
        // Inflates the layout as children of this view, so the findViewById calls below resolve
        // against it.
        FrameLayout.inflate(context, R.layout.view_tooltip_layout, this);
        tooltipContainer = (TooltipBodyLayout) findViewById(R.id.tooltip_container);
        buttonContainer = (FrameLayout) findViewById(R.id.tooltip_button_container);
        animatorContainer = (FrameLayout) findViewById(R.id.animator_container);
        buttonTextView = (TextView) findViewById(R.id.button_tv);
        headerImageView = (ImageView) findViewById(R.id.header_image_iv);
        titleTextView = (TextView) findViewById(R.id.title_tv);
        descriptionTextView = (TextView) findViewById(R.id.description_tv);
        triangleView = (TriangleView) findViewById(R.id.tooltip_arrow);

        // A FrameLayout skips its own onDraw by default, and clearing this flag lets this view
        // draw.
        setWillNotDraw(false);

        tooltipRect = new Rect();
        buttonDelegateRect = new Rect();
        tooltipRectF = new RectF();

        tooltipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tooltipPaint.setColor(getResources().getColor(R.color.green_imgur));

        tooltipBgPatternPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Default side until pointAt sets one.
        tooltipAppears = Tooltip.TooltipAppears.BELOW_POINT;
    }

//---------------------------------------------------------------------------
// endregion methods
//---------------------------------------------------------------------------

//---------------------------------------------------------------------------
// region lifecycle methods
//---------------------------------------------------------------------------

    /**
     * Set the rect boundaries for the tooltip within the parent layout, and set the click
     * boundaries in case of button mode.
     */

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are positioned first, so the rects read below reflect the current layout.
        super.onLayout(changed, left, top, right, bottom);

        tooltipContainer.getGlobalVisibleRect(tooltipRect);
        tooltipRectF.set(tooltipRect);

        if (isButtonMode) {
            buttonContainer.getHitRect(buttonDelegateRect);
            // Extends the hit area upward by the body's height minus the button's height. For
            // example, with a 120 px body and a 40 px button the top moves up 80 px, so touches in
            // that band also reach the button.
            buttonDelegateRect.top -= tooltipContainer.getHeight() - buttonContainer.getHeight();
            tooltipContainer.setTouchDelegate(new TouchDelegate(buttonDelegateRect, buttonContainer));
            buttonContainer.setOnClickListener(clickListener);
        } else {
            // Outside button mode the delegate and listener are cleared. The body is made
            // clickable without click sound, so taps on it are consumed quietly.
            tooltipContainer.setTouchDelegate(null);
            buttonContainer.setOnClickListener(null);
            tooltipContainer.setClickable(true);
            tooltipContainer.setSoundEffectsEnabled(false);
        }
    }

//---------------------------------------------------------------------------
// endregion lifecycle methods
//---------------------------------------------------------------------------

//---------------------------------------------------------------------------
// region dispatch methods
//---------------------------------------------------------------------------

    /**
     * Hides the tooltip unless the scroll away listener declines it.
     */
    public void onScrolledOutOfView() {
        // Hides when there is no live listener or the listener returns true; the short-circuit
        // means get() is called only after the reference passes the check.
        if (!WeakRefUtils.isWeakRefSafe(listenerRef) || listenerRef.get().onScrolledOutOfView()) {
            animateHidingTooltip(null);
        }
    }

    /**
     * Shows the tooltip again unless the scroll away listener declines it.
     */

    public void onScrolledBackIntoView() {

        // Returns early only when a live listener returns false; with no listener the tooltip
        // always reappears.
        if (WeakRefUtils.isWeakRefSafe(listenerRef) && !listenerRef.get().onScrolledBackIntoView()) {
            return;
        }

        // Restores full scale and opacity, undoing the near-zero values set by
        // animateHidingTooltip, and raises z only after the growth ends.
        animate().setDuration(ResourceConstants.getAnimDurationShort())
                .setInterpolator(new b_2())
                .scaleX(1.0f)
                .scaleY(1.0f)
                .alpha(1)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        LinearInterpolator interpolator = new LinearInterpolator();
                        triangleView.animate()
                                .z(ELEVATION_PIXELS)
                                .setDuration(ResourceConstants.getAnimDurationShort())
                                .setInterpolator(interpolator);

                        tooltipContainer.animate()
                                .z(ELEVATION_PIXELS)
                                .setDuration(ResourceConstants.getAnimDurationShort())
                                .setInterpolator(interpolator);
                    }
                });

    }

//---------------------------------------------------------------------------
// endregion dispatch methods
//---------------------------------------------------------------------------

//---------------------------------------------------------------------------
// region helper methods
//---------------------------------------------------------------------------

    public void enableButton(String text, OnClickListener listener) {
        // Null or empty text hides the button and drops the listener, so the next onLayout removes
        // the delegate.
        if (TextUtils.isEmpty(text)) {
            buttonContainer.setVisibility(GONE);
            isButtonMode = false;
            clickListener = null;
        } else {
            buttonContainer.setVisibility(VISIBLE);
            buttonTextView.setText(text);
            isButtonMode = true;
            clickListener = listener;
        }
    }

    public View getAnimatorView() {
        return animatorContainer;
    }

    public View getTooltipContainerView() {
        return tooltipContainer;
    }

    /**
     * Computes the body offset (tt1, tt2) and arrow offset (tt3, tt4) for the chosen side, clamps
     * the body horizontally and adds the results to the current translations.
     */
    private void translateTooltipContainerAndArrow() {
        int triangleWidth = getResources().getDimensionPixelSize(R.dimen.tooltip_arrow_width);
        int triangleHeight = getResources().getDimensionPixelSize(R.dimen.tooltip_arrow_height);
        // Rotation turns the arrow about its centre, so for left and right placements its box is
        // shifted by half of width minus height. For example, a 24 by 12 arrow gives 6.
        float triangleWidthDifferenceFromHeight = (float) (triangleWidth - triangleHeight) / 2;

        int deviceWidthPx = WindowUtils.getDeviceWidthPx();

        float translateX;

        float tt1;
        float tt2;

        float tt3;
        float tt4;
        // Largest left edge that still leaves MARGIN_PIXELS to the right. For example, a 1080 px
        // screen, a 600 px body and a 24 px margin give 456.
        final float maxTranslateX = (float) deviceWidthPx - tooltipContainer.getWidth() - MARGIN_PIXELS;

        float tw2 = tooltipContainer.getWidth();
        float tw4 = tw2 / 2;
        float th2 = tooltipContainer.getHeight();
        float th4 = th2 / 2;

        // The plus or minus one pixel in tt1 or tt2 makes the body overlap the arrow's base by one
        // pixel. Below a point (500, 300), with a 400 by 200 body and a 24 by 12 arrow, this gives
        // tt1 = 300, tt2 = 311, tt3 = 488 and tt4 = 300.
        switch (tooltipAppears) {
            case LEFT_OF_POINT:
                tt1 = point.x - (float) tw2 - triangleHeight + 1;
                tt2 = point.y - (float) th4;
                tt3 = point.x - (float) triangleHeight - triangleWidthDifferenceFromHeight;
                tt4 = point.y - (float) triangleHeight / 2;
                break;
            case RIGHT_OF_POINT:
                tt1 = point.x + triangleHeight - 1;
                tt2 = point.y - (float) th4;
                tt3 = point.x - triangleWidthDifferenceFromHeight;
                tt4 = point.y - (float) triangleHeight / 2;
                break;
            case ABOVE_POINT:
                tt1 = point.x - (float) tw4;
                tt2 = point.y - triangleHeight - th2 + 1;
                tt3 = point.x - (float) triangleWidth / 2;
                tt4 = point.y - (float) triangleHeight;
                break;
            default:
                tt1 = point.x - (float) tw4;
                tt2 = (float) point.y + triangleHeight - 1;
                tt3 = point.x - (float) triangleWidth / 2;
                tt4 = (float) point.y;
                break;
        }

        // Only the body is clamped; the arrow's x still follows the point, so the arrow stays on
        // target when the body is pushed inward.
        translateX = tt1;

        // keep the tooltip horizontally within the screen margins
        if (tt1 > maxTranslateX) {
            translateX = maxTranslateX;
        } else if (tt1 < MARGIN_PIXELS) {
            translateX = MARGIN_PIXELS;
        }

        // Offsets are added to the existing translations, so they combine with shifts from
        // offsetBy.
        tooltipContainer.setTranslationX(tooltipContainer.getTranslationX() + translateX);
        tooltipContainer.setTranslationY(tooltipContainer.getTranslationY() + tt2);

        triangleView.setTranslationX(triangleView.getTranslationX() + tt3);
        triangleView.setTranslationY(triangleView.getTranslationY() + tt4);

        invalidate();
    }

    /**
     * Moves the body, the arrow and the scale pivot by the same amount, so show and hide scaling
     * stays anchored relative to the shifted tooltip.
     */
    public void offsetBy(int offsetX, int offsetY) {

        tooltipContainer.setTranslationX(tooltipContainer.getTranslationX() + offsetX);
        tooltipContainer.setTranslationY(tooltipContainer.getTranslationY() + offsetY);

        triangleView.setTranslationX(triangleView.getTranslationX() + offsetX);
        triangleView.setTranslationY(triangleView.getTranslationY() + offsetY);

        setPivotX(getPivotX() + offsetX);
        setPivotY(getPivotY() + offsetY);

    }

//---------------------------------------------------------------------------
// endregion helper methods
//---------------------------------------------------------------------------

//---------------------------------------------------------------------------
// region public methods
//---------------------------------------------------------------------------

    /**
     * Animate the tooltip out of existence.
     */
    public void animateHidingTooltip(final Runnable endAction) {
        // Runs after the z drop finishes. It shrinks the whole layout to near-zero scale and full
        // transparency, then runs endAction if one was given.
        Runnable resetAndHide = new Runnable() {
            @Override
            public void run() {
                ViewPropertyAnimator hideTooltip = TooltipLayout.this.animate()
                        .setDuration(ResourceConstants.getAnimDurationMediumShort())
                        .setInterpolator(new b_2())
                        .scaleX(0.0001f)
                        .scaleY(0.0001f)
                        .alpha(0);
                if (endAction != null) {
                    hideTooltip.withEndAction(endAction);
                }
            }
        };

        // z is lowered first, and the shrink starts only from the body's end action.
        LinearInterpolator interpolator = new LinearInterpolator();
        triangleView.animate()
                .z(0)
                .setDuration(ResourceConstants.getAnimDurationShort())
                .setInterpolator(interpolator);

        tooltipContainer.animate()
                .z(0)
                .setDuration(ResourceConstants.getAnimDurationShort())
                .setInterpolator(interpolator)
                .withEndAction(resetAndHide);
    }

    public void pointAt(final Point p, final Tooltip.TooltipAppears tooltipAppears) {

        // Stored before the deferred translation, which reads both fields.
        this.point = p;
        this.tooltipAppears = tooltipAppears;

        // Shifts the pivot used by the show and hide scale animations by p, adding to its current
        // value.
        setPivotX(getPivotX() + p.x);
        setPivotY(getPivotY() + p.y);

        final int triangleHeight = getResources().getDimensionPixelSize(R.dimen.tooltip_arrow_height);

        // rotate the arrow and limit the tooltip width for the side it appears on
        switch (tooltipAppears) {
            case LEFT_OF_POINT:
                triangleView.setRotation(90);
                // Fits the body between the left margin and the arrow. For example, point x 700, a
                // 24 px margin and a 12 px arrow give a maximum width of 664.
                tooltipContainer.setMaxWidth(p.x - (int) (MARGIN_PIXELS) - triangleHeight);
                break;
            case RIGHT_OF_POINT:
                triangleView.setRotation(270);
                // Mirror of the left case, measured from the point to the screen's right edge.
                tooltipContainer.setMaxWidth(WindowUtils.getDeviceWidthPx() - p.x - (int) (MARGIN_PIXELS) - triangleHeight);
                break;
            case ABOVE_POINT:
                triangleView.setRotation(180);
                break;
            default:
                triangleView.setRotation(0);
                break;
        }

        // Deferred through runIfOrWhenLaidOut because the translation reads the body's width and
        // height.
        ViewUtils.runIfOrWhenLaidOut(this, new ViewUtils.ViewRunnable() {
            @Override
            public void run(View view) {
                translateTooltipContainerAndArrow();
            }
        });
    }

    public void setColor(int color) {
        // A single colour is applied to both the body and the arrow so they match.
        tooltipContainer.setColor(color);
        triangleView.setTriangleColor(color);
    }

    public void setColorGradient(int startColor, int endColor,
                                 int triangleColor) {
        // The gradient goes only to the body, so the arrow takes a separate solid colour.
        triangleView.setTriangleColor(triangleColor);
        tooltipContainer.setColorGradient(startColor, endColor);
    }

    public void setDescription(String text) {
        // Null or empty text removes the description from layout instead of showing an empty line.
        if (TextUtils.isEmpty(text)) {
            descriptionTextView.setVisibility(GONE);
        } else {
            descriptionTextView.setVisibility(VISIBLE);
            descriptionTextView.setText(text);
        }
    }

    public void setHeaderLogo(int drawableId) {
        headerImageView.setImageResource(drawableId);
        // Visibility is only ever set to VISIBLE here.
        headerImageView.setVisibility(VISIBLE);
    }

    public void setScrollAwayListener(TooltipScrolledAwayListener tooltipScrolledAwayListener) {
        listenerRef = new WeakReference<>(tooltipScrolledAwayListener);
    }

    public void setTextColor(int color) {
        titleTextView.setTextColor(color);
        descriptionTextView.setTextColor(color);
        buttonTextView.setTextColor(color);
    }

    public void setTitle(String text) {
        if (TextUtils.isEmpty(text)) {
            titleTextView.setVisibility(GONE);
        } else {
            titleTextView.setVisibility(VISIBLE);
            titleTextView.setText(text);
        }
    }

    public void showBackground(TooltipBodyLayout.BackgroundLoadedListener listener) {
        tooltipContainer.showBackground(listener);
    }

//---------------------------------------------------------------------------
// endregion public methods
//---------------------------------------------------------------------------

//---------------------------------------------------------------------------
// region listeners
//---------------------------------------------------------------------------

    interface TooltipScrolledAwayListener {
        /**
         * Return true to let the tooltip hide when scrolled out, or false to keep it.
         */
        boolean onScrolledOutOfView();

        /**
         * Return true to let the tooltip reappear when scrolled back, or false to keep it hidden.
         */
        boolean onScrolledBackIntoView();
    }

//---------------------------------------------------------------------------
// endregion listeners
//---------------------------------------------------------------------------

}
