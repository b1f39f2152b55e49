package com.fenbelio.mobile.creation.picker.presentation.views

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.fenbelio.mobile.R
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.creation.picker.data.models.PickerMediaModel
import com.fenbelio.mobile.util.GlideUtils
import com.fenbelio.mobile.util.MediaUtils
import com.bumptech.glide.request.RequestOptions
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/**
 * ViewHolder to bind image information into a grid item of the media picker via [MediaPickerAdapter]
 */
class MediaViewHolder(
    view: View,
    private val presenter: Presenter) : RecyclerView.ViewHolder(view) {

    private val imageView: AppCompatImageView = view.findViewById<AppCompatImageView>(R.id.iv_media)!!
    private val imageData: TextView = view.findViewById<TextView>(R.id.tv_media_info)!!
    private val selectionIndexTextView: TextView = view.findViewById<TextView>(R.id.tv_selection_index)!!
    private val rootLayout: FrameLayout = view.findViewById<FrameLayout>(R.id.fl_root_layout)!!

    /**
     * An alpha of 77 is about 30% (77/255). Unselected items are darkened and selected ones
     * lightened by that amount.
     */
    private val darkFilter = PorterDuffColorFilter(Color.argb(77, 0, 0, 0), PorterDuff.Mode.DARKEN)
    private val lightFilter = PorterDuffColorFilter(Color.argb(77, 255, 255, 255), PorterDuff.Mode.OVERLAY)

    // this instance is reused
    private val interpolator = LinearInterpolator()

    // late init bc we don't have an object to reference before adapter binding
    private lateinit var boundItem: PickerMediaModel

    /**
     * setupView re-reads the selection from the presenter, so onImageToggled must update the
     * selection state before it returns. bindingAdapterPosition can be RecyclerView.NO_POSITION
     * while an adapter update is pending.
     */
    init {
        rootLayout.setOnClickListener {
            presenter.onImageToggled(bindingAdapterPosition)
            setupView(true)
        }
    }

    /**
     * Loads the video duration asynchronously and shows it in [imageData]
     */
    @SuppressLint("CheckResult")
    private fun loadVideoDurationText(imageInfo: PickerMediaModel) {
        // The item travels inside the Pair, so the duration lookup and the result check use this
        // binding's item rather than boundItem, which a rebind may replace meanwhile.
        Single.just(Pair(imageData.context, imageInfo))
            .observeOn(Schedulers.io())
            .map(Function<Pair<Context, PickerMediaModel>, Pair<String, PickerMediaModel>> { contextImageInfoPair ->
                val (context, imageInfo1) = contextImageInfoPair
                val videoDuration = MediaUtils.getVideoDurationString(context, imageInfo1.data)
                Pair(videoDuration, imageInfo1)
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { pair: Pair<String, PickerMediaModel> ->
                    // only display if the view hasn't been recycled
                    if (boundItem.id == pair.second.id) {
                        imageData.text = pair.first
                    }
                },
                Consumer { throwable: Throwable -> Timber.e(throwable, throwable.message) })
    }

    /**
     * Setup the View based on if is toggled selected or not
     */
    private fun setupView(animate: Boolean) {
        // Selection state lives only in the presenter and is looked up by position, so every bind
        // reflects the current selection.
        val imageSelected = presenter.isImageSelected(bindingAdapterPosition)

        // reset view
        selectionIndexTextView.clearAnimation()
        selectionIndexTextView.animate().cancel()
        if (imageSelected) {
            val selectedIndex = presenter.getSelectedImageIndex(bindingAdapterPosition)

            imageView.colorFilter = lightFilter
            selectionIndexTextView.visibility = View.VISIBLE
            // The presenter index is 0-based and the badge is 1-based; index 0 shows "1".
            selectionIndexTextView.text = (selectedIndex + 1).toString()

            if (animate) {
                // Starting from 0 makes the fade-in run from transparent even if a fade-out was
                // interrupted.
                selectionIndexTextView.alpha = 0f
                selectionIndexTextView.animate().alpha(1f).setDuration(ResourceConstants.getAnimDurationShort().toLong()).interpolator = interpolator
            } else {
                selectionIndexTextView.alpha = 1f
            }
        } else {
            imageView.colorFilter = darkFilter

            if (animate) {
                // The animated path leaves the badge VISIBLE at alpha 0. Only the non-animated
                // path also sets it INVISIBLE.
                selectionIndexTextView.animate().alpha(0f).setDuration(ResourceConstants.getAnimDurationMediumShort().toLong()).interpolator = interpolator
            } else {
                selectionIndexTextView.visibility = View.INVISIBLE
                selectionIndexTextView.alpha = 0f
            }

        }
    }

    /**
     * Load a thumbnail image using [Glide]
     *
     * @param imageInfo media information of the item to show
     */
    fun bind(imageInfo: PickerMediaModel, listener: GlideUtils.CrossFadeStringToBitmapRequestListener) {
        // This must be set before the async duration load so its result can be checked against the
        // item currently bound.
        boundItem = imageInfo

        Glide.with(imageView.context)
            .asBitmap()
            .load(imageInfo.data)
            .apply(RequestOptions().centerCrop().sizeMultiplier(0.5f).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
            .listener(listener)
            .into(imageView)

        val selectUri = Uri.parse(imageInfo.data)
        if (MediaUtils.isGifUri(selectUri)) {
            imageData.visibility = View.VISIBLE
            imageData.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gif_white_24dp, 0, 0, 0)
            // Clearing the text stops a duration from an earlier video binding from staying beside
            // the GIF icon.
            imageData.text = null
        } else if (MediaUtils.isVideoUri(selectUri)) {
            imageData.visibility = View.VISIBLE
            imageData.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_video_white_24dp, 0, 0, 0)
            loadVideoDurationText(imageInfo)
        } else {
            imageData.visibility = View.GONE
        }

        // Binding never animates, so recycled holders jump straight to the correct selection
        // state.
        setupView(false)
    }

    interface Presenter {
        /**
         * Callback when a user clicks on an image
         *
         * @param position int view adapter position of selected item
         */
        fun onImageToggled(position: Int)

        /**
         * Checks if the item at a specified position is selected
         *
         * @param position int view adapter position
         * @return true if item is selected, false otherwise
         */
        fun isImageSelected(position: Int): Boolean

        /** Gets index of selected image in list of selected images */
        fun getSelectedImageIndex(position: Int): Int
        /**
         * The adapter calls this from onBindViewHolder near the end of the list, possibly many
         * times in a row.
         */
        fun onNextPageOfAssetsNeeded()
    }
}
