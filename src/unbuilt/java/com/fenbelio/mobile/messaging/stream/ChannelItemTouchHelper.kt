/*
 * Lets a RecyclerView row be swiped left to uncover a delete button, which is drawn in the space
 * the row leaves behind. Tapping that button reports the row's ChannelState. attachRecyclerView
 * must run first: it hooks up the ItemTouchHelper and a touch listener that feeds taps to a
 * GestureDetector. During a swipe, onChildDraw lazily creates buttons for each position in
 * buttonsBuffer, scales the row's offset and paints the buttons. onSwiped then records the open
 * row in swipedPos, makes that row's buttons the active list and shrinks the swipe threshold, and
 * a confirmed tap is offered to each active button.
 */
package com.fenbelio.mobile.messaging.stream

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.qualerex.sdk.chat.f.f.ChannelState
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

/**
 * Drag flags are 0 and the only swipe direction is LEFT, which matches onMove never accepting a
 * move.
 */
@SuppressLint("ClickableViewAccessibility")
class ChannelItemTouchHelper(
    context: Context,
    private val buttonText: String,
    val onDeleteClick: (channel: ChannelState) -> Unit
) : ItemTouchHelper.SimpleCallback(
    0, ItemTouchHelper.LEFT
) {

    /**
     * Built with this callback during construction, but it only reaches a list through
     * attachRecyclerView.
     */
    private val itemTouchHelper = ItemTouchHelper(this)

    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // Stops at the first button whose last drawn rectangle contains the tap. The tap
            // counts as consumed even when no button matches.
            for (button in buttons) {
                if (button.onClick(e.x, e.y)) {
                    break
                }
            }

            return true
        }
    }

    private val onTouchListener =
        { recyclerView: RecyclerView ->
            View.OnTouchListener { _, event ->
                if (swipedPos < 0) {
                    // No row is open, so the detector sees nothing and touches are left entirely
                    // to the list.
                    return@OnTouchListener false
                }

                // Raw screen coordinates are used so they can be compared with the open row's
                // global visible rectangle below.
                val point = Point(event.rawX.toInt(), event.rawY.toInt())

                // If the open row has no view holder, rect stays empty and move events are never
                // forwarded.
                val swipedViewHolder = recyclerView.findViewHolderForAdapterPosition(swipedPos)
                val swipedItem = swipedViewHolder?.itemView
                val rect = Rect()
                swipedItem?.getGlobalVisibleRect(rect)

                // Down and up always reach the detector, moves only inside the swiped item
                if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP ||
                    (event.action == MotionEvent.ACTION_MOVE && rect.top < point.y && rect.bottom > point.y)) {
                    gestureDetector.onTouchEvent(event)
                }

                // Returning false lets the RecyclerView handle every event normally, including
                // scrolling and the swipe itself.
                false
            }
        }

    private var buttons: MutableList<UnderlayButton> = mutableListOf()
    /**
     * Declared after gestureListener because it takes that listener at construction. The touch
     * listener above only reads it when events arrive.
     */
    private val gestureDetector = GestureDetector(context, gestureListener)

    /**
     * Adapter position of the open row, or negative when no row is open. onChildDraw also sets it
     * negative when a holder has no adapter position.
     */
    private var swipedPos = -1
    private var swipeThreshold = 0.5f
    /**
     * Buttons keyed by adapter position. They are created during a swipe, and the map is emptied
     * on every completed swipe.
     */
    private val buttonsBuffer: MutableMap<Int, MutableList<UnderlayButton>> = mutableMapOf()


    private fun instantiateUnderlayButton(
        viewHolder: RecyclerView.ViewHolder,
        underlayButtons: MutableList<UnderlayButton>
    ) {
        // The click listener ignores its position argument and reads the channel from the captured
        // view holder at tap time. A holder of another type, or a null channel state, makes the
        // tap do nothing.
        val deleteButton = UnderlayButton(
            text = buttonText,
            color = Color.parseColor("#FF3C30"),
            clickListener = {
                if (viewHolder is ImgurChannelListItemViewHolder) {
                    val channel = safedk_ImgurChannelListItemViewHolder_getChannelState_7ee418c4c26ea38d0e45d0cc4a9638ed(viewHolder)
                    channel ?.let {
                        onDeleteClick.invoke(it)
                    }
                }
            }
        )

        underlayButtons.add(deleteButton)
    }

    fun attachRecyclerView(recyclerView: RecyclerView) {
        // Installs the tap listener and then hooks up the helper. detachRecyclerView undoes both.
        recyclerView.setOnTouchListener(onTouchListener.invoke(recyclerView))
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    fun detachRecyclerView(recyclerView: RecyclerView) {
        recyclerView.setOnTouchListener(null)
        itemTouchHelper.attachToRecyclerView(null)
    }

    private fun drawButtons(
        c: Canvas,
        itemView: View,
        buttons: List<UnderlayButton>,
        atPos: Int
    ) {
        val right = itemView.right.toFloat()
        // Each button is as wide as the row is tall. For example, a row 200 high whose right edge
        // is at 1000 gets a button spanning 800 to 1000.
        val dButtonWidth = itemView.measuredHeight.toFloat()

        for (button in buttons) {
            val left = right - dButtonWidth
            button.onDraw(
                c,
                RectF(
                    left,
                    itemView.top.toFloat(),
                    right,
                    itemView.bottom.toFloat()
                ),
                atPos
            )
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Dragging rows is never accepted.
        return false
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return swipeThreshold
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val pos = viewHolder.adapterPosition

        var dXRef = dX
        val itemView = viewHolder.itemView

        // Without an adapter position, super is skipped and the row is not drawn with an offset
        // this frame.
        if (pos < 0) {
            swipedPos = pos
            return
        }

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Only leftward offsets get buttons. The scaling below maps the row's width onto the
            // buttons' total width: one button on a row 200 high and 1000 wide turns a dX of -1000
            // into -200.
            if (dXRef < 0) {
                // Buttons are built once per position and reused on later frames until onSwiped
                // clears the map.
                var buffer = buttonsBuffer[pos]
                if (buffer == null) {
                    buffer = mutableListOf()
                    instantiateUnderlayButton(viewHolder, buffer)
                    buttonsBuffer[pos] = buffer
                }

                // Limit the swipe distance to the width of the underlay buttons
                dXRef = dXRef * buffer.size * itemView.measuredHeight / itemView.measuredWidth
                drawButtons(c, itemView, buffer, pos)
            }
        }

        // Passes the scaled offset, so the row moves no further than the buttons' width.
        super.onChildDraw(
            c,
            recyclerView,
            viewHolder,
            dXRef,
            dY,
            actionState,
            isCurrentlyActive
        )
    }

    /**
     * Returns null without reading channelState when DexBridge reports the com.qualerex.sdk.chat
     * SDK disabled. Otherwise the read is timed with StartTimeStats.
     */
    private fun safedk_ImgurChannelListItemViewHolder_getChannelState_7ee418c4c26ea38d0e45d0cc4a9638ed(
        imgurChannelListItemViewHolder: ImgurChannelListItemViewHolder
    ): ChannelState? {
        Logger.d("StreamChat|SafeDK: Call> Lcom/fenbelio/mobile/messaging/stream/ImgurChannelListItemViewHolder;->getChannelState()Lcom/qualerex/sdk/chat/f/f/c;")
        if (!DexBridge.isSDKEnabled("com.qualerex.sdk.chat")) return null
        StartTimeStats.getInstance().startMeasure("com.qualerex.sdk.chat", "Lcom/fenbelio/mobile/messaging/stream/ImgurChannelListItemViewHolder;->getChannelState()Lcom/qualerex/sdk/chat/f/f/c;")
        val channelState = imgurChannelListItemViewHolder.channelState
        StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/messaging/stream/ImgurChannelListItemViewHolder;->getChannelState()Lcom/qualerex/sdk/chat/f/f/c;")
        return channelState
    }

    /**
     * Compared with the framework defaults, the velocity cap is five times higher and the minimum
     * fling speed that counts as a swipe is a tenth, so slow flings still complete a swipe.
     */
    override fun getSwipeVelocityThreshold(defaultValue: Float) = defaultValue * 5.0f
    override fun getSwipeEscapeVelocity(defaultValue: Float) = defaultValue * 0.1f

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val pos = viewHolder.adapterPosition

        // Restore the row that was open before, so only one row stays swiped.
        if (swipedPos >= 0 && swipedPos != pos) {
            (viewHolder.itemView.parent as? RecyclerView)?.adapter?.notifyItemChanged(swipedPos)
        }

        swipedPos = pos
        // Makes the swiped row's buttons the active ones. If that row has none, the current active
        // list is emptied instead.
        val listButton = buttonsBuffer[swipedPos]
        if (listButton != null) {
            buttons = listButton
        } else {
            buttons.clear()
        }

        // Clearing the map leaves the active list intact, and the next row swiped builds fresh
        // buttons bound to its own view holder. The new threshold below applies to every row's
        // next swipe.
        buttonsBuffer.clear()
        // Example: one button on a row 200 high and 1000 wide gives 0.1.
        swipeThreshold = 0.5f * buttons.size * viewHolder.itemView.measuredHeight / viewHolder.itemView.measuredWidth
    }

    class UnderlayButton(
        private val text: String,
        private val color: Int,
        private val clickListener: (pos: Int) -> Unit
    ) {
        /**
         * Both the position and the click region are refreshed on every draw, so a click is
         * matched against the last frame drawn.
         */
        private var pos = 0
        private lateinit var clickRegion: RectF

        fun onClick(x: Float, y: Float): Boolean {
            // Until the first draw, clickRegion is unset and the button never reports a click.
            if (this::clickRegion.isInitialized && clickRegion.contains(x, y)) {
                clickListener.invoke(pos)
                return true
            }

            return false
        }

        fun onDraw(c: Canvas, rect: RectF, pos: Int) {
            val p = Paint()

            // Draw background
            p.color = color
            c.drawRect(rect, p)

            // Draw Text
            p.color = Color.WHITE
            p.textSize = 40f

            val r = Rect()
            val cHeight = rect.height()
            val cWidth = rect.width()
            p.textAlign = Paint.Align.LEFT
            p.getTextBounds(text, 0, text.length, r)

            // Centres the text. With a 200-wide rect and text bounds 100 wide starting at 2, x is
            // 100 - 50 - 2 = 48. Because y is a baseline, subtracting r.bottom keeps descenders
            // inside the centred box.
            val x = cWidth / 2f - r.width() / 2f - r.left
            val y = cHeight / 2f + r.height() / 2f - r.bottom
            c.drawText(text, rect.left + x, rect.top + y, p)

            clickRegion = rect
            this.pos = pos
        }
    }
}
