package com.fenbelio.mobile.common.ui.view.tooltip.interfaces

import android.animation.Animator
import androidx.annotation.AnimatorRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.common.ui.view.tooltip.Tooltip

interface ITooltip {
    /**
     * Each configuration call returns a Tooltip rather than Unit, so a setup can be written as one
     * chain ending in show().
     */
    fun title(title: String): Tooltip

    /**
     * Overloads take either literal text or a string resource id; the same pair exists for
     * description and button text.
     */
    fun title(@StringRes titleStringResourceId: Int): Tooltip

    fun description(description: String): Tooltip

    fun description(@StringRes descStringResourceId: Int): Tooltip

    /**
     * Only the String overload accepts null button text; the runnable is required in both.
     */
    fun withButton(buttonText: String?, onClickRunnable: Runnable): Tooltip

    fun withButton(@StringRes btnTxtStringResourceId: Int, onClickRunnable: Runnable): Tooltip
    fun withBackground(): Tooltip
    /**
     * The list may be null; items are shown as icon plus title rows by TooltipItemAdapter.
     */
    fun withItems(items: List<Item>?): Tooltip
    /**
     * Takes a color resource id, not an ARGB value; the same holds for color().
     */
    fun textColor(@ColorRes colorResourceId: Int): Tooltip
    fun headerLogo(@DrawableRes drawableResourceId: Int): Tooltip
    fun color(@ColorRes colorResourceId: Int): Tooltip

    /**
     * A 3-part gradient that looks like this:
     *
     * `
     * Pointer Color at TOP-EDGE of tooltip-pointer triangle (high alpha value gradient)
     * Pointer Color tooltip-pointer triangle (diagonal gradient from 0% to full alpha)
     * ---- tooltip pointer triangle base ----
     *
     * Gradient color 1 of tooltip-main chunk (diagonal gradient with stop on L/R edges)
     * Gradient color 2 of tooltip-main chunk (diagonal gradient with extremely low alpha value at same point of factor (4dp))
     * `
     *
     * @param gradColorResId1  "top" of gradient triangle. Meaning we start from top and inch further closer to the alpha value of 0%.
     * @param gradColorResId2 The 2nd color in the mix.
     * @param pointerColorResId This MUST be a color with maximum alpha value, otherwise graphical anomalies will pop up at the peak of the tooltip.
     */
    fun colorGradient(@ColorRes gradColorResId1: Int, @ColorRes gradColorResId2: Int, @ColorRes pointerColorResId: Int): Tooltip?

    /**
     * Same method def as above but allows you to set the pointer color separately depending on the tooltip's position.
     * @param pointerBelowColorResId the pointer color of tooltip when the tooltip is below the view it's anchored to.
     * @param pointerAboveColorResId  The pointer color when the tooltip is above the view it's anchored to.
     */
    fun colorGradient(@ColorRes gradColorResId1: Int,
            @ColorRes gradColorResId2: Int,
            @ColorRes pointerBelowColorResId: Int,
            @ColorRes pointerAboveColorResId: Int): Tooltip?
    fun duration(durationMillis: Int): Tooltip
    /**
     * The shown-animation comes either from an animator resource id or from a ready Animator,
     * which may be null.
     */
    fun animateOnceShown(@AnimatorRes animatorResId: Int): Tooltip
    fun animateOnceShown(animator: Animator?): Tooltip

    /**
     * This is used in the case the caller is making a Tooltip with a list
     * Offsets the triangle pointer so it aligns with the view it'll anchor to
     */
    fun triangleOffsetXBy(offsetPixelsX: Int): Tooltip
    /**
     * Offsets are in pixels, not dp.
     */
    fun offsetBy(offsetPixelsX: Int, offsetPixelsY: Int): Tooltip
    /**
     * The two dismiss options and the outside-touch block are separate calls and can be combined.
     */
    fun dismissableByTouchingOutside(): Tooltip
    fun dismissableByBackButton(): Tooltip
    fun blockOutsideTouchInput(): Tooltip
    fun show()
    fun dismiss()
    /**
     * The RecyclerView is nullable.
     */
    fun scrollWith(view: RecyclerView?): Tooltip

    /**
     * A simple interface to let the instantiator know about the instant the user
     * has dismissed the tooltip.
     */
    interface Listener {
        fun onDismiss()
    }

    /**
     * The listener is non-null; onDismiss reports the moment the user dismissed the tooltip.
     */
    fun listener(listener: Listener): Tooltip

    /**
     * Value object holding icon+title item that is used in [TooltipItemAdapter] with this tooltip.
     */
    class Item(
            @field:DrawableRes val iconRes: Int,
            val title: String)
}
