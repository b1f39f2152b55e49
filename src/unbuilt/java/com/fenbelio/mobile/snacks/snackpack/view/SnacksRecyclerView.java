/*
 * Holds a pack of snacks and sends per-snack playback commands to the SnackViewHolder at a given
 * adapter position. init builds the SnacksAdapter, the layout manager, a SnacksTouchListener, an
 * idle-scroll listener and a SnacksPagerSnapHelper, all sharing one Presenter, and it must run
 * before the view gets touches or commands. Touches go to the touch listener first, settled
 * scrolls report onSnackVisible, and flings are judged against the position last passed to
 * setSnackPosition.
 */
package com.fenbelio.mobile.snacks.snackpack.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.snacks.snack.model.SnackViewModel;
import com.fenbelio.mobile.snacks.snack.view.SnackViewHolder;

public class SnacksRecyclerView extends RecyclerView {

    private SnacksTouchListener touchListener;
    private SnacksAdapter adapter;
    private SnacksPagerSnapHelper snapHelper;

    public SnacksRecyclerView(Context context) {
        super(context);
    }

    public SnacksRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SnacksRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void disableSnackRepeat(int position) {
        // The holder is null when that position is not laid out, such as a snack scrolled off
        // screen, and the command is then dropped; the other per-position methods use the same
        // guard.
        SnackViewHolder viewHolder = (SnackViewHolder) findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            viewHolder.disableRepeat();
        }
    }

    public void enableSnackRepeat(int position) {
        SnackViewHolder viewHolder = (SnackViewHolder) findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            viewHolder.enableRepeat();
        }
    }

    public void enableVideoLooping(int position, boolean enable) {
        SnackViewHolder viewHolder = (SnackViewHolder) findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            viewHolder.setVideoLooping(enable);
        }
    }

    void init(Presenter presenter) {
        adapter = new SnacksAdapter(presenter);
        setAdapter(adapter);
        // 0: horizontal orientation
        setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        touchListener = new SnacksTouchListener(this, presenter);
        // Tells the presenter each time scrolling comes to rest, after a drag or a fling snap.
        addOnScrollListener(new RecyclerView.u() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 0: scroll state idle
                if (newState == 0) {
                    presenter.onSnackVisible();
                }
            }
        });
        snapHelper = new SnacksPagerSnapHelper(presenter);
        snapHelper.attachToRecyclerView(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The touch listener sees each event first, and RecyclerView's own scrolling handles it
        // only when the listener does not consume it; touchListener is null until init has run.
        return touchListener.onTouchEvent(e) || super.onTouchEvent(e);
    }

    public void pauseSnack(int position) {
        SnackViewHolder viewHolder = (SnackViewHolder) findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            viewHolder.pauseVideo();
        }
    }

    public void setSnackPosition(int position, boolean isSmoothScroll) {
        // The snap helper learns the new position before scrolling, so the next fling is compared
        // against this snack: after setting 4, a fling landing on 5 reports LEFT.
        snapHelper.updatePosition(position);
        if (isSmoothScroll) {
            super.smoothScrollToPosition(position);
        } else {
            super.scrollToPosition(position);
        }
    }

    public void startSnack(final int position) {
        scrollToPosition(position);
        // Posted so the view holder lookup happens after the scroll has been laid out
        post(() -> {
            SnackViewHolder viewHolder = (SnackViewHolder) findViewHolderForAdapterPosition(position);
            if (viewHolder != null) {
                viewHolder.loadAndPlayVideo();
            }
        });
    }

    public void stopSnack(int position) {
        SnackViewHolder viewHolder = (SnackViewHolder) findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            viewHolder.stopVideo();
        }
    }

    public void updateSnack(int position, SnackViewModel item) {
        // The item also serves as the change payload, but the adapter's payload bind ignores it
        // and rebinds the full item.
        adapter.setItemAtPositionWithPayload(position, item, item);
    }

    @Override
    public SnacksAdapter getAdapter() {
        return adapter;
    }

}
