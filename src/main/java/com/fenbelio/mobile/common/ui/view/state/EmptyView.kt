/*
 * Empty-state page built on FullPageStateView. It inflates its own layout and lets callers replace
 * the image and the message by resource ID.
 */
package com.fenbelio.mobile.common.ui.view.state

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatDrawableManager
import com.fenbelio.mobile.databinding.ViewFullPageEmptyBinding
import kotlin.jvm.JvmOverloads

/**
 * Full page view to convey an empty state
 */
class EmptyView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FullPageStateView(context, attrs, defStyleAttr) {
    val bindings = ViewFullPageEmptyBinding.inflate(LayoutInflater.from(context), this)

    fun setImage(@DrawableRes imgRes: Int) {
        // A value of View.NO_ID skips the change, and a drawable that resolves to null leaves the
        // current image in place.
        if (imgRes != View.NO_ID) {
            AppCompatDrawableManager.get().getDrawable(context, imgRes)?.let {
                bindings.imageview.setImageDrawable(it)
            }
        }
    }

    fun setText(@StringRes stringRes: Int) {
        bindings.tvText.setText(stringRes)
    }
}
