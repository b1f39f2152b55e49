/*
 * Keeps the views of one gallery item (title, description, plain, tiled and video surfaces, GIF
 * tag, corner progress bar and divider views) so callers reach them without repeated lookups. The
 * constructor stores the root view and has ButterKnife fill each @Bind field from it by resource
 * id.
 */
package com.fenbelio.mobile.gallery.inside;

import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.FitWidthImageView;
import com.fenbelio.mobile.common.ui.view.FitWidthSubsamplingScaleImageView;

/**
 * Holds the view references for images, GIFs and videos inside a gallery
 */
public class GalleryInsideImageViewHolder {

    /**
     * Fields stay package-private because the binder assigns them directly, as in target.title =
     * ....
     */
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.image_container)
    ViewGroup imageContainer;
    @Bind(R.id.image_container_outer)
    ViewGroup imageContainerOuter;
    @Bind(R.id.image)
    FitWidthImageView image;
    @Bind(R.id.tiled_image)
    FitWidthSubsamplingScaleImageView tiledImage;
    @Bind(R.id.gif_tag)
    ImageView gifTag;
    @Bind(R.id.video)
    TextureView video;
    @Bind(R.id.progress_corner)
    ProgressBar progressBarCorner;
    @Bind(R.id.description)
    TextView description;
    @Bind(R.id.image_divider_space)
    View galleryImageDividerSpace;
    @Bind(R.id.image_divider_top)
    View galleryImageDividerTop;
    @Bind(R.id.image_divider_bottom)
    View galleryImageDividerBottom;
    View root;

    /**
     * The root must contain every bound id, since the binding uses required lookups for each
     * field.
     */
    GalleryInsideImageViewHolder(final View root) {
        this.root = root;
        ButterKnife.bind(this, root);
    }
}
