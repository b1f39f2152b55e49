package com.fenbelio.mobile.destinations.assetpicker.presentation.view.viewholder

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.findFragment
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.databinding.ItemImagePickerActionBinding
import com.fenbelio.mobile.destinations.assetpicker.presentation.AssetPickerFragment
import com.fenbelio.mobile.destinations.assetpicker.presentation.model.AssetPickerContent
import com.fenbelio.mobile.destinations.assetpicker.presentation.model.TakePhotoContent

/**
 * Creates a BaseViewHolder instance from bindings
 */
class TakePhotoViewHolder(val bindings: ItemImagePickerActionBinding) :
    BaseViewHolder<AssetPickerContent>(bindings.root) {
    // Sets up the icon image, label, and background color.
    // Additionally, adds a click listener on the view.
    init {
        val context = itemView.context
        val ivResourceId = R.drawable.ic_cameraroll_ic_take_a_photo
        // Throws NullPointerException at construction if the drawable resource cannot be loaded.
        val ivDrawable: Drawable = ContextCompat.getDrawable(context, ivResourceId)!!
        val backgroundColorResourceId = R.color.darkAqua30
        val backgroundColor = ContextCompat.getColor(context, backgroundColorResourceId)
        // setCompoundDrawables draws using the drawable's current bounds, so without setting them
        // to the intrinsic size the icon would have zero size and not appear.
        ivDrawable.setBounds(0, 0, ivDrawable.intrinsicWidth, ivDrawable.intrinsicHeight)
        bindings.name.setCompoundDrawables(null, ivDrawable, null, null)
        bindings.name.text = context.getString(R.string.camera_roll_take_photo_label)
        bindings.root.setBackgroundColor(backgroundColor)
        // The listener is set once here, not in bind, because this holder always performs the same
        // action whatever content it is bound to.
        bindings.root.setOnClickListener { takePhoto() }
    }

    /**
     * Alerts the parent Fragment that this view was clicked
     */
    private fun takePhoto() {
        // Throws if the view is not inside an AssetPickerFragment, so the holder only works in
        // that fragment's list.
        bindings.root.findFragment<AssetPickerFragment>()
            .takePhoto()
    }

    /**
     * Verifies that content is of type TakePhotoContent, otherwise throws a
     * RuntimeException.
     */
    override fun bind(content: AssetPickerContent) {
        // Binding changes nothing; it only makes the adapter fail fast when it pairs this holder
        // with the wrong content type.
        if (content !is TakePhotoContent) {
            throw RuntimeException(
                TakePhotoViewHolder::class.java.simpleName +
                    ": Expecting TakePhotoContent, found " +
                    content.javaClass.simpleName
            )
        }
    }

    companion object {
        /**
         * Builds and returns a constructed instance of TakePhotoViewHolder.
         */
        fun buildViewHolder(parent: ViewGroup): TakePhotoViewHolder {
            // attachToParent is false because the RecyclerView adds the item view itself.
            return TakePhotoViewHolder(
                ItemImagePickerActionBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }
}
