/*
 * Feeds a mixed list of picker media and picker actions into a RecyclerView, and hands the same
 * presenter to both kinds of holder. getItemViewType maps each item's class to a view type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the item to the
 * model that holder expects. Each bind near the end of the list also asks the presenter for the
 * next page of assets.
 */
package com.fenbelio.mobile.creation.picker.presentation.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.R
import com.fenbelio.mobile.creation.picker.data.models.PickerActionModel
import com.fenbelio.mobile.creation.picker.data.models.PickerAsset
import com.fenbelio.mobile.creation.picker.data.models.PickerMediaModel
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.GlideUtils

/**
 * With 200 items (lastIndex 199), binding position 139 or later requests the next page.
 */
private const val ITEMS_LEFT_PAGE_LOAD_THRESHOLD = 60

private const val VIEW_TYPE_UNKNOWN = -1
private const val VIEW_TYPE_IMAGE = 0
private const val VIEW_TYPE_ACTION = 1

/**
 * Adapter for bind data into views for a RecyclerView
 */
class MediaPickerAdapter(
        private val presenter: Presenter,
        items: List<PickerAsset> = emptyList()
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val glideListener = GlideUtils.CrossFadeStringToBitmapRequestListener()

    val items: ArrayList<PickerAsset> = ArrayList(items)

    init {
        // Ids come from the media and action models; any other item type falls back to
        // super.getItemId, which returns RecyclerView.NO_ID.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        val item = items[position]

        return when {
            item is PickerMediaModel -> item.id
            item is PickerActionModel -> item.id
            else -> super.getItemId(position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        return when {
            item is PickerMediaModel -> VIEW_TYPE_IMAGE
            item is PickerActionModel -> VIEW_TYPE_ACTION
            else -> {
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(RuntimeException("View type not implemented for $item"))
                VIEW_TYPE_UNKNOWN
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: PickerAsset = items[position]

        when (holder) {
            is MediaViewHolder -> holder.bind(item as PickerMediaModel, glideListener)
            is MediaPickerActionsViewHolder -> holder.bind(item as PickerActionModel)
            else -> CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(Throwable(""))
        }

        // load more items if we reach the latest items
        if (position >= items.lastIndex - ITEMS_LEFT_PAGE_LOAD_THRESHOLD) {
            // Fires on every bind inside the threshold, not once per page. A list of 61 or fewer
            // items requests a page on every bind, because the threshold position is then zero or
            // below.
            presenter.onNextPageOfAssetsNeeded()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            VIEW_TYPE_IMAGE -> {
                val itemView = layoutInflater.inflate(R.layout.layout_picker_media, parent, false)
                MediaViewHolder(itemView, presenter)
            }
            VIEW_TYPE_ACTION -> {
                val itemView = layoutInflater.inflate(R.layout.layout_picker_media_actions, parent, false)
                MediaPickerActionsViewHolder(itemView, presenter)
            }
            else -> {
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(Throwable("View type not found for ImagePickerAdapter"))
                // An unknown type is reported and still gets an actions holder, so this method
                // always returns a holder.
                val itemView = layoutInflater.inflate(R.layout.layout_picker_media_actions, parent, false)
                MediaPickerActionsViewHolder(itemView, presenter)
            }
        }
    }

    /**
     * One implementation serves both MediaViewHolder and MediaPickerActionsViewHolder.
     */
    interface Presenter: MediaViewHolder.Presenter, MediaPickerActionsViewHolder.Presenter
}
