/*
 * A frame layout that inflates the error-state layout into itself and lets callers set its message
 * text and an image drawn above that text.
 */
package com.fenbelio.mobile.gallery.comments.reactions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.fenbelio.mobile.databinding.ViewErrorStateBinding

class ErrorStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {
    val binding: ViewErrorStateBinding = ViewErrorStateBinding.inflate(LayoutInflater.from(context), this)

    fun setImageResource(@DrawableRes resId: Int) {
        // The drawable fills only the top compound slot of the message view, and 0 leaves the
        // other three sides empty.
        binding.message.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0)
    }

    fun setText(text: String?) {
        binding.message.text = text
    }
}
