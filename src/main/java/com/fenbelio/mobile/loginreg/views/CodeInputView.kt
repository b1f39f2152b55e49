/*
 * A custom view that collects a fixed-length numeric code without an EditText, keeping the digits
 * in a bounded CharacterStorage stack and drawing each one centred above its own underline. Digits
 * arrive through onKeyUp, and deletions arrive through onKeyDown or the input connection's
 * deleteSurroundingText. Whole codes come from the clipboard, either automatically through the
 * primary-clip listener or when the user taps the popup that a long press opens. Changes to the
 * stack update isEditable and report completion to codeChangeListener. The clipboard listener is
 * registered in onAttachedToWindow and removed in onDetachedFromWindow, so those two calls must
 * stay paired.
 */
package com.fenbelio.mobile.loginreg.views

import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.measureDimension
import com.fenbelio.mobile.util.InputMethodUtils
import com.fenbelio.mobile.util.UnitUtils

class CodeInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle),
    ClipboardManager.OnPrimaryClipChangedListener {

    /**
     * Holds at most DEFAULT_CODES_COUNT digits, oldest at index 0; push beyond capacity is
     * ignored.
     */
    private val characterStack = CharacterStorage(DEFAULT_CODES_COUNT)
    /**
     * One segment per digit slot, filled by initUnderline; onDraw stops at the first null entry.
     */
    private val underlineList = arrayOfNulls<Underline>(DEFAULT_CODES_COUNT)
    /**
     * Vertical position shared by every underline, set in initUnderline from the text metrics.
     */
    private var underLineY: Int = 0
    private val underlineWidth: Float
    /**
     * Horizontal gap between neighbouring underlines.
     */
    private val reductionWidth: Float
    private val textSize: Float
    private val textMarginBottom: Float
    private val codeInputColor: Int
    private var textActionListener: TextView.OnEditorActionListener? = null
    private lateinit var underlinePaint: Paint
    private lateinit var textPaint: Paint
    var codeChangeListener: CodeChangeListener? = null
    /**
     * False once the stack is full, which blocks further digits in onKeyUp until a deletion or
     * clear.
     */
    private var isEditable: Boolean
    /**
     * Non-null only while a paste popup exists; its dismiss listener resets it to null.
     */
    private var popupWindow: PopupWindow? = null

    var code: String
        get() {
            val builder = StringBuilder()
            for (character in characterStack) {
                builder.append(character)
            }
            return builder.toString()
        }
        set(code) {
            setCode(code)
        }

    /**
     * initPaint must run before initUnderline, because underLineY reads textPaint.fontSpacing and
     * the lateinit paint would otherwise be uninitialised.
     */
    init {
        underlineWidth = context.resources.getDimension(R.dimen.code_input_underline)
        reductionWidth = context.resources.getDimension(R.dimen.code_input_underline_reduction_width)
        textSize = context.resources.getDimension(R.dimen.text_code_input)
        textMarginBottom = context.resources.getDimension(R.dimen.code_input_text_margin_bottom)
        // Stores a colour resource id, which initPaint resolves to an actual colour.
        codeInputColor = R.color.grayText
        isEditable = true
        initViewOptions()
        initPaint()
        initUnderline()
    }

    /**
     * Truncation happens before non-digits are filtered out, so "12-34-567" is cut to "12-34-5"
     * and stores only 12345. The listener is notified even when the resulting code is incomplete.
     */
    private fun setCode(code: CharSequence) {
        var smsCode = code
        if (smsCode.length > DEFAULT_CODES_COUNT) {
            smsCode = smsCode.subSequence(0, DEFAULT_CODES_COUNT)
        }
        characterStack.clear()
        for (i in 0 until smsCode.length) {
            val c = smsCode[i]
            if (Character.isDigit(c)) {
                characterStack.add(c)
            }
        }

        isEditable = characterStack.size != DEFAULT_CODES_COUNT
        codeChangeListener?.onCodeChanged(characterStack.size == DEFAULT_CODES_COUNT)
        invalidate()
    }

    /**
     * Slot n starts at n times (width + gap): with width 40 and gap 10, slot 2 spans 100 to 140.
     */
    private fun createPath(position: Int): Underline {
        val startX = (underlineWidth + reductionWidth) * position
        val endX = startX + underlineWidth
        val startY = underLineY.toFloat()
        return Underline(startX, endX, startY)
    }

    /**
     * Returns false on an empty stack so callers can report that nothing was removed. It does not
     * redraw, so callers must invalidate.
     */
    private fun deleteCharacter(): Boolean {
        if (characterStack.size > 0) {
            isEditable = true
            characterStack.pop()
            notifyCodeChanged()
            return true
        }
        return false
    }

    private fun drawCharacter(startX: Float, endX: Float, character: Char, canvas: Canvas) {
        // The text paint is centre-aligned, so drawing at middleX centres the digit in its slot,
        // with its baseline textMarginBottom above the underline.
        val middleX = startX + (endX - startX) / 2
        canvas.drawText(character.toString(), middleX, underLineY - textMarginBottom, textPaint)
    }

    private fun drawSection(startX: Float, endX: Float, y: Float, canvas: Canvas) {
        canvas.drawLine(startX, y, endX, y, underlinePaint)
    }

    /**
     * Keeps only the digits and does no length limiting, which is left to setCode; null input
     * gives an empty sequence.
     */
    private fun extractSmsCode(clipboardData: CharSequence?): CharSequence {
        if (clipboardData != null) {
            val sb = StringBuilder()
            val length = clipboardData.length
            for (i in 0 until length) {
                val character = clipboardData[i]
                if (Character.isDigit(character)) {
                    sb.append(character)
                }
            }
            return sb
        }
        return ""
    }

    private fun getDesiredHeight(): Int {
        // Adds two font spacings, the font's bottom extent and the text margin.
        return (textPaint.fontSpacing + textPaint.fontMetrics.bottom + textPaint.fontSpacing + textMarginBottom).toInt()
    }

    private fun getDesiredWidth(): Int {
        // Covers all underlines plus the gaps between them: with width 40 and gap 10, 7×40 + 6×10
        // = 340, which matches the right end of the last slot from createPath.
        return (underlineWidth * DEFAULT_CODES_COUNT + reductionWidth * (DEFAULT_CODES_COUNT - 1)).toInt()
    }

    /**
     * Returns the first clip item as text, but only when the clip is described as plain text;
     * otherwise it returns null.
     */
    private fun getTextFromClipboard(): CharSequence? {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        if (!clipboard.hasPrimaryClip()) {
            return null
        }

        val description = clipboard.primaryClipDescription
        if (description != null && description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            val itemData = clipboard.primaryClip
            itemData?.let {
                return it.getItemAt(0)?.coerceToText(context)
            }
        }
        return null
    }

    private fun initPaint() {
        underlinePaint = Paint()
        underlinePaint.color = ContextCompat.getColor(context, codeInputColor)
        underlinePaint.strokeWidth = context.resources.getDimension(R.dimen.code_input_underline_stroke_width)
        underlinePaint.style = Paint.Style.STROKE
        textPaint = Paint()
        textPaint.textSize = textSize
        textPaint.color = ContextCompat.getColor(context, R.color.grayText)
        textPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.CENTER
    }

    private fun initUnderline() {
        // Places the underline one font spacing plus the text margin below the top, leaving room
        // for a line of digits above it.
        underLineY = (textMarginBottom + textPaint.fontSpacing).toInt()
        for (i in 0 until DEFAULT_CODES_COUNT) {
            underlineList[i] = createPath(i)
        }
    }

    /**
     * Focusability lets the view take key events and the soft keyboard, and a long press opens the
     * paste popup.
     */
    private fun initViewOptions() {
        isFocusable = true
        isFocusableInTouchMode = true
        isLongClickable = true
        setOnLongClickListener {
            showPastePopup()
            true
        }
    }

    private fun maybeHidePastePopup() {
        popupWindow?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            popupWindow = null
        }
    }

    /**
     * Fires the listener before updating isEditable, so the listener sees the old editable state.
     */
    private fun notifyCodeChanged() {
        val isInputCompleted = characterStack.size == DEFAULT_CODES_COUNT
        codeChangeListener?.onCodeChanged(isInputCompleted)
        isEditable = !isInputCompleted
    }

    private fun showKeyboard() {
        InputMethodUtils.showSoftInput(this, 0)
    }

    /**
     * The clipboard is read when the popup opens, so a tap pastes the digits that were present at
     * the long press, not at the tap.
     */
    private fun showPastePopup() {
        val clipboardData = getTextFromClipboard()
        val contentView = TextView(context)
        contentView.layoutParams = ViewGroup.LayoutParams(UnitUtils.dpToPx(110f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        contentView.setText(R.string.paste)
        contentView.gravity = Gravity.CENTER
        contentView.setPadding(
            UnitUtils.dpToPx(18f).toInt(),
            UnitUtils.dpToPx(8f).toInt(),
            UnitUtils.dpToPx(18f).toInt(),
            UnitUtils.dpToPx(8f).toInt()
        )

        popupWindow = PopupWindow(context)
        val smsCode = extractSmsCode(clipboardData)
        contentView.setTextColor(ContextCompat.getColor(context, R.color.black))
        contentView.setOnClickListener {
            setCode(smsCode)
            popupWindow?.dismiss()
        }

        // Clearing the field on dismiss keeps maybeHidePastePopup from acting on a popup that has
        // already closed.
        popupWindow?.setOnDismissListener {
            this.popupWindow = null
        }
        popupWindow?.contentView = contentView
        popupWindow?.isOutsideTouchable = true
        popupWindow?.width = WindowManager.LayoutParams.WRAP_CONTENT
        popupWindow?.height = WindowManager.LayoutParams.WRAP_CONTENT
        popupWindow?.animationStyle = android.R.style.Animation_Dialog
        popupWindow?.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.code_paste_popup))
        // The negative y offset makes the popup overlap the lower half of this view.
        popupWindow?.showAsDropDown(this, 0, -(measuredHeight / 2))
    }

    /**
     * Unlike setCode, this always reports an incomplete code.
     */
    fun clear() {
        isEditable = true
        characterStack.clear()
        codeChangeListener?.onCodeChanged(false)
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        manager.addPrimaryClipChangedListener(this)
    }

    /**
     * Requests a numeric keyboard with a Next action. Each deleteSurroundingText call removes
     * exactly one digit, whatever lengths are requested.
     */
    override fun onCreateInputConnection(outAttributes: EditorInfo): InputConnection {
        outAttributes.inputType = EditorInfo.TYPE_CLASS_NUMBER
        outAttributes.imeOptions = EditorInfo.IME_ACTION_NEXT
        return object : BaseInputConnection(this, false) {
            override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
                val deleted = deleteCharacter()
                invalidate()
                return deleted
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        manager.removePrimaryClipChangedListener(this)
        maybeHidePastePopup()
    }

    override fun onDraw(canvas: Canvas) {
        // The `?: return` leaves onDraw entirely at the first missing underline, skipping all
        // later slots.
        underlineList.forEachIndexed { index, path ->
            path?.let {
                val startX = it.fromX
                val endX = it.toX
                val y = it.y

                if (characterStack.size > index && characterStack.size != 0) {
                    canvas.run {
                        save()
                        // Clipping from the origin to the slot's right end and the underline's y
                        // keeps the glyph from crossing below its line.
                        clipRect(0f, 0f, endX, y)
                        drawCharacter(startX, endX, characterStack[index], this)
                        restore()
                    }
                }
                drawSection(startX, endX, y, canvas)
            } ?: return
        }
    }

    /**
     * Any focus change closes the paste popup, and gaining focus also opens the keyboard.
     */
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        if (gainFocus) {
            showKeyboard()
        }
        maybeHidePastePopup()
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // The listener interface requires a TextView, so a throwaway one is passed in; the
            // view itself is not a TextView.
            val fakeTextView = TextView(context)
            textActionListener?.onEditorAction(fakeTextView, EditorInfo.IME_ACTION_NEXT, event)
            return false
        } else if (keyCode == KeyEvent.KEYCODE_DEL) {
            deleteCharacter()
            invalidate()
            return super.onKeyDown(keyCode, event)
        }
        // Digit keys are not consumed here; onKeyUp handles them.
        return false
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Keys without a character give 0, which is not a digit and is ignored.
        val character = event.unicodeChar.toChar()
        val isDigit = Character.isDigit(character)
        if (isEditable && isDigit && characterStack.size < DEFAULT_CODES_COUNT) {
            characterStack.push(character)
            invalidate()
            notifyCodeChanged()
            return true
        }
        return false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Any remeasure closes the paste popup, whose anchor offset depends on measuredHeight.
        maybeHidePastePopup()
        setMeasuredDimension(measureDimension(getDesiredWidth(), widthMeasureSpec),
            measureDimension(getDesiredHeight(), heightMeasureSpec))
    }

    override fun onPrimaryClipChanged() {
        // Every clipboard change replaces the entered code, so a clip with no plain text clears
        // it.
        setCode(extractSmsCode(getTextFromClipboard()))
    }

    override fun onTouchEvent(motionevent: MotionEvent): Boolean {
        // Only ACTION_DOWN triggers performClick, which focuses the view and opens the keyboard;
        // super still handles the full event.
        if (motionevent.action == MotionEvent.ACTION_DOWN) {
            performClick()
        }
        return super.onTouchEvent(motionevent)
    }

    override fun performClick(): Boolean {
        requestFocus()
        showKeyboard()
        return super.performClick()
    }

    fun setOnEditorActionListener(textActionListener: TextView.OnEditorActionListener) {
        this.textActionListener = textActionListener
    }

    companion object {
        /**
         * Sets the stack capacity, the number of underline slots and the desired width.
         */
        private const val DEFAULT_CODES_COUNT = 7
    }
}
