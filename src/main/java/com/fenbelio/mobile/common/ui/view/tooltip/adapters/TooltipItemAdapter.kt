/*
 * Shows a list of icon-and-title tooltip items in a RecyclerView, where each row is a single
 * TextView with the icon drawn at its start. setItems replaces the whole list and redraws every
 * row. Binding looks up each item by position with a bounds check.
 */
package com.fenbelio.mobile.common.ui.view.tooltip.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.tooltip.interfaces.ITooltip

class TooltipItemAdapter : RecyclerView.Adapter<TooltipItemAdapter.ItemViewHolder>() {

    /**
     * Owned by the adapter: setItems copies the caller's elements in, so later changes to the
     * caller's list do not reach the rows.
     */
    private val items: MutableList<ITooltip.Item> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ItemViewHolder(inflater.inflate(R.layout.view_tooltip_item, parent, false) as TextView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // An out-of-range position gives null, and the holder keeps whatever it showed before.
        getItem(position)?.apply { holder.bind(this) }
    }

    override fun getItemCount() = items.size

    /**
     * Returns the live backing list as a read-only view, so it reflects any later setItems call.
     */
    fun getItems(): List<ITooltip.Item> = items

    fun setItems(items: List<ITooltip.Item>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    private fun getItem(position: Int): ITooltip.Item? {
        return if (position in items.indices) items[position] else null
    }

    class ItemViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView) {

        fun bind(item: ITooltip.Item) {
            textView.text = item.title
            // Places the icon at the start edge (left in LTR, right in RTL) and clears the top,
            // end and bottom drawables with 0.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes, 0, 0, 0)
        }
    }
}
