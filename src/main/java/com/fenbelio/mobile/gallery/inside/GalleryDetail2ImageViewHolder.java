/*
 * Holds the views of one gallery detail item and sends every touch on the item through a gesture
 * detector. The constructor binds the layout's views, then wraps the given click listener in a
 * GalleryDetailGestureListener that a GestureDetector drives. Each adapter delegate creates these
 * holders, fills in the views that live inside stubs, and calls bind on every bind so the listener
 * always has the current item and position.
 */
package com.fenbelio.mobile.gallery.inside;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.gallery.inside.models.ImageViewModel;
import com.fenbelio.mobile.common.ui.view.FitWidthImageView;
import com.fenbelio.mobile.common.ui.view.FitWidthSubsamplingScaleImageView;

public class GalleryDetail2ImageViewHolder extends RecyclerView.ViewHolder {

    GestureDetector gestureDetector;

    /**
     * Fields are package-private so the delegates in this package can assign views found inside
     * inflated stubs after construction.
     */
    @BindView(R.id.imageView_detail_image)
    FitWidthImageView image;

    @BindView(R.id.stub_detail_tiledimage)
    ViewStub tiledImageStub;
    @BindView(R.id.imageView_detail_tiledimage)
    FitWidthSubsamplingScaleImageView tiledImage;

    @BindView(R.id.textureView_detail_video)
    TextureView video;
    @BindView(R.id.stub_detail_video_extras)
    ViewStub videoExtrasStub;
    @BindView(R.id.spinner_detail_video_progress)
    ProgressBar videoProgress;
    @BindView(R.id.imageView_detail_gif)
    ImageView gifTag;

    @BindView(R.id.stub_detail_video)
    ViewStub videoStub;

    @BindView(R.id.layout_detail_text_frame)
    ViewGroup textFrame;

    @BindView(R.id.textView_detail2_title)
    TextView title;
    @BindView(R.id.textView_detail_description)
    TextView description;

    private GalleryDetailGestureListener galleryDetailGestureListener;


    GalleryDetail2ImageViewHolder(View itemView, GalleryDetailGestureListener.GalleryDetailImageClickListener listener) {
        super(itemView);

        // Must run first: it assigns the view fields and throws if a required view is missing from
        // the layout.
        ButterKnife.bind(this, itemView);

        galleryDetailGestureListener = new GalleryDetailGestureListener(listener);
        gestureDetector = new GestureDetector(itemView.getContext(), galleryDetailGestureListener);

        itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector's return value tells the framework whether this touch was consumed.
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Called on every bind because a recycled holder keeps its gesture listener; the listener gets
     * a fresh ImageViewModel and the new position each time.
     */
    public void bind(ImageItem imageItem, int position) {
        galleryDetailGestureListener.bind(new ImageViewModel(imageItem), position);
    }
}
