/*
 * A PriorityAdView for the comment-header slot that is its own ad container, fills itself from
 * item_comment_ad_view and then calls start().
 */
package com.fenbelio.mobile.di.modules.glad.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.R
import com.fenbelio.mobile.di.modules.glad.Type

class HeaderAdView : PriorityAdView {
    /**
     * This getter has no backing field, so it returns COMMENT_HEADER even if read while the
     * superclass constructor runs.
     */
    override val type: Type
        get() = Type.COMMENT_HEADER

    override val adContainer: ViewGroup
        get() = this

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0) {}

    /**
     * Each shorter constructor chains here with null attributes and zero styles, so the init block
     * runs once on every path.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {}

    init {
        View.inflate(context, R.layout.item_comment_ad_view, this)

        start()
    }
}
