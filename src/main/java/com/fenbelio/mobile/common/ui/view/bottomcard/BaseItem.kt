/*
 * Describes one bottom sheet row as immutable data: text and description with optional colors,
 * left and right icons given either as resource ids or as Drawables, a left icon padding resource,
 * drawables beside the text, selection and color filter flags, and a click callback. The nested
 * Builder holds the same values in mutable fields, and each setter returns the builder so calls
 * can be chained. Strings given by resource id are looked up at once through the builder's
 * Context. build() then copies the current field values into a new BaseItem.
 */
package com.fenbelio.mobile.common.ui.view.bottomcard

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.annotation.DimenRes
import androidx.annotation.StringRes

/**
 * Base bottom sheet item
 */
data class BaseItem(
    val text: String? = null,
    val textColor: Int? = null,
    val description: String? = null,
    val descriptionColor: Int? = null,
    val leftIconResId: Int? = null,
    @DimenRes val leftIconPadding: Int? = null,
    val rightIconResId: Int? = null,
    val leftIconDrawable: Drawable? = null,
    val rightIconDrawable: Drawable? = null,
    val selected: Boolean = false,
    val shouldApplyColorFilter: Boolean = true,
    val textDrawableLeft: Drawable? = null,
    val textDrawableRight: Drawable? = null,
    val onClick: () -> Unit = {}
) : BottomItem() {

    /**
     * Builder class for BaseItem
     */
    class Builder(val context: Context) {

        /**
         * Each field starts at the same default as the matching BaseItem parameter, so anything
         * left unset behaves like the constructor default.
         */
        private var text: String? = null
        private var textColor: Int? = null
        private var description: String? = null
        private var descriptionColor: Int? = null
        private var leftIconResId: Int? = null
        private var leftIconPadding: Int? = null
        private var rightIconResId: Int? = null
        private var rightIconDrawable: Drawable? = null
        private var leftIconDrawable: Drawable? = null
        private var selected: Boolean = false
        private var shouldApplyColorFilter: Boolean = true
        private var textDrawableLeft: Drawable? = null
        private var textDrawableRight: Drawable? = null
        private var onClick: () -> Unit = {}

        /**
         * Looks up the string right away with the builder's Context. Both text overloads write the
         * same field, so the last call wins.
         */
        fun text(@StringRes resId: Int) = apply {
            text = context.getString(resId)
        }

        fun text(text: String) = apply {
            this.text = text
        }

        fun textColor(color: Int) = apply {
            this.textColor = color
        }

        /**
         * Like text, both description overloads share one field and a later call replaces an
         * earlier one.
         */
        fun description(@StringRes resId: Int) = apply {
            description = context.getString(resId)
        }

        fun description(text: String) = apply {
            description = text
        }

        fun descriptionColor(color: Int) = apply {
            this.descriptionColor = color
        }

        /**
         * The resource id and Drawable forms of an icon are kept in separate fields. Setting one
         * does not clear the other, so both can end up in the built item.
         */
        fun leftIcon(icon: Int) = apply {
            this.leftIconResId = icon
        }

        /**
         * Stores the dimension resource id, not a pixel size.
         */
        fun leftIconPadding(@DimenRes iconPadding: Int) = apply {
            this.leftIconPadding = iconPadding
        }

        fun leftIcon(icon: Drawable) = apply {
            this.leftIconDrawable = icon
        }

        fun rightIcon(icon: Int) = apply {
            this.rightIconResId = icon
        }

        fun rightIcon(icon: Drawable) = apply {
            this.rightIconDrawable = icon
        }

        fun onClick(onClick: () -> Unit) = apply {
            this.onClick = onClick
        }

        fun selected(selected: Boolean) = apply {
            this.selected = selected
        }

        /**
         * Sets shouldApplyColorFilter, which stays true unless this is called with false.
         */
        fun applyColorfilter(shouldApplyColorFilter: Boolean) = apply {
            this.shouldApplyColorFilter = shouldApplyColorFilter
        }

        fun textDrawableLeft(icon: Drawable) = apply {
            textDrawableLeft = icon
        }

        fun textDrawableRight(icon: Drawable) = apply {
            textDrawableRight = icon
        }

        /**
         * Reads the fields at call time, so the builder can be changed and built again, and each
         * call returns a new BaseItem.
         */
        fun build() = BaseItem(
            text = text,
            textColor = textColor,
            description = description,
            descriptionColor = descriptionColor,
            leftIconResId = leftIconResId,
            leftIconPadding = leftIconPadding,
            rightIconResId = rightIconResId,
            leftIconDrawable = leftIconDrawable,
            rightIconDrawable = rightIconDrawable,
            selected = selected,
            shouldApplyColorFilter = shouldApplyColorFilter,
            textDrawableLeft = textDrawableLeft,
            textDrawableRight = textDrawableRight,
            onClick = onClick
        )
    }
}
