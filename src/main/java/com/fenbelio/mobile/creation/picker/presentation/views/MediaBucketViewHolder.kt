package com.fenbelio.mobile.creation.picker.presentation.views

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.fenbelio.mobile.R
import com.fenbelio.mobile.creation.picker.data.models.MediaFolderModel
import com.bumptech.glide.request.RequestOptions

/**
 * ViewHolder for albums in [FolderAdapter]
 */
class MediaBucketViewHolder(view: View, private val presenter: FolderAdapter.Presenter) : RecyclerView.ViewHolder(view) {
    private val mediaThumbnail: AppCompatImageView

    /** TextView used to display the album name */
    private val nameView: TextView

    init {
        mediaThumbnail = view.findViewById<AppCompatImageView>(R.id.iv_media)!!
        nameView = itemView.findViewById<TextView>(R.id.tv_media_name)!!
        // The name is read from the view when the click happens, so the folder is identified by
        // its display name as last bound.
        view.setOnClickListener { presenter.onFolderSelected(nameView.text.toString()) }
    }

    /**
     * Load the image associated with the album to get a static bitmap of the album
     *
     * @param mediaBucket Object containing all information associated with the Album such as name / cover image
     */
    fun bind(mediaBucket: MediaFolderModel) {
        // load the image into our image view using Glide
        Glide.with(mediaThumbnail.context)
            .asBitmap()
            .load(mediaBucket.previewImage.data)
            .apply(
                RequestOptions()
                    .sizeMultiplier(.5f)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .centerCrop()
            )
            .into(mediaThumbnail)
        // This text is exactly what the click listener passes to onFolderSelected.
        nameView.text = mediaBucket.name
    }
}
