/*
 * Renders each UploadItemModel in the reorder list as an image. Rows are inflated from
 * reorder_item, and each bind loads the model's localUri through Glide into the holder's image
 * view. One listener and one corner radius are created per delegate and shared by all rows.
 */
package com.fenbelio.mobile.creation.reorder;

import android.content.Context;
import android.support.v7.widget.dj;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.i_2;
import com.bumptech.glide.load.resource.bitmap.d_2;
import com.bumptech.glide.load.resource.bitmap.e_2;
import com.c.a.a_2;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.creation.upload.UploadItemModel;
import com.fenbelio.mobile.imageloader.RoundCornerTransformation;
import com.fenbelio.mobile.util.GlideUtils$CrossFadeStringToBitmapRequestListener;
import com.fenbelio.mobile.util.UnitUtils;

import java.util.List;

/**
 * Adapter delegate for an image.
 */
public class ReorderItemAdapterDelegate extends a_2<List<Object>> {
    GlideUtils$CrossFadeStringToBitmapRequestListener glideListener;
    float cornerRadius;

    public ReorderItemAdapterDelegate(int viewType) {
        super(viewType);
        glideListener = new GlideUtils$CrossFadeStringToBitmapRequestListener();
        // 6dp is converted to pixels once here because it is reused on every bind.
        cornerRadius = UnitUtils.dpToPx(6);
    }

    @Override
    public boolean isForViewType(List<Object> items, int position) {
        return items.get(position) instanceof UploadItemModel;
    }

    @Override
    public dj onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reorder_item, parent, false);
        return new ReorderItemAdapterDelegate$ReorderItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(List<Object> items, int position, dj holder) {
        // The casts assume isForViewType matched an UploadItemModel and that the holder came from
        // onCreateViewHolder.
        UploadItemModel data = (UploadItemModel) items.get(position);
        ReorderItemAdapterDelegate$ReorderItemViewHolder itemHolder = (ReorderItemAdapterDelegate$ReorderItemViewHolder) holder;
        Context context = itemHolder.imageView.getContext();
        // The request gets the view's context, the item's localUri, the shared listener, a 0.75f
        // factor, the RESULT constant and two transformations: an e_2 and a
        // RoundCornerTransformation with cornerRadius in two slots and 0 in the other two.
        i_2.b(context)
                .a(data.localUri)
                .h()
                .a(glideListener)
                .a(0.75f)
                .a(com.bumptech.glide.load.b.e_2.RESULT)
                .a(new d_2[]{new e_2(context), new RoundCornerTransformation(context, true, cornerRadius, 0, cornerRadius, 0)})
                .a(itemHolder.imageView);
    }
}
