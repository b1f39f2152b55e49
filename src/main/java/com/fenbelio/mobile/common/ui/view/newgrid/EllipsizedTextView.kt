package com.fenbelio.mobile.common.ui.view.newgrid

import com.klinker.android.link_builder.TouchableMovementMethod
import com.klinker.android.link_builder.TouchableBaseSpan

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.fenbelio.mobile.R
import com.fenbelio.mobile.util.CrashlyticsUtils

/**
 * The ellipsis is drawn with fake bold, which is wider than paint.measureText reports, so its
 * reserved width is scaled up by 30%.
 */
private const val ELLIPSIS_BOLD_SCALE = 1.3f
private const val DEFAULT_ELLIPSIS = "\u2026"

/**
 * Renders a bolded, custom colored "ellipsisText" after the ellipsis character
 */
class EllipsizedTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0) : AppCompatTextView(context, attrs,
        defStyleAttr) {

    private val spannableStringBuilder = SpannableStringBuilder()

    /**
     * Text for the "..." that should go after the ellipsized text
     */
    private val ellipsisText: String
    private val ellipsisTextColor: Int
    private val ellipsisSpannable: SpannableString
    private var ellipsizeToNewLine: Boolean

    /**
     * This is "…" alone, or "…" plus a space and the ellipsis text. For example, "xyz" gives "…
     * xyz".
     */
    private val ellipsis: String
        get() {
            return if (ellipsisText.isEmpty()) {
                DEFAULT_ELLIPSIS
            } else {
                "$DEFAULT_ELLIPSIS $ellipsisText"
            }
        }

    init {
        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(
                    attrs, R.styleable.EllipsizedTextView, 0, 0)
            ellipsisText = typedArray.getString(R.styleable.EllipsizedTextView_ellipsis_text) ?: ""
            ellipsisTextColor = typedArray.getColor(R.styleable.EllipsizedTextView_ellipsis_text_color, textColors.defaultColor)
            ellipsizeToNewLine = typedArray.getBoolean(R.styleable.EllipsizedTextView_ellipsize_to_new_line, false)
            typedArray.recycle()
        } else {
            ellipsisText = ""
            ellipsisTextColor = textColors.defaultColor
            ellipsizeToNewLine = false
        }

        ellipsisSpannable = SpannableString(ellipsis)
        if (ellipsisText.isNotEmpty()) {
            // The span covers only the ellipsis text. For "… xyz" (length 5), the span starts at 5
            // - 3 = 2.
            val ellipsisStart = ellipsis.length - ellipsisText.length
            ellipsisSpannable.setSpan(object : TouchableBaseSpan() {
                override fun onClick(textView: View) {
                    ellipsisClick.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ellipsisTextColor
                    ds.isFakeBoldText = true // synthetic bold instead of just increasing text size
                    ds.isUnderlineText = false
                }
            }, ellipsisStart, ellipsis.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    public override fun hasFocusable(): Boolean {
        return false
    }

    // Only consume the touch while the movement method holds a touched span
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        return movementMethod is TouchableMovementMethod && (movementMethod as TouchableMovementMethod).pressedSpan != null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // if max line is not set, we don't know where to cut off the text
        if (maxLines == Integer.MAX_VALUE) {
            ellipsize = null
            return
        }
        ellipsize = TextUtils.TruncateAt.END

        // NOTE: text may be blank at first, the view's `getWidth` should be used with `compoundPaddingLeft` and
        // `compoundPaddingRight` instead of `layout.getWidth` for the first layout pass
        //
        // Need to substract an extra space char plus the width of the thicker, boldened "…" character
        // to account for when the TextUtils.ellipsize method is used below b/c we need to leave space for the injected
        // last segment "xyz" or "xy…".
        // I.e. "EllipsisText (…) Last Word (xyz)" leaving room for a hardcoded space char " " and then the
        // "xyz" bolded `ellipsisText``
        val lineWidth = (measuredWidth.toFloat() - compoundPaddingLeft - compoundPaddingRight) * maxLines - paint.measureText("${" $ellipsis"}") * ELLIPSIS_BOLD_SCALE
        // This goes negative when the view is narrower than the ellipsis. The text is then left as
        // set.
        if (lineWidth < 0) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd("Wrong view width on truncating text")
            return
        }
        // This returns the text unchanged when it fits in lineWidth. Only a changed result
        // triggers the rewrite below.
        val copy = TextUtils.ellipsize(text, paint, lineWidth, ellipsize)
        // if ellipsize funciton modifies the string, append the ellipsisSpannable to the end
        // use toString, sometimes they are the same string but not equal for another reason
        if (copy.toString() != text.toString()) {

            // if we want to ellipsize to a new line, first do the ellipsize on the whole string so we can
            // chop off everything before the newline
            var newStart: CharSequence = copy
            if (ellipsizeToNewLine) {
                if (copy.contains("\n")) {
                    // Find the index of the last newline
                    val lastNewlineIdx = (copy.length - 1 downTo 0).firstOrNull { i -> copy[i].toString() == "\n" } ?: -1
                    // Keeps the text before the last newline and drops the partial final line.
                    // toString also drops any spans.
                    newStart = copy.subSequence(0, lastNewlineIdx).toString()
                }
            }
            // If the shortened text already fits, no ellipsis comes back, so one is appended
            // below.
            val newEnd = TextUtils.ellipsize(newStart, paint, lineWidth, ellipsize)
            val newText = if (!newEnd.contains(DEFAULT_ELLIPSIS)) {
                "$newEnd$DEFAULT_ELLIPSIS"
            } else {
                newEnd
            }

            // do this to to bold the ellipsis character
            spannableStringBuilder.clear()
            val builder = spannableStringBuilder.append(newText)
            if (ellipsisText.isNotEmpty()) {
                val originalEllipsisLocation = newText.lastIndexOf(DEFAULT_ELLIPSIS)
                // Replaces the last single "…" character with the full spannable, so the clickable
                // ellipsis text sits right after the cut.
                builder.replace(originalEllipsisLocation, originalEllipsisLocation + 1, ellipsisSpannable)
            }
            setText(builder)
        }


    }

    /**
     * Function to call when the "ellipsisText" is clicked
     */
    var ellipsisClick: () -> Unit = {}
}
