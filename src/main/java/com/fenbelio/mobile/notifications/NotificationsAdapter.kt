/*
 * Backs the notifications list with a mixed item list: NotificationDTO rows plus at most one
 * ObjectType.LOADER marker at the end while a page is loading. The view type is worked out from
 * each item's kind, and it picks between a NotificationViewHolder bound to the DTO and an empty
 * loading footer. Stable ids come from hashing each notification's id, and the footer gets -1.
 */
package com.fenbelio.mobile.notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.adapter.BaseRecyclerViewAdapter
import com.fenbelio.mobile.databinding.NotificationListItemBinding
import com.fenbelio.mobile.util.StringUtils

class NotificationsAdapter(
        notifications: List<Any?>?,
        private val notifClickListener: NotificationViewHolder.NotifClickListener
) : BaseRecyclerViewAdapter<Any?, RecyclerView.ViewHolder>(notifications) {
    init {
        setHasStableIds(true)
    }

    /**
     * Keeps show and remove idempotent, so at most one LOADER is ever in the list.
     */
    private var showingLoadingIndicator = false
    private enum class ObjectType {
        LOADER, NOTIFICATION
    }

    /**
     * Throws if the entry at position is null.
     */
    fun getItem(position: Int): Any {
        return items[position]!!
    }

    override fun getItemId(position: Int): Long {
        return if (getItemViewType(position) == VIEW_TYPE_NOTIFICATION_VIEW) {
            val galleryObj = items[position] as NotificationDTO
            StringUtils.hashStr(galleryObj.id)
        } else {
            -1L
        }
    }

    /**
     * Any item that is not an ObjectType counts as a notification, and so does
     * ObjectType.NOTIFICATION; an out-of-range position gives -1.
     */
    override fun getItemViewType(listPosition: Int): Int {
        var viewType = -1
        if (listPosition in 0..(items.size - 1)) {
            val o = items[listPosition]!!
            viewType = if (o is ObjectType) {
                if (o == ObjectType.LOADER) {
                    VIEW_TYPE_LOADING_INDICATOR
                } else {
                    VIEW_TYPE_NOTIFICATION_VIEW
                }
            } else {
                VIEW_TYPE_NOTIFICATION_VIEW
            }
        }
        return viewType
    }

    /**
     * Loading footer rows have nothing to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val notificationItem = getItem(position)
        val viewType = getItemViewType(position)
        if (viewType == VIEW_TYPE_NOTIFICATION_VIEW) {
            (holder as NotificationViewHolder).bind(notificationItem as NotificationDTO)
        }
    }

    /**
     * Every view type other than the loader, including -1, gets a notification holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val result: RecyclerView.ViewHolder
        if (viewType == VIEW_TYPE_LOADING_INDICATOR) {
            val loadItem = layoutInflater.inflate(R.layout.gallery_grid_loading_footer, parent, false)
            result = LoadingViewHolder(loadItem)
        } else {
            val listItem = NotificationListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            result = NotificationViewHolder(listItem, notifClickListener)
        }
        return result
    }

    fun removeLoadingIndicator() {
        if (showingLoadingIndicator) {
            // Removes the first LOADER entry, which is the only one because of
            // showingLoadingIndicator.
            items.remove(ObjectType.LOADER)
            showingLoadingIndicator = false
            notifyDataSetChanged()
        }
    }

    fun showLoadingIndicator() {
        if (!showingLoadingIndicator) {
            // Appends at the end: with 20 items the loader goes to index 20.
            addItemAt(itemCount, ObjectType.LOADER)
            showingLoadingIndicator = true
            notifyDataSetChanged()
        }
    }

    fun updateItemAt(position: Int, updatedNotification: NotificationDTO) {
        // Positions outside the list are ignored rather than throwing.
        if (position in 0..(items.size - 1)) {
            items[position] = updatedNotification
            notifyItemChanged(position)
        }
    }

    inner class LoadingViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        const val VIEW_TYPE_NOTIFICATION_VIEW = 0
        const val VIEW_TYPE_LOADING_INDICATOR = 1
    }
}
