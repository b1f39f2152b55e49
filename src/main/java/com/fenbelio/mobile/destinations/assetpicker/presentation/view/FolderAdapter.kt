/*
 * A dropdown adapter over media folders in which each open row shows the folder's name and a
 * preview thumbnail. The base ArrayAdapter gets only the names mapped from folders, which it uses
 * for the collapsed view, while getDropDownView indexes folders by position in the same order.
 */
package com.fenbelio.mobile.destinations.assetpicker.presentation.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.fenbelio.mobile.R
import com.fenbelio.mobile.creation.picker.data.models.MediaFolderModel
import com.fenbelio.mobile.databinding.ItemFolderPickerBinding
import com.bumptech.glide.request.RequestOptions

class FolderAdapter(
    context: Context,
    val folders: List<MediaFolderModel>
) : ArrayAdapter<String>(context, R.layout.item_folder_picker, R.id.name, folders.map { it.name }) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused when offered; either way it is re-bound below, so new and
        // reused rows take the same path.
        val rowView = convertView ?: ItemFolderPickerBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        ).root

        val viewHolder = ItemFolderPickerBinding.bind(rowView)
        val model = folders[position]
        viewHolder.name.text = model.name

        // The preview loads at half of the target size and is centre-cropped into the row's image
        // view.
        Glide.with(context)
            .asBitmap()
            .load(model.previewImage.data)
            .apply(
                RequestOptions()
                    .sizeMultiplier(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .centerCrop()
            )
            .into(viewHolder.image)

        return rowView
    }
}
