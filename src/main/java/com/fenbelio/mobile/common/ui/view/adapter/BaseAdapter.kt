package com.fenbelio.mobile.common.ui.view.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter over [itemList]. Subclasses build the holders and map view types; the list
 * is changed in place by its owner, which then notifies the adapter.
 */
abstract class BaseAdapter<T> : RecyclerView.Adapter<BaseViewHolder<T>>() {

    val itemList: MutableList<T> = ArrayList()

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        holder.bind(itemList[position])
    }

    /** Marks an Int that is one of the adapter's view type ids. */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type
}
