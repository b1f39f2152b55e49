package com.fenbelio.mobile.common.ui.bannerad

import android.view.ViewGroup
import android.widget.FrameLayout
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder

/**
 * The banner ad slot between a post's related posts. The ad services are stand-ins here that
 * answer "no ad", so the slot stays an empty row.
 */
class FeedBannerAdViewHolder(container: FrameLayout) : BaseViewHolder<Any?>(container) {

    override fun bind(item: Any?) {}

    companion object {
        fun buildViewHolder(parent: ViewGroup): FeedBannerAdViewHolder {
            val container = FrameLayout(parent.context)
            container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return FeedBannerAdViewHolder(container)
        }
    }
}
