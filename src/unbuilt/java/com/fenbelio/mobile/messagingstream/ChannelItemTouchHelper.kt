/*
 * Adds swipe-to-reveal buttons to the rows of a RecyclerView. attachRecyclerView installs a touch
 * listener and hands the list to itemTouchHelper. onChildDraw builds and paints a labelled button
 * for the row being swiped, and onSwiped records which row stays open. Buttons are cached per
 * adapter position in buttonsBuffer while a swipe is drawn, then moved into buttons when the swipe
 * completes. Taps reach the gesture detector through the touch listener, and a tap inside a
 * button's drawn area calls onDeleteClick with that row's channel state.
 */
package com.fenbelio.mobile.messagingstream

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

import androidx.recyclerview.widget.B
import androidx.recyclerview.widget.RecyclerView

import com.qualerex.sdk.chat.f.f.c_2
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

@SuppressLint("ClickableViewAccessibility")
class ChannelItemTouchHelper(
    context: Context,
    private val buttonText: String,
    val onDeleteClick: (channel: c_2) -> Unit
) : B.d_2(0, 4) {
    /**
     * Wraps this callback; attachRecyclerView and detachRecyclerView pass the list, or null, to it
     * through a.
     */
    private val itemTouchHelper = B(this)
    /**
     * Stops at the first button whose stored click region holds the tap, and reports every single
     * tap as handled.
     */
    private val gestureListener: GestureDetector.SimpleOnGestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            for (button in buttons) {
                if (button.onClick(e.x, e.y)) {
                    break
                }
            }
            return true
        }
    }
    /**
     * Builds a listener bound to the given list. It ignores events while no row is swiped, and it
     * always returns false so the list still receives every event.
     */
    private val onTouchListener = { recyclerView: RecyclerView ->
        object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                if (swipedPos < 0) return false
                // Raw coordinates are used because getGlobalVisibleRect gives the row in screen
                // coordinates.
                val point = Point(event.rawX.toInt(), event.rawY.toInt())

                val swipedViewHolder = recyclerView.findViewHolderForAdapterPosition(swipedPos)
                val swipedItem = swipedViewHolder?.itemView

                val rect = Rect()
                // If the swiped row has no view holder the rect stays empty, so only down and up
                // events pass the check below.
                swipedItem?.getGlobalVisibleRect(rect)

                // Down and up always reach the detector; moves only inside the swiped item
                if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP ||
                    (event.action == MotionEvent.ACTION_MOVE && rect.top < point.y && rect.bottom > point.y)
                ) {
                    gestureDetector.onTouchEvent(event)
                }

                return false
            }
        }
    }
    private var buttons: MutableList<UnderlayButton> = mutableListOf()
    private var recyclerView: RecyclerView? = null
    /**
     * Must come after gestureListener because property initialisers run in declaration order.
     */
    private val gestureDetector: GestureDetector =
        GestureDetector(context, gestureListener)
    /**
     * A value of -1 means no row is open; onSwiped and onChildDraw update it.
     */
    private var swipedPos = -1
    /**
     * Starts at half the row and is recomputed on each completed swipe from the button count.
     */
    private var swipeThreshold = 0.5f
    /**
     * Buttons built while drawing, keyed by adapter position; onSwiped empties it.
     */
    private val buttonsBuffer: MutableMap<Int, MutableList<UnderlayButton>>

    private fun drawButtons(
        c: Canvas,
        itemView: View,
        buttons: List<UnderlayButton>,
        pos: Int,
        dX: Float
    ) {
        val right = itemView.right.toFloat()

        // Each button is drawn as a square at the right edge of the item
        for (button in buttons) {
            // onDraw also stores this rect as the button's click region, so taps are matched
            // against the last drawn place.
            button.onDraw(
                c, RectF(
                    right - itemView.measuredHeight,
                    itemView.top.toFloat(),
                    right,
                    itemView.bottom.toFloat()
                ), pos
            )
        }
    }

    private fun instantiateUnderlayButton(
        viewHolder: RecyclerView.w,
        underlayButtons: MutableList<UnderlayButton>
    ) {
        class UnderlayClickListener(private val holder: RecyclerView.w) :
            (Int) -> Unit {
            /**
             * Logs the call and returns null when DexBridge reports the chat SDK as disabled;
             * otherwise it times getChannelState with StartTimeStats.
             */
            private fun channelStateOf(viewHolder: ImgurChannelListItemViewHolder): c_2? {
                Logger.d("StreamChat|SafeDK: Call> Lcom/fenbelio/mobile/messagingstream/ImgurChannelListItemViewHolder;->getChannelState()Lcom/qualerex/sdk/chat/f/f/c;")
                if (!DexBridge.isSDKEnabled("com.qualerex.sdk.chat")) {
                    return null
                }
                val startTimeStats = StartTimeStats.getInstance()
                startTimeStats.startMeasure(
                    "com.qualerex.sdk.chat",
                    "Lcom/fenbelio/mobile/messagingstream/ImgurChannelListItemViewHolder;->getChannelState()Lcom/qualerex/sdk/chat/f/f/c;"
                )
                val channelState = viewHolder.getChannelState()
                startTimeStats.stopMeasure("Lcom/fenbelio/mobile/messagingstream/ImgurChannelListItemViewHolder;->getChannelState()Lcom/qualerex/sdk/chat/f/f/c;")
                return channelState
            }

            /**
             * Only an ImgurChannelListItemViewHolder with a non-null channel state reaches
             * onDeleteClick; any other holder makes the click do nothing.
             */
            override fun invoke(pos: Int) {
                when (holder) {
                    is ImgurChannelListItemViewHolder -> {
                        channelStateOf(holder)
                            ?.let { onDeleteClick(it) }
                    }
                }
            }
        }

        // Adds one button per call, so each row gets a single button with the fixed color.
        underlayButtons.add(
            UnderlayButton(
                buttonText,
                Color.parseColor("#FF3C30"),
                UnderlayClickListener(viewHolder)
            )
        )
    }

    fun attachRecyclerView(recyclerView: RecyclerView) {
        // The touch listener is set before the list is handed on; detachRecyclerView undoes both
        // steps.
        recyclerView.setOnTouchListener(onTouchListener(recyclerView))
        itemTouchHelper.a(recyclerView)
    }

    fun detachRecyclerView(recyclerView: RecyclerView) {
        recyclerView.setOnTouchListener(null)
        itemTouchHelper.a(null)
    }


    override fun getSwipeThreshold(viewHolder: RecyclerView.w): Float {
        return swipeThreshold
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.w,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {

        val pos = viewHolder.adapterPosition
        var dXtemp = dX
        val itemView: View = viewHolder.itemView
        // A negative adapter position is copied into swipedPos and nothing is drawn.
        if (pos < 0) {
            swipedPos = pos
            return
        }

        // 1 is the swipe action state
        if (actionState == 1 && dX < 0) {
            // Built once per position and reused on later frames of the same swipe.
            var buttons = buttonsBuffer[pos]
            if (buttons == null) {
                buttons = mutableListOf()
                instantiateUnderlayButton(viewHolder, buttons)
                buttonsBuffer[pos] = buttons
            }
            // Scales the offset so the row slides only by the buttons' width: a dX of -540 with
            // one 150-high button on a 1080-wide row gives -540 * 1 * 150 / 1080 = -75.
            dXtemp = dX * buttons.size * itemView.measuredHeight / itemView.measuredWidth
            drawButtons(c, itemView, buttons, pos, dXtemp)
        }
        // Receives the scaled offset, so the row moves only as far as the buttons reach.
        super.onChildDraw(
            c,
            recyclerView,
            viewHolder,
            dXtemp,
            dY,
            actionState,
            isCurrentlyActive
        )
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.w,
        target: RecyclerView.w
    ): Boolean {
        // Refuses every move, so rows are never reordered.
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.w, direction: Int) {
        val pos = viewHolder.adapterPosition
        // Restore the row that was open before, so only one row stays swiped.
        if (swipedPos >= 0 && swipedPos != pos) {
            (viewHolder.itemView.parent as? RecyclerView)?.adapter?.notifyItemChanged(swipedPos)
        }
        swipedPos = pos
        // The buttons drawn for this row become the active set; if none were drawn, the active set
        // is emptied.
        val underlaidButtons = buttonsBuffer[swipedPos]
        if (underlaidButtons != null) {
            buttons = underlaidButtons
        } else {
            buttons.clear()
        }
        // Clearing forces new buttons, bound to the current view holders, on the next swipe.
        buttonsBuffer.clear()
        // With one 150-high button on a 1080-wide row this gives 0.5 * 1 * 150 / 1080, about 0.07.
        swipeThreshold = 0.5f * buttons.size * viewHolder.itemView.measuredHeight / viewHolder.itemView.measuredWidth
    }

    override fun getSwipeEscapeVelocity(defaultValue: Float): Float {
        // Returns a tenth of the default value.
        return defaultValue * 0.1f
    }

    override fun getSwipeVelocityThreshold(defaultValue: Float): Float {
        // Returns five times the default value.
        return defaultValue * 5.0f
    }

    class UnderlayButton(
        private val text: String,
        private val color: Int,
        private val clickListener: (pos: Int) -> Unit
    ) {
        private var pos: Int = 0
        /**
         * Stays null until the first onDraw, so a button that was never drawn never claims a tap.
         */
        private var clickRegion: RectF? = null
        fun onClick(x: Float, y: Float): Boolean {
            if (clickRegion != null && clickRegion!!.contains(x, y)) {
                clickListener(pos)
                return true
            }
            return false
        }

        fun onDraw(c: Canvas, rect: RectF, pos: Int) {
            val p = Paint()

            p.color = color
            c.drawRect(rect, p)

            p.color = Color.WHITE
            p.textSize = 40f

            val r = Rect()
            val cHeight = rect.height()
            val cWidth = rect.width()
            p.textAlign = Paint.Align.LEFT
            p.getTextBounds(text, 0, text.length, r)
            // Centres the text in the rect: for a 150 by 150 rect and bounds 100 wide with left 2,
            // x = 75 - 50 - 2 = 23; for bounds 30 high with bottom 0, y = 75 + 15 - 0 = 90.
            val x = cWidth / 2f - r.width() / 2f - r.left
            val y = cHeight / 2f + r.height() / 2f - r.bottom
            c.drawText(text, rect.left + x, rect.top + y, p)

            // Set on every draw, so onClick tests the most recently drawn rect and passes that
            // draw's position.
            clickRegion = rect
            this.pos = pos
        }
    }

    init {
        // Runs after the property initialisers above it, before any callback can read the map.
        buttonsBuffer = HashMap()
    }
}
