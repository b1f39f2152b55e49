package com.fenbelio.mobile.view.tooltip.interfaces;

import android.animation.Animator;

import androidx.annotation.AnimatorRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.view.tooltip.Tooltip;

/**
 * Methods for customizing and displaying a tooltip. Each modifier method
 * is meant to be called prior to calling {@code Tooltip.show()}.
 *
 * Each of these methods can be chained into builder-style initialization i.e.
 *
 * {@code
 * Tooltip.makeForView(view, ViewPoint.BOTTOM_EDGE, TooltipAppears.BELOW_POINT)
 * .title("hello")
 * .description("friends")
 * .withBackground()
 * .show();
 * }
 *
 */

public interface ITooltip {
    /**
     * Display the tooltip
     */
    void show();

    /**
     * @param description String resource to set as TooltipLayout's description
     */
    Tooltip description(@StringRes int description);

    /**
     * @param description String to set as TooltipLayout's description
     */
    Tooltip description(String description);

    /**
     * Use three colors to create a vertical gradient in the tooltip body.
     * @param color1 First color in gradient
     * @param color2 Second color in gradient
     * @param color3 Third color in gradient
     */
    Tooltip colorGradient(@ColorRes int color1, @ColorRes int color2, @ColorRes int color3);

    /**
     * Use three colors to create a vertical gradient in the tooltip body.
     * If {@code TooltipAppears.BELOW_POINT} is set on this Tooltip, the {@param pointDownColor} is used
     * as the third color, otherwise the {@param bottomColor} is used
     * @param topColor First color in gradient
     * @param middleColor Second color in gradient
     * @param bottomColor Third color in gradient unless the tooltip appears below its point
     * @param pointDownColor Third color in gradient if the tooltip appears below its point
     */
    Tooltip colorGradient(@ColorRes int topColor, @ColorRes int middleColor, @ColorRes int bottomColor, @ColorRes int pointDownColor);

    /**
     * Use a solid color on the tooltip body.
     * @param colorResId
     */
    Tooltip color(@ColorRes int colorResId);

    /**
     * Icon to display in the tooltip header
     * @param drawableResId drawableResId
     */
    Tooltip headerLogo(@DrawableRes int drawableResId);

    /**
     * Text color to use in the Tooltip body
     * @param textColor
     */
    Tooltip textColor(@ColorRes int textColor);

    /**
     * Title to set as TooltipLayout's title
     * @param title String resource to set as TooltipLayout's title
     */
    Tooltip title(@StringRes int title);

    /**
     * Title to set as TooltipLayout's title
     * @param title String to set as TooltipLayout's title
     */
    Tooltip title(String title);

    /**
     * This method takes an Animator object that will run once the tooltip has been fully
     * animated on screen.
     * @param finalAnimation
     */
    Tooltip animateOnceShown(Animator finalAnimation);

    /**
     * This method takes the id of an Animator resource. The Animator will run once the
     * tooltip has been fully animated on screen
     * @param animatorResId
     */
    Tooltip animateOnceShown(@AnimatorRes int animatorResId);

    /**
     * After the tooltip animates in, block touch events from reaching the target view
     * and the views surrounding the tooltip's location on screen.
     */
    Tooltip blockOutsideTouchInput();

    /**
     * Draw a tiled background pattern on the tooltip body
     */
    Tooltip  withBackground();

    /**
     * Add a button to the tooltip and run a Runnable when it's clicked
     * @param buttonTextResId Resource to set on button
     * @param onClick Runnable to perform on press. The tooltip will dismiss before the
     *                Runnable is triggered
     */
    Tooltip withButton(@StringRes int buttonTextResId, Runnable onClick);

    /**
     * Add a button to the tooltip and run a Runnable when it's clicked
     * @param text String to set on button
     * @param onClick Runnable to perform on press. The tooltip will dismiss before the
     *                Runnable is triggered
     */
    Tooltip withButton(String text, Runnable onClick);

    /**
     * The tooltip will stay visible for n milliseconds. A tooltip with a button
     * is not dismissed automatically.
     * @param displayForMillis Number of milliseconds to display the tooltip
     */
    Tooltip duration(int displayForMillis);

    /**
     * Offset the tooltip's position on screen by the given amounts.
     */
    Tooltip offsetBy(int xOffset, int yOffset);

    /**
     * Once the tooltip is shown, a touch on it or outside of it will dismiss it
     */
    Tooltip dismissableByTouchingOutside();

    /**
     * The tooltip will follow the scrolling of the provided RecyclerView. While its anchor
     * point is scrolled out of view, the automatic dismissal is paused.
     *
     * Note: Each call to "scrollWith" overwrites the previous RecyclerView passed.
     *
     * @param recyclerView RecyclerView to watch scrolling behavior on
     */
    Tooltip scrollWith(RecyclerView recyclerView);
}
