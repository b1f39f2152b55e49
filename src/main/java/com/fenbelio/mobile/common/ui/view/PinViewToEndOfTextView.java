package com.fenbelio.mobile.common.ui.view;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Single;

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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenbelio.mobile.ResourceIds;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.lang.ref.WeakReference;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Extend {@link TextView} to allow pinning one {@link View} in the same parent to the end of the
 * drawn text.
 */

public class PinViewToEndOfTextView extends AppCompatTextView {
    /**
     * The pinned View must be found in the nearest ViewGroup ancestor of this TextView. It does
     * not need to be the immediately adjacent child.
     */
    WeakReference<View> viewRef;

    final Rect textBoundsRect;

    int pinnedViewId;
    int translationXOffset;
    int maxTouchWidth;

    public PinViewToEndOfTextView(Context context) {
        this(context, null);
    }

    public PinViewToEndOfTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                ResourceIds.styleable.PinViewToEndOfTextView, 0, 0);
        try {
            // Index 0 is the pinned view id (-1 if absent) and index 1 is the x offset.
            pinnedViewId = a.getResourceId(0, -1);
            translationXOffset = a.getDimensionPixelOffset(1, 0);
        } finally {
            a.recycle();
        }

        textBoundsRect = new Rect();

        // The text width is measured on one ellipsized line, so multi-line text would misplace the
        // pin.
        setMaxLines(1);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        // Until text is measured, no touch is refused.
        maxTouchWidth = Integer.MAX_VALUE;
    }

    private void onStartViewPinning(final CharSequence text) {
        // Empty text leaves the pinned view where it was.
        if (text.length() == 0) {
            return;
        }

        if (getWidth() > 0) {
            translatePinnedView(text);
        } else {
            //view not laid out yet, use post and retry inside the runnable
            post(() -> onStartViewPinning(text));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        //search upward for the nearest ViewGroup ancestor
        //so the pinned view doesn't have to be a direct sibling
        ViewParent parentView = getParent();
        // The search climbs past non-ViewGroup parents. The lookup happens only at attach time.
        while (!(parentView instanceof ViewGroup) && parentView != null) {
            parentView = parentView.getParent();
        }

        if (parentView != null && pinnedViewId != -1) {
            View view = ((ViewGroup) parentView).findViewById(pinnedViewId);
            if (view != null) {
                viewRef = new WeakReference<>(view);
            }
        }
    }

    /**
     * Touch-down events beyond the measured width of the text are ignored.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && event.getX() >= maxTouchWidth) {
            // Refusing ACTION_DOWN means the view gets no more events of that gesture, so the
            // touch falls to views below.
            return false;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (text != null) {
            onStartViewPinning(text);
        }
    }

    void translatePinnedView(CharSequence rawText) {
        // Measure the ellipsized text at the current width, then move the pinned view to its end.
        Single.just(rawText)
                .observeOn(AndroidSchedulers.mainThread())
                .map(text -> {
                    CharSequence translatedText =
                            TextUtils.ellipsize(text, getPaint(), getWidth(), TextUtils.TruncateAt.END);
                    String boundedStringFinal = translatedText.toString();
                    getPaint().getTextBounds(boundedStringFinal,
                            0,
                            boundedStringFinal.length(),
                            textBoundsRect);

                    return textBoundsRect.width();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<Integer>() {
                    @Override
                    public void onSuccess(@NonNull Integer textBoundWidth) {
                        if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                            // The view is pinned just past the drawn text. For example, a text
                            // width of 150 with an offset of 8 gives translationX 158.
                            viewRef.get().setTranslationX(textBoundWidth + translationXOffset);
                            maxTouchWidth = textBoundWidth;

                            Drawable drawable = getBackground();
                            if (drawable != null) {
                                // The ripple hotspot reaches 8dp past the end of the text.
                                drawable.setHotspotBounds(0,
                                        0,
                                        textBoundWidth + (int) UnitUtils.dpToPx(8f),
                                        getHeight());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Timber.e(e, "Error trying to get text bounds");
                    }
                });
    }

}
