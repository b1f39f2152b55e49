package com.fenbelio.mobile.common.ui.view.tooltip.main;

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

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.ui.view.TriangleView;
import com.fenbelio.mobile.common.ui.view.tooltip.Tooltip;
import com.fenbelio.mobile.common.ui.view.tooltip.adapters.TooltipItemAdapter;
import com.fenbelio.mobile.common.ui.view.tooltip.interfaces.ITooltip;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.util.WeakRefUtils;
import com.fenbelio.mobile.util.WindowUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * "Holder" layout for what appears on screen for {@link Tooltip}
 */
public class TooltipLayout extends FrameLayout {
    /**
     * Pixel sizes are converted from dp once, when the class loads.
     */
    static final float CORNER_RADIUS_PIXELS = UnitUtils.dpToPx(3f);
    static final float MARGIN_PIXELS = UnitUtils.dpToPx(8f);
    static final float ELEVATION_PIXELS = UnitUtils.dpToPx(12f);

    /**
     * Set by enableButton. Read in onLayout to choose between forwarding touches to the button and
     * swallowing them.
     */
    boolean isButtonMode;
    TooltipBodyLayout tooltipContainer;
    FrameLayout buttonContainer, animatorContainer;
    TextView buttonTextView, titleTextView, descriptionTextView;
    ImageView headerImageView;
    TriangleView triangleView;
    RecyclerView tooltipContentItems;

    Paint tooltipPaint, tooltipBgPatternPaint;
    Rect tooltipRect, buttonDelegateRect;
    RectF tooltipRectF;
    View.OnClickListener clickListener;

    Tooltip.TooltipAppears tooltipAppears;
    Point point;

    TooltipItemAdapter tooltipItemAdapter;

    /**
     * Held weakly, so the caller must keep its own strong reference. Once the listener is
     * collected, scroll callbacks fall back to the default show and hide animations.
     */
    WeakReference<TooltipScrolledAwayListener> listenerRef;

    /**
     * Lets a listener take over, or allow, the automatic hide and re-show driven by
     * TooltipScrollListener.
     */
    interface TooltipScrolledAwayListener {
        /**
         * Tells the listener that the tooltip has entered the view window. Asks the listener whether it should
         * automatically reposition and re-display the container or if they want control over that.
         *
         * @return true if the tooltip layout should attempt to re-display, false if we want to allow the listener
         * to re-display explicitly themselves.
         */
        boolean onScrolledBackIntoView();

        /**
         * Tells the listener that the tooltip has scrolled out of view. Asks the listener whether it should
         * automatically swallow the container or if they want control over that.
         *
         * @return true if the tooltip layout should attempt to hide itself when invisible, false if we want to allow
         * the listener to hide the view themselves explicitly.
         */
        boolean onScrolledOutOfView();
    }

    public TooltipLayout(@NonNull Context context) {
        this(context, null);
    }

    public TooltipLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    void init(Context context) {
        inflate(context, R.layout.view_tooltip_layout, this);

        tooltipContainer = (TooltipBodyLayout) findViewById(R.id.tooltip_container_view);
        buttonContainer = (FrameLayout) findViewById(R.id.tooltip_button_overlay);
        animatorContainer = (FrameLayout) findViewById(R.id.animator_view_container);
        buttonTextView = (TextView) findViewById(R.id.button_text);
        headerImageView = (ImageView) findViewById(R.id.image_header);
        titleTextView = (TextView) findViewById(R.id.title_header);
        descriptionTextView = (TextView) findViewById(R.id.tooltip_description);
        triangleView = (TriangleView) findViewById(R.id.triangle_view);
        tooltipContentItems = (RecyclerView) findViewById(R.id.tooltip_content_items);

        // ViewGroups skip their own onDraw pass by default. This turns that pass back on.
        setWillNotDraw(false);

        tooltipRect = new Rect();
        buttonDelegateRect = new Rect();
        tooltipRectF = new RectF();
        tooltipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tooltipPaint.setColor(getResources().getColor(R.color.m3_background));
        tooltipBgPatternPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Used until pointAt supplies a placement.
        tooltipAppears = Tooltip.TooltipAppears.BELOW_POINT;
    }

    /**
     * Sets the color of the tooltip as well as its arrow to the supplied color
     *
     * @param color color int, starting with 0xFF for opacity to show it at
     */
    public void setColor(@ColorInt int color) {
        tooltipContainer.setColor(color);
        triangleView.setTriangleColor(color);
    }

    /**
     * Sets the tooltip with a 2 item gradient to the supplied start and end colors. Also sets the color of the
     * triangle arrow to the supplied last color.
     *
     * @param startColor        first color to use in the gradient
     * @param endColor          last color to use in the gradient
     * @param lastPointAtColor  color of the arrow, which is not included in the gradient
     */
    public void setColorGradient(int startColor, int endColor, int lastPointAtColor) {
        // The arrow gets a solid color because the gradient is applied only to the body.
        triangleView.setTriangleColor(lastPointAtColor);
        tooltipContainer.setColorGradient(startColor, endColor);
    }

    /**
     * Make the tooltip show a background pattern
     * @param listener optional param to track when the pattern is being made
     */
    public void showBackground(TooltipBodyLayout.BackgroundLoadedListener listener) {
        tooltipContainer.showBackground(listener);
    }

    /**
     * Sets the text color of the labels of the tooltip
     *
     * @param color color to use for the text
     */
    public void setTextColor(@ColorInt int color) {
        titleTextView.setTextColor(color);
        descriptionTextView.setTextColor(color);
        buttonTextView.setTextColor(color);
    }

    /**
     * Shows a header at the top of the tooltip body
     *
     * @param title title to show in the tooltip layout
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            titleTextView.setVisibility(View.GONE);
        } else {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(title);
        }
    }

    /**
     * Shows a description label with a given description, else hides it if an empty string
     */
    public void setDescription(String description) {
        if (TextUtils.isEmpty(description)) {
            descriptionTextView.setVisibility(View.GONE);
        } else {
            descriptionTextView.setVisibility(View.VISIBLE);
            descriptionTextView.setText(description);
        }
    }

    /**
     * Enables a button on the tooltip to be used to dismiss the tooltip or some other action
     *
     * @param buttonTitle          button text to display
     * @param buttonClickListener  listener for when clicking the button to dismiss tooltip or do stuff
     */
    public void enableButton(String buttonTitle, View.OnClickListener buttonClickListener) {
        // Only takes effect at the next onLayout, which attaches the click listener and touch
        // delegate.
        if (TextUtils.isEmpty(buttonTitle)) {
            // null or zero length title will disable the button overlay
            buttonContainer.setVisibility(View.GONE);
            isButtonMode = false;
            clickListener = null;
        } else {
            buttonContainer.setVisibility(View.VISIBLE);
            buttonTextView.setText(buttonTitle);
            isButtonMode = true;
            clickListener = buttonClickListener;
        }
    }

    /**
     * Show an image below the title of the tooltip.
     *
     * @param resourceId drawable resource to use as the header logo in the tooltip.
     */
    public void setHeaderLogo(@DrawableRes int resourceId) {
        // Nothing in this class hides the header again once a logo is set.
        headerImageView.setImageResource(resourceId);
        headerImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces any previous listener.
     */
    public void setScrollAwayListener(TooltipScrolledAwayListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    /**
     * Adjust the x and y offsets of the tooltip and its arrow
     *
     * @param dx horizontal offset
     * @param dy vertical offset
     */
    public void offsetBy(int dx, int dy) {
        tooltipContainer.setTranslationX(tooltipContainer.getTranslationX() + dx);
        tooltipContainer.setTranslationY(tooltipContainer.getTranslationY() + dy);
        triangleView.setTranslationX(triangleView.getTranslationX() + dx);
        triangleView.setTranslationY(triangleView.getTranslationY() + dy);
        // The pivot moves with the arrow so that scale animations shrink into, and grow out of,
        // the point.
        setPivotX(getPivotX() + dx);
        setPivotY(getPivotY() + dy);
    }

    /**
     * Adjust an x offset of the arrow only
     *
     * @param dx horizontal offset
     */
    public void triangleOffsetXBy(int dx) {
        triangleView.setTranslationX(triangleView.getTranslationX() + dx);
        setPivotX(getPivotX() + dx);
    }

    public View getAnimatorView() {
        return animatorContainer;
    }

    public View getTooltipContainerView() {
        return tooltipContainer;
    }

    /**
     * Reads the laid-out container size, so it must run after layout. Translations are added to
     * the current ones, so each call shifts the views again rather than resetting them.
     */
    private void translateTooltipContainerAndArrow() {
        int triangleIntrinsicSize = getResources().getDimensionPixelSize(R.dimen.tooltip_triangle_base_size);
        int arrowSize = getResources().getDimensionPixelSize(R.dimen.tooltip_triangle_arrow_size);
        // The left and right cases rotate the arrow by 90 or 270 degrees around its center. This
        // offset recenters it. For example, base 24 and arrow 12 gives 6.
        float triangleOffset = (triangleIntrinsicSize - arrowSize) / 2.0f;

        int screenWidthPx = WindowUtils.getDeviceWidthPx();
        float containerTranslationX;
        float containerTranslationY;
        float arrowTranslationX;
        float arrowTranslationY;
        float halfWidth = tooltipContainer.getWidth() / 2.0f;
        float halfHeight = tooltipContainer.getHeight() / 2.0f;
        // Example: a 1080 px screen, a 400 px container and a 16 px margin give a max of 664. If
        // the container is wider than the screen minus the margins, max falls below min, and the
        // first branch of the clamp wins.
        float maxXPos = screenWidthPx - tooltipContainer.getWidth() - MARGIN_PIXELS;
        float minXPos = MARGIN_PIXELS;

        switch (tooltipAppears) {
            case LEFT_OF_POINT:
                // subtracting by container width to show on the left
                containerTranslationX = point.x - tooltipContainer.getWidth() - arrowSize + 1;
                containerTranslationY = point.y - halfHeight;
                arrowTranslationX = point.x - arrowSize - triangleOffset;
                arrowTranslationY = point.y - arrowSize / 2.0f;
                break;
            case RIGHT_OF_POINT:
                // the container's x position is clamped to the screen below
                containerTranslationX = point.x + arrowSize - 1;
                containerTranslationY = point.y - halfHeight;
                arrowTranslationX = point.x - triangleOffset;
                arrowTranslationY = point.y - arrowSize / 2.0f;
                break;
            case ABOVE_POINT:
                // overlap by 1 pixel to hide a transparent line that displays between the tooltip and arrow
                containerTranslationX = point.x - halfWidth;
                containerTranslationY = point.y - arrowSize - tooltipContainer.getHeight() + 1;
                arrowTranslationX = point.x - triangleIntrinsicSize / 2.0f;
                arrowTranslationY = point.y - arrowSize;
                break;
            case BELOW_POINT:
            default:
                // overlap by 1 pixel to hide a transparent line that displays between the tooltip and arrow
                containerTranslationX = point.x - halfWidth;
                containerTranslationY = point.y + arrowSize - 1;
                arrowTranslationX = point.x - triangleIntrinsicSize / 2.0f;
                arrowTranslationY = point.y;
                break;
        }

        // Only the body's x position is clamped to the screen. Its y position and the arrow are
        // never clamped, so the arrow stays on the point even when the body is shifted.
        if (containerTranslationX > maxXPos) {
            containerTranslationX = maxXPos;
        } else if (containerTranslationX < minXPos) {
            containerTranslationX = minXPos;
        }

        tooltipContainer.setTranslationX(tooltipContainer.getTranslationX() + containerTranslationX);
        tooltipContainer.setTranslationY(tooltipContainer.getTranslationY() + containerTranslationY);
        triangleView.setTranslationX(triangleView.getTranslationX() + arrowTranslationX);
        triangleView.setTranslationY(triangleView.getTranslationY() + arrowTranslationY);
        invalidate();
    }

    /**
     * Tells the tooltip from what point it displays at so we can translate the tooltip there
     *
     * @param point             The location where we want this point to be positioned
     * @param tooltipAppearance Where the tooltip will appear relative to the point
     */
    public void pointAt(Point point, Tooltip.TooltipAppears tooltipAppearance) {
        // The Point is kept as passed in. It is read later, when translateTooltipContainerAndArrow
        // runs after layout.
        this.point = point;
        this.tooltipAppears = tooltipAppearance;
        // The pivot is shifted by the point so that scaling happens around where the arrow
        // touches.
        setPivotX(getPivotX() + point.x);
        setPivotY(getPivotY() + point.y);

        int triangleArrowSize = getResources().getDimensionPixelSize(R.dimen.tooltip_triangle_arrow_size);
        switch (tooltipAppearance) {
            case LEFT_OF_POINT:
                triangleView.setRotation(90f);
                // For sideways placement, the body's width is limited to the space between the
                // point and the screen edge, less the margin and the arrow. The above and below
                // placements leave the max width unchanged.
                tooltipContainer.setMaxWidth(point.x - (int) MARGIN_PIXELS - triangleArrowSize);
                break;
            case RIGHT_OF_POINT:
                triangleView.setRotation(270f);
                tooltipContainer.setMaxWidth(WindowUtils.getDeviceWidthPx()
                        - point.x - (int) MARGIN_PIXELS - triangleArrowSize);
                break;
            case ABOVE_POINT:
                triangleView.setRotation(180f);
                break;
            case BELOW_POINT:
            default:
                triangleView.setRotation(0f);
                break;
        }

        // Translation needs the container's measured size, so it waits for layout when needed.
        ViewUtils.runIfOrWhenLaidOut(this, new ViewUtils.ViewRunnable() {
            @Override
            public void run(View view) {
                translateTooltipContainerAndArrow();
            }
        });
    }

    /**
     * Shows an animation to shrink and fade the tooltip into the point it appears at.
     *
     * @param endAction action to perform at the end of the tooltip animation
     */
    public void animateHidingTooltip(@Nullable final Runnable endAction) {
        final Runnable animateContainerRunnable = new Runnable() {
            @Override
            public void run() {
                // The layout ends at near-zero scale and zero alpha but stays attached.
                // onScrolledBackIntoView restores it by animating scale and alpha back to 1.
                ViewPropertyAnimator animator = TooltipLayout.this.animate()
                        .setDuration(ResourceConstants.getAnimDurationMediumShort())
                        .setInterpolator(new FastOutSlowInInterpolator())
                        .scaleX(0.0001f)
                        .scaleY(0.0001f)
                        .alpha(0f);

                // endAction runs only after both phases, the elevation drop and then the shrink,
                // have finished.
                if (endAction != null) {
                    animator.withEndAction(endAction);
                }
            }
        };

        // drop the elevation before shrinking the layout back into the point it appeared to pop out of
        LinearInterpolator decelInterpolator = new LinearInterpolator();
        triangleView.animate()
                .z(0f)
                .setDuration(ResourceConstants.getAnimDurationShort())
                .setInterpolator(decelInterpolator);

        // The shrink starts only when the container's elevation animation ends.
        tooltipContainer.animate()
                .z(0f)
                .setDuration(ResourceConstants.getAnimDurationShort())
                .setInterpolator(decelInterpolator)
                .withEndAction(animateContainerRunnable);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // cache the global bounds of the tooltip container
        tooltipContainer.getGlobalVisibleRect(tooltipRect);
        tooltipRectF.set(tooltipRect);

        if (isButtonMode) {
            // Runs on every layout, so a new TouchDelegate and click listener replace the previous
            // ones each time.
            buttonContainer.getHitRect(buttonDelegateRect);
            // extend the delegate rect upward so it covers the whole tooltip container
            buttonDelegateRect.top -= tooltipContainer.getHeight() - buttonContainer.getHeight();

            TouchDelegate touchDelegate = new TouchDelegate(buttonDelegateRect, buttonContainer);
            tooltipContainer.setTouchDelegate(touchDelegate);
            buttonContainer.setOnClickListener(clickListener);
        } else {
            // consume clicks on the container without a click sound
            tooltipContainer.setTouchDelegate(null);
            buttonContainer.setOnClickListener(null);
            tooltipContainer.setClickable(true);
            tooltipContainer.setSoundEffectsEnabled(false);
        }
    }

    /**
     * Animates the view coming back from being out of view.
     */
    public void onScrolledBackIntoView() {
        // Re-shows by default when no live listener is set. Otherwise it re-shows only if the
        // listener returns true.
        if (!WeakRefUtils.isWeakRefSafe(listenerRef) || listenerRef.get().onScrolledBackIntoView()) {
            animate()
                    .setDuration(ResourceConstants.getAnimDurationShort())
                    .setInterpolator(new FastOutSlowInInterpolator())
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .alpha(1f)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            LinearInterpolator decelInterpolator = new LinearInterpolator();

                            // raise the elevation again once the layout has grown back
                            triangleView.animate()
                                    .z(ELEVATION_PIXELS)
                                    .setDuration(ResourceConstants.getAnimDurationShort())
                                    .setInterpolator(decelInterpolator);

                            tooltipContainer.animate()
                                    .z(ELEVATION_PIXELS)
                                    .setDuration(ResourceConstants.getAnimDurationShort())
                                    .setInterpolator(decelInterpolator);
                        }
                    });
        }
    }

    /**
     * Animates the view out of view. The heavy thinking should be done in the {@link TooltipScrollListener} class.
     */
    public void onScrolledOutOfView() {
        // Hides by default when no live listener is set. Otherwise it hides only if the listener
        // returns true.
        if (!WeakRefUtils.isWeakRefSafe(listenerRef) || listenerRef.get().onScrolledOutOfView()) {
            animateHidingTooltip(null);
        }
    }

    /**
     * Shows the tooltip items for this tooltip
     *
     * @param items list of details of each item to display in the tooltip
     */
    public void showItems(List<ITooltip.Item> items) {
        // A null list throws here. An empty list hides the item list but leaves the existing
        // adapter contents in place.
        if (items.isEmpty()) {
            tooltipContentItems.setVisibility(View.GONE);
        } else {
            tooltipContentItems.setVisibility(View.VISIBLE);
            // One adapter is reused across calls, and only its items are replaced.
            if (tooltipItemAdapter == null) {
                tooltipItemAdapter = new TooltipItemAdapter();
            }

            tooltipContentItems.setAdapter(tooltipItemAdapter);
            tooltipItemAdapter.setItems(items);
        }
    }
}
