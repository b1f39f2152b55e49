/*
 * Wraps an ad view for a list adapter; binding an AdViewModel leaves the view unchanged.
 */
package com.fenbelio.mobile.di.modules.glad.view

import android.view.View

import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.engine.ads.banner.AdViewModel

class PriorityAdViewHolder(view: View) : BaseViewHolder<AdViewModel>(view) {
    override fun bind(viewModel: AdViewModel) {}
}
