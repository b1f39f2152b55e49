package com.fenbelio.mobile.common.ui.view.newgrid

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.fenbelio.mobile.common.ui.view.ImgurGradientPlaceholderDrawable
import com.fenbelio.mobile.databinding.ViewGridSnackConstraintlayoutBinding
import com.fenbelio.mobile.util.ImgurUrlUtils

/**
 * Grid tile of a snack bar ([BindableSnackBar]): title, subtitle, thumbnail and gradient overlay.
 */
class GridSnackConstraintLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {

    val bindings = ViewGridSnackConstraintlayoutBinding.inflate(LayoutInflater.from(context), this)

    private val placeholderDrawable by lazy { ImgurGradientPlaceholderDrawable() }

    fun bind(snackBar: BindableSnackBar) {
        bindings.titleTextView.text = snackBar.title
        bindings.subTitleTextView.text = snackBar.subTitle
        bindings.overlayGradientView.bind(snackBar.gradientStartColor, snackBar.gradientEndColor)
        Glide.with(this)
            .load(ImgurUrlUtils.createLink(ImgurUrlUtils.POST_TYPE_IMAGE, snackBar.thumbImageId, "jpg", false).toString())
            .placeholder(placeholderDrawable)
            .into(bindings.thumbnailImageView)
    }
}
