/*
 * Displays one media folder as a half-size, center-cropped thumbnail of its preview image plus the
 * folder name, and reports taps to a Listener.
 */
package com.fenbelio.mobile.destinations.assetpicker.presentation.view.viewholder

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.engine.DiskCacheStrategy

import com.bumptech.glide.Glide
import com.fenbelio.mobile.R
import com.fenbelio.mobile.creation.picker.data.models.MediaFolderModel

import com.bumptech.glide.request.RequestOptions

class MediaBucketViewHolder(
    view: View,
    val listener: Listener
) : RecyclerView.ViewHolder(view) {

    private val mediaThumbnail = itemView.findViewById<AppCompatImageView>(R.id.image)!!
    private val nameView = itemView.findViewById<TextView>(R.id.text_view_name)!!

    init {
        // The click reports the text currently shown in the name view, which is the name set by
        // the latest bind. Before any bind, it reports whatever text the layout holds.
        view.setOnClickListener {
            listener.onSelected(nameView.text.toString())
        }
    }

    fun bind(mediaBucket: MediaFolderModel) {

        // sizeMultiplier(0.5f) loads the bitmap at half the target view size, so the thumbnail
        // uses less memory.
        Glide.with(mediaThumbnail.context)
            .asBitmap()
            .load(mediaBucket.previewImage.data)
            .apply(
                RequestOptions()
                    .sizeMultiplier(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .centerCrop()
            )
            .into(mediaThumbnail)

        nameView.text = mediaBucket.name
    }

    interface Listener {
        fun onSelected(folder: String)
    }
}
