/*
 * Recycled BaseComposeViewHolder items have their composition disposed, while other holders get
 * only the base recycling.
 */
package com.fenbelio.mobile.common.ui.view.adapter

abstract class BaseComposeAdapter<T> : BaseAdapter<T>() {
    override fun onViewRecycled(holder: BaseViewHolder<T>) {
        super.onViewRecycled(holder)
        if (holder is BaseComposeViewHolder) {
            holder.composeView.disposeComposition()
        }
    }
}
