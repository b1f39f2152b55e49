/*
 * setImageList replaces the covers and clears the selection, and each bound cell reads
 * selectedIndex to set its selected state and opacity. A tap stores the cell's current adapter
 * position and redraws every cell. getSelectedImage then reads the cover at that index.
 */
package com.fenbelio.mobile.profile

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenbelio.mobile.R
import com.fenbelio.mobile.model.NameLocation

/**
 * The cover picker's grid: one image a cover; a tapped cover is the selected one, shown at full
 * opacity while the others are dimmed.
 */
class EditProfileCoverAdapter : RecyclerView.Adapter<EditProfileCoverAdapter.CoverViewHolder>(), EditProfileImageAdapterInterface {

    private val images = mutableListOf<NameLocation>()
    /**
     * Index into images of the chosen cover. It is NO_POSITION (-1) while none is chosen, and
     * getSelectedImage then gives null through getOrNull.
     */
    private var selectedIndex = RecyclerView.NO_POSITION

    override fun setImageList(images: MutableList<NameLocation>?) {
        this.images.clear()
        // A null list is taken as empty.
        this.images.addAll(images.orEmpty())
        selectedIndex = RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    override fun getSelectedImage(): NameLocation? = images.getOrNull(selectedIndex)

    override fun getItemCount() = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoverViewHolder {
        val imageView = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.cover_picker_item_height),
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return CoverViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: CoverViewHolder, position: Int) {
        val image = images[position]
        holder.imageView.contentDescription = image.name
        holder.imageView.isSelected = position == selectedIndex
        // Before any tap every cover is at full opacity. With 3 covers and the second tapped,
        // index 1 draws at 1 and indexes 0 and 2 at 0.5.
        holder.imageView.alpha = if (position == selectedIndex || selectedIndex == RecyclerView.NO_POSITION) 1f else 0.5f
        Glide.with(holder.imageView).load(image.location).into(holder.imageView)
        holder.imageView.setOnClickListener {
            // The position is read at tap time rather than captured at bind, so it stays right if
            // items moved. The full redraw then updates the dimming of every other cell.
            selectedIndex = holder.bindingAdapterPosition
            notifyDataSetChanged()
        }
    }

    class CoverViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}
