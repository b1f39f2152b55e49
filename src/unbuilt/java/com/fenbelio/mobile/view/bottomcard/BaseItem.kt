package com.fenbelio.mobile.view.bottomcard

/**
 * Class for displaying text with optional left or right icons in a [BottomCardDialog]
 *
 * @property text         (Optional) Text to display in the dialog list item
 * @property leftIconResId    (Optional) Drawable resource ID for an icon to the left of the text
 * @property rightIconResId    (Optional) Drawable resource ID for an icon to the right of the text
 * @property selected      Whether the item is selected
 * @property onClick        Handler that is called when the BottomCardDialog itemClickListener is also invoked
 */
data class BaseItem(
        val text: String? = null,
        val leftIconResId: Int? = null,
        val rightIconResId: Int? = null,
        val selected: Boolean = false,
        val onClick: () -> Unit = {}
) : BottomItem() {

    // Builder fields mirror the BaseItem constructor parameters and start from the same defaults.
    class Builder {

        private var leftIconResId: Int? = null
        private var rightIconResId: Int? = null
        private var selected = false
        private var text: String? = null
        /**
         * Defaults to a no-op so an item without a listener can still be clicked.
         */
        private var onClick = {}

        fun addClickListener(onClick: () -> Unit): Builder {
            this.onClick = onClick
            return this
        }

        /**
         * Each add or set call overwrites the earlier value and returns this Builder so calls can
         * be chained.
         */
        fun addLeftIcon(resId: Int) = apply { leftIconResId = resId }

        fun addRightIcon(resId: Int) = apply { rightIconResId = resId }

        fun addText(text: String) = apply { this.text = text }

        fun setSelected(selected: Boolean) = apply { this.selected = selected }
    }

}
