package com.fenbelio.mobile.common.ui.view.gridadapter

import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.databinding.ItemHeadlinerAdBinding
import com.fenbelio.mobile.engine.ads.gam.views.HeadlinerAdView

/**
 * Grid row of GridAdapter wrapping a HeadlinerAdView; closing the ad calls onDismissed, with
 * which the adapter drops the row. Written from its caller (GridAdapter).
 */
class HeadlinerAdViewHolder(
    bindings: ItemHeadlinerAdBinding,
    onDismissed: Runnable,
) : BaseViewHolder<Any?>(bindings.root) {

    init {
        bindings.headliner.dismissListener = object : HeadlinerAdView.Listener {
            override fun onAdClosed() {
                onDismissed.run()
            }
        }
    }

    override fun bind(item: Any?) {
    }
}
