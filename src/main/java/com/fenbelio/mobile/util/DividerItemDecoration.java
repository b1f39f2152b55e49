package com.fenbelio.mobile.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of one colour below each item of a vertical list (written from its callers: the content
 * controls, tag selection and notifications lists). The line starts insetStart pixels from the
 * list's left edge; the last item gets one only when drawAfterLast is set.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int heightPx;
    private final float insetStart;
    private final boolean drawAfterLast;

    public DividerItemDecoration(Context context, @ColorRes int colorRes, int heightPx, float insetStart,
                                 boolean drawAfterLast) {
        paint.setColor(ContextCompat.getColor(context, colorRes));
        this.heightPx = heightPx;
        this.insetStart = insetStart;
        this.drawAfterLast = drawAfterLast;
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return position != RecyclerView.NO_POSITION && (drawAfterLast || position < count - 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? heightPx : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        float left = parent.getPaddingLeft() + insetStart;
        float right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent)) {
                float top = child.getBottom() + child.getTranslationY();
                canvas.drawRect(left, top, right, top + heightPx, paint);
            }
        }
    }
}
