package com.fenbelio.mobile.messaging.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.core.content.b_2
import androidx.core.content.f.f_2
import com.bumptech.glide.c_2 as Glide
import com.bumptech.glide.s.m.d_2
import com.bumptech.glide.s.l.c_2 as GlideTarget
import com.qualerex.sdk.chat.c_2
import com.fenbelio.mobile.R
import io.getstream.chat.android.client.models.Attachment

/**
 * Bullet prefix for the time label, e.g. "5m" becomes "• 5m".
 */
private const val LAST_MESSAGE = "\u2022 %s"

/**
 * View for displaying the last message in a channel.
 */
class ChannelLastMessageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, @StyleRes defStyleRes: Int = 0
) :
    LinearLayout(context, attrs, defStyle, defStyleRes) {
    /**
     * Defaults to white at alpha 0xB7 (183 of 255, about 72% opacity) when the attribute is unset.
     */
    @ColorInt
    private val readTextColor: Int

    @ColorInt
    private val unreadTextColor: Int
    private val readTypeface: Typeface
    private val unreadTypeface: Typeface
    private var markdownListener: c_2? = null
    fun applyReadStyle() {
        (findViewById<View>(R.id.tv_last_message) as TextView).typeface = readTypeface
        (findViewById<View>(R.id.tv_date) as TextView).typeface = readTypeface
        (findViewById<View>(R.id.tv_last_message) as TextView).setTextColor(readTextColor)
        (findViewById<View>(R.id.tv_date) as TextView).setTextColor(readTextColor)
    }

    fun applyUnreadStyle() {
        (findViewById<View>(R.id.tv_last_message) as TextView).typeface = unreadTypeface
        (findViewById<View>(R.id.tv_date) as TextView).typeface = unreadTypeface
        (findViewById<View>(R.id.tv_last_message) as TextView).setTextColor(unreadTextColor)
        (findViewById<View>(R.id.tv_date) as TextView).setTextColor(unreadTextColor)
    }

    /**
     * Only "image" attachments get a thumbnail, drawn at the end of the message text; any other
     * type clears a thumbnail left from before.
     */
    fun setAttachment(attachment: Attachment) {
        if (attachment.type == "image") {
            Glide.B(this).load_4(attachment.thumbUrl).into(object : GlideTarget<Drawable?>() {
                // Removes the drawable when the load is cleared, so the view never keeps a stale
                // thumbnail.
                override fun onLoadCleared(placeholder: Drawable?) {
                    (findViewById<View>(R.id.tv_last_message) as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, null, null, null
                    )
                }

                override fun onResourceReady(
                    resource: Drawable, transition: d_2<in Drawable?>?
                ) {
                    (findViewById<View>(R.id.tv_last_message) as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, null, resource, null
                    )
                }
            })
        } else {
            (findViewById<View>(R.id.tv_last_message) as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, null, null
            )
        }
    }

    fun setLastMessageText(message: String, time: String) {
        if (markdownListener == null) {
            (findViewById<View>(R.id.tv_last_message) as TextView).text = message.trim()
        } else {
            // When a listener is set, it writes the trimmed text into the view instead of the
            // plain assignment above.
            markdownListener!!.a(
                findViewById(R.id.tv_last_message),
                message.trim())
        }
        (findViewById<View>(R.id.tv_date) as TextView).text =
            if (time.isEmpty()) time else String.format(LAST_MESSAGE, time)
        // Only a view that has already been measured gets a posted re-layout, so it re-measures
        // for the new text after the current pass.
        if ((findViewById<View>(R.id.tv_last_message) as TextView).measuredWidth > 0) {
            (findViewById<View>(R.id.tv_last_message) as TextView).post {
                (findViewById<View>(R.id.tv_last_message) as TextView).requestLayout()
            }
        }
    }

    fun getMarkdownListener(): c_2? = markdownListener

    fun setMarkdownListener(markdownListener: c_2?) {
        this.markdownListener = markdownListener
    }

    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.ChannelLastMessageView, 0, 0)
        try {
            // Attribute index 0 is the read color, 2 the unread color, 1 the read font and 3 the
            // unread font.
            readTextColor = a.getColor(
                0,
                Color.parseColor("#B7FFFFFF")
            )
            unreadTextColor = a.getColor(
                2, b_2.d(context, R.color.dataWhite)
            )
            // Throws if the font resource cannot be loaded.
            readTypeface = f_2.c(context, a.getResourceId(
                1, R.font.proxima_nova_regular
            ))!!
            unreadTypeface = f_2.c(context, a.getResourceId(
                3, R.font.proxima_nova_extrabold
            ))!!
        } finally {
            // Recycled in finally, so the TypedArray is released even if a lookup throws.
            a.recycle()
        }
        // The child views used by the style and text methods exist only after this inflation.
        inflate(getContext(), R.layout.view_channel_last_message_view, this)
    }
}
