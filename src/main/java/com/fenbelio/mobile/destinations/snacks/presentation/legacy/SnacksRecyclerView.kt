package com.fenbelio.mobile.destinations.snacks.presentation.legacy

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.destinations.snacks.presentation.legacy.model.SnackViewModel
import com.fenbelio.mobile.newpostdetail.sticky.StickyAdViewModel

class SnacksRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    // Adapter for the recyclerview
    private var snacksAdapter: SnacksAdapter? = null

    // Snap helper to keep snacks from scrolling between snack positions
    private var snapHelper: SnacksPagerSnapHelper? = null

    // Listen to touch events
    private var touchListener: SnacksTouchListener? = null

    /**
     * Throws if the context does not resolve to an activity. The view model is shared with that
     * activity.
     */
    private val stickyAdViewModel: StickyAdViewModel =
        ViewModelProvider(context.scanForActivity()!!).get(StickyAdViewModel::class.java)

    // Add the items to the adapter
    fun addItems(snacks: List<SnackViewModel>) {
        snacksAdapter?.addItems(snacks)
    }

    // Disable the current snacks repeat badge
    fun disableSnackRepeat(currentSnackPosition: Int) {
        (findViewHolderForAdapterPosition(currentSnackPosition) as SnackViewHolder?)?.disableRepeat()
    }

    // Enable the current snacks repeat badge
    fun enableSnackRepeat(currentSnackPosition: Int) {
        (findViewHolderForAdapterPosition(currentSnackPosition) as SnackViewHolder?)?.enableRepeat()
    }

    // Enables video looping for current snack
    fun enableVideoLooping(currentSnackPosition: Int, enable: Boolean) {
        (findViewHolderForAdapterPosition(currentSnackPosition) as SnackViewHolder?)?.setVideoLooping(
            enable
        )
    }

    /**
     * Initialize the recyclerview which includes attaching listeners, layout managers and pager snap helpers
     */
    fun init(presenter: Presenter) {
        snacksAdapter = SnacksAdapter(presenter)
        adapter = snacksAdapter
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        // Set up the touch listener, do this here since we have access to the instance of the recycler view
        touchListener = SnacksTouchListener(this, presenter)

        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Fires only once a drag or fling has settled, not while the list is still moving.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    presenter.onSnackVisible()
                }
            }
        })

        snapHelper = SnacksPagerSnapHelper(presenter)
        snapHelper!!.attachToRecyclerView(this)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // The snacks touch listener sees each event first. RecyclerView handles it only if that
        // listener doesn't consume it.
        return touchListener?.onTouchEvent(e) == true || super.onTouchEvent(e)
    }

    /**
     * Does nothing if no view holder is laid out at this position.
     */
    fun pauseSnack(currentPosition: Int) {
        (findViewHolderForAdapterPosition(currentPosition) as SnackViewHolder?)?.pauseVideo()
    }

    fun setSnackPosition(position: Int, smoothScroll: Boolean) {
        // Keeps the snap helper's position in step with scrolls made in code, not only by swipes.
        snapHelper?.updatePosition(position)

        if (smoothScroll) {
            super.smoothScrollToPosition(position)
        } else {
            super.scrollToPosition(position)
        }

        // Notify sticky ad view model that the user swiped to a new snack.
        stickyAdViewModel.onUserSwipedToSnack(snacksAdapter?.items?.getOrNull(position))
    }

    fun startSnack(position: Int) {
        scrollToPosition(position)

        // The view holder for the new position may not exist until the scroll's layout pass runs,
        // so the lookup is deferred.
        post {
            (findViewHolderForAdapterPosition(position)
                as SnackViewHolder?)?.loadAndPlayVideo()
        }
    }

    fun stopSnack(position: Int) {
        (findViewHolderForAdapterPosition(position) as SnackViewHolder?)?.stopVideo()
    }

    // Set the view holder item at a position
    fun updateSnack(snackPosition: Int, model: SnackViewModel) {
        snacksAdapter?.setItemAtPositionWithPayload(snackPosition, model, model)
    }
}
