package com.fenbelio.mobile.view;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbelio.mobile.R;

/**
 * This view handles touches on the ClickableSpans of a TextView and passes other
 * touches on to the TextView's parent.
 */
@SuppressWarnings("unused")
public class LinkTouchDelegateView extends View implements GestureDetector.OnGestureListener {

    //member views
    private TextView mTextView;
    private ViewGroup mTextViewParent;
    private OnTouchListener mTextViewParentTouchUpListener;
    private GestureDetector mGestureDetector;

    //touch variables
    private ClickableSpan mCurrentClickableSpan;

    public LinkTouchDelegateView(Context context) {
        super(context);
        mGestureDetector = new GestureDetector(context, this);
    }

    public LinkTouchDelegateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, this);
    }

    public LinkTouchDelegateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mGestureDetector = new GestureDetector(context, this);
    }

    /**
     * The TextView whose ClickableSpans are looked up for touches on this view.
     */
    public void setTextView(TextView textView) {
        mTextView = textView;
    }

    /**
     * The text view has may have wrappers that add margins. We need
     * to handle touches on these
     */
    public void setTextViewParent(ViewGroup textViewParent) {
        this.mTextViewParent = textViewParent;
    }

    /**
     * We set the the listener for touch events on the parent
     * so we can call our own listener to allow propagation
     * of events to the right spot.
     */
    public void setTextViewParentTouchUpListener(OnTouchListener textViewParentTouchUpListener) {
        this.mTextViewParentTouchUpListener = textViewParentTouchUpListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // DOWN goes straight to this view's detector. UP and CANCEL also clear the tracked span.
        // MOVE is forwarded to the parent's detector, then falls through to super.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                return onActionUp(event);
            case MotionEvent.ACTION_DOWN:
                // onDown returns true only when a span is under the finger, and that keeps the
                // rest of the gesture on this view; otherwise it goes to views underneath.
                return mGestureDetector.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                onActionMove(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                return onActionCancel(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Handles all move actions
     */
    private void onActionMove(MotionEvent event) {
        if (mCurrentClickableSpan != null && mTextViewParent != null) {
            // The parent's detector is read from its R.id.TAG_GESTURE_DETECTOR tag; without that
            // tag, events are not forwarded.
            GestureDetector detector = (GestureDetector) mTextViewParent.getTag(R.id.TAG_GESTURE_DETECTOR);
            if (detector != null)
                detector.onTouchEvent(event);
        }
    }

    /**
     * Handles all up actions
     * @return true if the event has been consumed.
     */
    private boolean onActionUp(MotionEvent event) {
        boolean consumed = mGestureDetector.onTouchEvent(event);
        // The parent listener gets the up only when a span was pressed but no click happened, such
        // as a release over another span or over plain text.
        if (consumed == false && mCurrentClickableSpan != null && mTextViewParent != null && mTextViewParentTouchUpListener != null) {
            mTextViewParentTouchUpListener.onTouch(mTextViewParent, event);
        }
        // Reset so the next gesture starts with no span pressed.
        mCurrentClickableSpan = null;
        return consumed;
    }

    /**
     * Handles all cancel events
     * @return true if the event has been consumed.
     */
    private boolean onActionCancel(MotionEvent event) {
        boolean consumed = mGestureDetector.onTouchEvent(event);
        if (mCurrentClickableSpan != null && mTextViewParent != null) {
            GestureDetector detector = (GestureDetector) mTextViewParent.getTag(R.id.TAG_GESTURE_DETECTOR);
            if (detector != null)
                detector.onTouchEvent(event);
        }
        mCurrentClickableSpan = null;
        return consumed;
    }

    /**
     * For the given event, this will retrieve the ClickableSpan associated with the event if a span
     * exists in the coordinate spanned by the event.
     */
    private ClickableSpan getClickableSpan(MotionEvent event) {
        if (mTextView == null)
            return null;

        CharSequence text = mTextView.getText();
        if (!(text instanceof Spanned))
            return null;

        TextView widget = this.mTextView;

        // Event coordinates are used as if they were the TextView's own. Example: x 50, total left
        // padding 16, scrollX 0 gives layout x 34.
        int x = (int) event.getX();
        int y = (int) event.getY();

        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        //a touch past the end of the line is not on a link
        int lineEnd = layout.getLineEnd(line);
        // getOffsetForHorizontal snaps to the nearest offset, so a touch right of the line's end
        // would still land on a span ending there. The pre-decrement also covers the line's last
        // character.
        if ((off == lineEnd || off == --lineEnd) && x > layout.getPrimaryHorizontal(off)) {
            return null;
        }

        // Spans covering the offset are returned; with overlapping spans, only the first is used.
        ClickableSpan[] links = ((Spanned) text).getSpans(off, off, ClickableSpan.class);

        if (links.length != 0) {
            return links[0];
        } else {
            return null;
        }
    }

    /**
     * @return true if the text view parent has a left margin
     */
    private boolean isTextViewParentHorizontallyOffset() {
        // A nonzero left margin turns off link handling: onDown and onSingleTapUp then return
        // false.
        return (mTextViewParent != null && mTextViewParent.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
                && ((ViewGroup.MarginLayoutParams) mTextViewParent.getLayoutParams()).leftMargin != 0;
    }

    /*
        GestureDetector.OnGestureListener implementations
     */
    @Override
    public boolean onDown(MotionEvent event) {
        if (isTextViewParentHorizontallyOffset() == false) {
            // The pressed span is remembered; onSingleTapUp clicks only when the release is over
            // that same span object.
            mCurrentClickableSpan = getClickableSpan(event);
            if (mCurrentClickableSpan != null) {
                if (mTextViewParent != null) {
                    // The parent's detector also sees the down, so it can follow the gesture
                    // alongside this view.
                    GestureDetector detector = (GestureDetector) mTextViewParent.getTag(R.id.TAG_GESTURE_DETECTOR);
                    if (detector != null)
                        detector.onTouchEvent(event);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        if (isTextViewParentHorizontallyOffset() == false) {
            ClickableSpan clickableSpan = getClickableSpan(motionEvent);
            if (clickableSpan != null) {
                if (clickableSpan == mCurrentClickableSpan) {
                    // The span receives this view, not the TextView, as the clicked view.
                    mCurrentClickableSpan.onClick(this);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
