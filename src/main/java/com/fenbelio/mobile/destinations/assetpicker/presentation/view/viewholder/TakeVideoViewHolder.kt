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
import com.fenbelio.mobile.destinations.assetpicker.presentation.model.TakeVideoContent

/**
 * View holder implementation for the take-video button on the camera-roll page
 */
class TakeVideoViewHolder(val bindings: ItemImagePickerActionBinding) :
    BaseViewHolder<AssetPickerContent>(bindings.root) {
    // Sets up the icon image, label, and background color.
    // Additionally, adds a click listener on the view.
    init {
        val context = itemView.context
        val ivResourceId = R.drawable.ic_cameraroll_ic_take_a_video
        // The non-null assertion throws during construction if the resource fails to load.
        val ivDrawable: Drawable = ContextCompat.getDrawable(context, ivResourceId)!!
        val backgroundColorResourceId = R.color.darkAqua50
        val backgroundColor = ContextCompat.getColor(context, backgroundColorResourceId)
        // The icon is passed through setCompoundDrawables, which keeps the drawable's own bounds;
        // sizing it to its intrinsic width and height is what makes it visible.
        ivDrawable.setBounds(0, 0, ivDrawable.intrinsicWidth, ivDrawable.intrinsicHeight)
        bindings.name.setCompoundDrawables(null, ivDrawable, null, null)
        bindings.name.text = context.getString(R.string.camera_roll_take_video_label)
        bindings.root.setBackgroundColor(backgroundColor)
        bindings.root.setOnClickListener { takeVideo() }
    }

    /**
     * Alerts the parent Fragment that this view was clicked
     */
    private fun takeVideo() {
        // Fails if no AssetPickerFragment hosts this view.
        bindings.root.findFragment<AssetPickerFragment>()
            .takeVideo()
    }

    /**
     * Verifies that content is of type TakeVideoContent, otherwise throws a
     * RuntimeException.
     */
    override fun bind(content: AssetPickerContent) {
        // A mismatch here means the adapter mapped content to the wrong holder; the exception
        // names both classes.
        if (content !is TakeVideoContent) {
            throw RuntimeException(
                TakeVideoViewHolder::class.java.simpleName +
                    ": Expecting TakeVideoContent, found " +
                    content.javaClass.simpleName
            )
        }
    }

    companion object {
        /**
         * Builds and returns a constructed instance of TakeVideoViewHolder.
         */
        fun buildViewHolder(parent: ViewGroup): TakeVideoViewHolder {
            // The inflated view is not attached, leaving that to the RecyclerView.
            return TakeVideoViewHolder(
                ItemImagePickerActionBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }
}
