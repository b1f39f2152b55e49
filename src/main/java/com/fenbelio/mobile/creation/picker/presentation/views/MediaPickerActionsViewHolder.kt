/*
 * Shows one picker action as a grid cell with an icon above its label on a colored background, and
 * reports taps to the presenter with the action type and the item view. bind stores the model in
 * curAction, which the click listener set up in init reads at tap time, so a tap before the first
 * bind does nothing.
 */
package com.fenbelio.mobile.creation.picker.presentation.views

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.R
import com.fenbelio.mobile.creation.picker.data.models.AssetAction
import com.fenbelio.mobile.creation.picker.data.models.PickerActionModel
import org.koin.core.component.KoinComponent

class MediaPickerActionsViewHolder(
    view: View,
    private val presenter: Presenter
) : RecyclerView.ViewHolder(view), KoinComponent {
    private val nameTextView: TextView = view.findViewById<TextView>(R.id.tv_media_name)!!
    private val rootLayout: FrameLayout = view.findViewById<FrameLayout>(R.id.fl_root_layout)!!
    /**
     * Null until the first bind, and replaced on each rebind, so a recycled holder reports the
     * action it currently shows.
     */
    private var curAction: PickerActionModel? = null

    init {
        rootLayout.setOnClickListener {
            curAction?.let {
                presenter.onMediaActionSelected(it.actionType, itemView)
            }
        }
    }

    fun bind(pickerAction: PickerActionModel) {
        curAction = pickerAction

        val image = ContextCompat.getDrawable(nameTextView.context, pickerAction.iconResId)!!
        val backgroundColor = ContextCompat.getColor(nameTextView.context, pickerAction.colorResId)
        // setCompoundDrawables draws nothing unless bounds are already set, so they are sized to
        // the drawable's intrinsic dimensions first.
        image.setBounds(0, 0, image.intrinsicWidth, image.intrinsicHeight)
        nameTextView.setCompoundDrawables(null, image, null, null)
        nameTextView.setText(pickerAction.nameResId)
        rootLayout.setBackgroundColor(backgroundColor)
    }

    interface Presenter {
        fun onMediaActionSelected(type: AssetAction, viewRef: View)
    }
}
