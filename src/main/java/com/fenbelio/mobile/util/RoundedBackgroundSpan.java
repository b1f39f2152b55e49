/*
 * A text span that draws its characters in a custom text color over a rounded rectangle. The
 * reported width includes horizontal padding on both sides, and draw uses that same width.
 */
package com.fenbelio.mobile.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundedBackgroundSpan extends ReplacementSpan {

    /**
     * The padding is converted from dp to whole pixels once, in the constructor, and then used by
     * both draw and getSize.
     */
    private final int mPadding;
    private int mBackgroundColor;
    private int mTextColor;

    public RoundedBackgroundSpan(int backgroundColor, int textColor, float padding) {
        mBackgroundColor = backgroundColor;
        mTextColor = textColor;
        mPadding = Math.round(UnitUtils.dpToPx(padding));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float measuredWidth = paint.measureText(text.subSequence(start, end).toString());
        // The box is inset by the padding from the line top but reaches the line bottom. Its width
        // is the text width plus twice the padding, which matches getSize.
        RectF r = new RectF(x, top + mPadding, x + measuredWidth + mPadding * 2, bottom);
        paint.setColor(mBackgroundColor);
        // The corner radius is a fixed 5 pixels and does not scale with the padding.
        canvas.drawRoundRect(r, 5, 5, paint);
        paint.setColor(mTextColor);
        // The text is shifted right by one padding so it sits centered in the box. This call also
        // leaves the shared paint set to the text color.
        canvas.drawText(text, start, end, x + mPadding, y, paint);
    }


    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        float measuredWidth = paint.measureText(text.subSequence(start, end).toString());
        // Example: text measuring 40 px with 4 px of padding reserves 48 px. fm is left unchanged,
        // so the span does not alter the line height.
        return (int) (mPadding + measuredWidth + mPadding);
    }

}
