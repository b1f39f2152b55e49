/*
 * Turns a list of media folders into rows of the folder picker, and hands the Presenter to each
 * row's view holder so a tapped folder reaches it by name. The adapter keeps its own copy of the
 * items, replaces them wholesale through setItems and reports stable ids taken from each folder's
 * id.
 */
package com.fenbelio.mobile.creation.picker.presentation.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.R
import com.fenbelio.mobile.creation.picker.data.models.MediaFolderModel
import com.fenbelio.mobile.util.CrashlyticsUtils

/**
 * Binds the media folders shown in the folder picker to [MediaBucketViewHolder]s.
 */
class FolderAdapter(
    private val presenter: Presenter,
    items: List<MediaFolderModel> = emptyList()
) : RecyclerView.Adapter<MediaBucketViewHolder>() {

    /**
     * Copied, so later changes to the caller's list never reach the adapter; setItems is the only
     * way to change it.
     */
    private val items = ArrayList(items)

    override fun onBindViewHolder(holder: MediaBucketViewHolder, position: Int) {
        // An out-of-range position is reported through CrashlyticsUtils instead of throwing from
        // items[position], and the holder keeps whatever it showed before.
        if (position in 0 until items.size) {
            holder.bind(items[position])
        } else {
            val ex = RuntimeException("position is outside the range of our item list. position: $position items size: ${items.size}")
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(ex)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaBucketViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_folder_picker_item, parent, false)
        return MediaBucketViewHolder(view, presenter)
    }

    override fun getItemCount() = items.size

    override fun getItemId(position: Int): Long {
        return items.getOrNull(position)?.id ?: super.getItemId(position)
    }

    fun setItems(newItems: List<MediaFolderModel>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    init {
        // Must be set before the adapter gains observers, which calling it in the constructor
        // ensures.
        setHasStableIds(true)
    }

    interface Presenter {
        fun onFolderSelected(folderName: String)
    }
}
