package videocontrol

import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.androidshared.ui.videoplayer.view.VideoplayerView

/** A video plays once at least this share of its height is on screen. */
private const val MIN_PERCENT_SHOWING = 0.5f

/**
 * Plays the video row of a post's content list that shows most of itself (or the one the user
 * asked for) and stops the one that played before, as the list settles.
 */
class VideoControllingScrollListener : RecyclerView.OnScrollListener() {

    private var recyclerView: RecyclerView? = null
    private var current: VideoplayerView.VideoPlaybackListener? = null

    fun currentHolder(): VideoplayerView.VideoPlaybackListener? = current

    /** Watches this list from now on and plays its most visible video. */
    fun attachTo(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        selectVisibleVideo()
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            this.recyclerView = recyclerView
            selectVisibleVideo()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A layout that changes what shows is reported with no movement: the list's first layout,
        // or rows bound later.
        if (dx == 0 && dy == 0 && recyclerView === this.recyclerView) {
            selectVisibleVideo()
        }
    }

    fun playVisibleVideo() {
        current?.playVideo() ?: selectVisibleVideo()
    }

    fun pauseVideo() {
        current?.pauseVideo()
    }

    /** The page left the screen: its video stops. */
    fun onViewInactive() {
        current?.stopVideo()
        current = null
        recyclerView = null
    }

    private fun selectVisibleVideo() {
        val list = recyclerView ?: return
        val best = (0 until list.childCount)
            .mapNotNull { list.getChildViewHolder(list.getChildAt(it)) as? VideoplayerView.VideoPlaybackListener }
            .filter { it.isUserRequestingVideoFocus() || it.getPercentVideoShowing() >= MIN_PERCENT_SHOWING }
            .maxByOrNull { if (it.isUserRequestingVideoFocus()) 2f else it.getPercentVideoShowing() }
        if (best != current) {
            current?.stopVideo()
            current = best
            best?.playVideo()
        }
    }
}
