package com.fenbelio.mobile.gallery.grid.event;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder;
import com.fenbelio.mobile.util.WindowUtils;

/**
 * A header that draws its background image scaled to the device width through an image matrix.
 * bind does nothing.
 */
public class EventHeaderViewHolder extends BaseViewHolder<Void> implements View.OnClickListener {
    // Pixel width/height of the event header background image.
    private static final int APRIL_FOOLS_2018_HEADER_BG_WIDTH_PIXELS = 1024;
    private static final int APRIL_FOOLS_2018_HEADER_BG_HEIGHT_PIXELS = 410;

    AppCompatImageView imageView;
    HeaderClickListener headerClickListener;

    public EventHeaderViewHolder(View view, HeaderClickListener headerClickListener) {
        super(view);
        this.headerClickListener = headerClickListener;
        view.setId(R.id.grid_event_header);
        view.setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.c_2) {
            ((StaggeredGridLayoutManager.c_2) layoutParams).f(true);
        }

        imageView = (AppCompatImageView) view.findViewById(R.id.background_iv);

        // scale the matrix to the proper size of the device
        Matrix mat = new Matrix();
        int deviceWidth = WindowUtils.getDeviceWidthPx();
        int deviceHeight = view.getContext().getResources().getDimensionPixelSize(R.dimen.event_header_height);

        // The scale fits the image width to the device: 1080 px gives a scale of about 1.055 and a
        // scaled height of about 432 px.
        float scale = deviceWidth / (float) APRIL_FOOLS_2018_HEADER_BG_WIDTH_PIXELS;

        // Set up initial scaling from the top-left corner.
        mat.setScale((float) scale, (float) scale, 0, 0);

        // Height of the background image after the forced scale, based on its known original size.
        int scaledBackgroundImageHeight = (int) (scale * APRIL_FOOLS_2018_HEADER_BG_HEIGHT_PIXELS);

        // we have to re-center the view to account for the scalings.
        float widthShift = 0;
        float heightShift;

        // account for whether or not the header's height is taller than the scaled background image.
        int heightDifference = deviceHeight - scaledBackgroundImageHeight;
        // Both branches give minus the absolute difference, so the shift is never positive. With a
        // 500 px header and a 432 px image the shift is -68; with a 300 px header it is -132.
        heightShift = scaledBackgroundImageHeight < deviceHeight ? -heightDifference : heightDifference;

        mat.postTranslate(widthShift, heightShift);
        imageView.setImageMatrix(mat);
    }

    @Override
    public void onClick(View v) {
        headerClickListener.onHeaderClick();
    }

    @Override
    public void bind(Void obj) {
        // Do nothing.
    }

}
