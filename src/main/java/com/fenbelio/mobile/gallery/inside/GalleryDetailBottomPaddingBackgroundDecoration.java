/*
 * When the adapter's last item is fully visible, fills the area from that item's bottom edge down
 * to the parent's bottom with a tngDarkGrey rectangle. This colours the space below the final
 * item. Because it draws in onDraw, the fill goes beneath the item views.
 */
package com.fenbelio.mobile.gallery.inside;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.ResourceUtils;

public class GalleryDetailBottomPaddingBackgroundDecoration extends RecyclerView.ItemDecoration {

    LinearLayoutManager layoutManager;
    GalleryDetail2Adapter adapter;

    Paint bottomRectPaint;

    public GalleryDetailBottomPaddingBackgroundDecoration(LinearLayoutManager layoutManager, GalleryDetail2Adapter adapter) {
        this.layoutManager = layoutManager;
        this.adapter = adapter;

        bottomRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bottomRectPaint.setColor(ResourceUtils.getColor(R.color.tngDarkGrey));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int lastIndex = adapter.getItemCount()-1;
        int lastCompletelyVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
        // An empty adapter makes lastIndex -1, so nothing is drawn. While the last item is only
        // partly visible, nothing is drawn either.
        if (lastIndex >= 0 && lastCompletelyVisiblePosition == lastIndex) {
            View lastVisibleView = layoutManager.findViewByPosition(lastCompletelyVisiblePosition);
            c.drawRect(0, lastVisibleView.getBottom(), parent.getWidth(), parent.getHeight(), bottomRectPaint);
        }
    }

}
