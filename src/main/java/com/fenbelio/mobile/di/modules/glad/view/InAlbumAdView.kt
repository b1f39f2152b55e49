/*
 * Builds an in-album ad view: construction inflates the gallery ad layout into itself, then calls
 * the inherited start(); it reports Type.IN_ALBUM.
 */
package com.fenbelio.mobile.di.modules.glad.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import com.fenbelio.mobile.R
import com.fenbelio.mobile.di.modules.glad.Type

class InAlbumAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : PriorityAdView(context, attrs, defStyleAttr, defStyleRes) {

    init {
        View.inflate(context, R.layout.item_gallery_ad_view, this)
        start()
    }

    override val type: Type get() = Type.IN_ALBUM

    /**
     * The view itself, holding the inflated layout, is the container.
     */
    override val adContainer: ViewGroup get() = this
}
