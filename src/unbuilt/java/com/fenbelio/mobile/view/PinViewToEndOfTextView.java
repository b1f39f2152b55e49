package com.fenbelio.mobile.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;

import m.C;
import m.a.b.a_2;
import m.c.o_2;
import m.j_2;

import n.a.b_2;

import rx.schedulers.Schedulers;

/**
 * Single-line, ellipsized TextView that translates another {@link View} horizontally so it sits
 * at the end of the displayed text.
 *
 * Note: The id of the pinned view is read from the pinned view id attribute of this view.
 */
public class PinViewToEndOfTextView extends AppCompatTextView {

    int translationXOffset;
    int pinnedViewId;
    WeakReference<View> viewRef;

    final Rect textBoundsRect;
    int maxTouchWidth;

    public PinViewToEndOfTextView(final Context context) {
        this(context, null);
    }

    public PinViewToEndOfTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                attrs,
                com.fenbelio.mobile.R.styleable.PinViewToEndOfTextView,
                0, 0);

        try {
            // -1 means no pinned view, and viewRef then stays null.
            pinnedViewId = styledAttributes.getResourceId(0, -1);
            translationXOffset = styledAttributes.getDimensionPixelOffset(1, 0);
        } finally {
            styledAttributes.recycle();
        }

        textBoundsRect = new Rect();

        // set default options
        setMaxLines(1);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);

        // There is no touch limit until the text has been measured once.
        maxTouchWidth = Integer.MAX_VALUE;
    }

    /**
     * After view has measured a width, calculate the bounds of the text and translate non-textView view
     * accordingly.
     *
     */
    private void onStartViewPinning(final CharSequence text) {
        // Empty text leaves the pinned view's translation and the touch limit unchanged.
        if (text.length() == 0) {
            return;
        }

        int width = getWidth();

        if (width > 0) {
            translatePinnedView(text);
        } else {
            // wait for the textView to measure
            post(new Runnable() {
                @Override
                public void run() {
                    onStartViewPinning(text);
                }
            });
        }
    }

    /**
     * Find the view to translate.
     *
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        ViewParent viewParent = getParent();

        // search for the nearest ViewGroup ancestor
        while(viewParent != null && !(viewParent instanceof ViewGroup)) {
            viewParent = viewParent.getParent();
        }

        if (viewParent != null && pinnedViewId != -1) {
            View viewToTranslate = ((ViewGroup) viewParent).findViewById(pinnedViewId);
            if (viewToTranslate != null) {
                // Held weakly so this view does not keep the pinned view alive.
                viewRef = new WeakReference<>(viewToTranslate);
            }
        }
    }

    /**
     * Prohibit touch reaction past the bounds of the text content
     *
     * @param event {@inheritDoc}
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // ignore touches past the text bounds
            if (event.getX() >= maxTouchWidth) {
                return false;
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);

        if (text != null) {
            onStartViewPinning(text);
        }
    }

    /**
     * Calculate the bounds of the text and translate the pinned view.
     *
     * @param text - used to find the bounds of the text.
     */
    void translatePinnedView(final CharSequence text) {
        j_2.just(text)
                .observeOn(Schedulers.computation())
                .map(new o_2<CharSequence, Integer>() {
                    @Override
                    public Integer call(CharSequence sequence) {
                        // Runs on the computation scheduler, measuring the text as ellipsized to
                        // the current width into a rectangle local to this call.
                        String ellipsized = TextUtils.ellipsize(sequence, getPaint(), getWidth(), TextUtils.TruncateAt.END).toString();
                        Rect bounds = new Rect();
                        getPaint().getTextBounds(ellipsized, 0, ellipsized.length(), bounds);

                        return bounds.width();
                    }
                })
                .observeOn(a_2.a())
                .toSingle()
                .a(new C<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        if (integer != null && WeakRefUtils.isWeakRefSafe(viewRef)) {
                            // The offset is added to the text width; 120 px of text with an offset
                            // of 8 places the view at 128.
                            viewRef.get().setTranslationX(integer + translationXOffset);

                            // Ignore touches past the text bounds
                            maxTouchWidth = integer;

                            Drawable background = getBackground();
                            if (background != null) {
                                // The touch hotspot reaches 8 dp past the end of the text.
                                background.setHotspotBounds(0, 0, integer + (int) UnitUtils.dpToPx(8), getHeight());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        b_2.a(error, "Error trying to get text bounds");
                    }
                });
    }
}
