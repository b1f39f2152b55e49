/*
 * ButterKnife binder for GalleryInsideImageViewHolder. bind looks up each id in the source, casts
 * the view to the field's declared type and stores it on the target, then returns an Unbinder.
 * Calling that Unbinder nulls the same twelve fields through unbind, so the holder stops
 * referencing the views.
 */
package com.fenbelio.mobile.gallery.inside;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenbelio.mobile.R;

/**
 * The type bound lets any subclass of the holder use this binder, since only the inherited fields
 * are touched.
 */
public class GalleryInsideImageViewHolder_ViewBinder<T extends com.fenbelio.mobile.gallery.inside.GalleryInsideImageViewHolder> implements ViewBinder<T> {
    @Override 
    public Unbinder bind(final Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required and carries a field description, so a layout missing the id
        // fails here with that field named instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        // castView checks the found view against the given class, so a layout that declares a
        // different widget type for this id fails at bind time.
        target.title = finder.castView(view, R.id.title, "field 'title'", android.widget.TextView.class);
        view = finder.findRequiredView(source, R.id.image_container, "field 'imageContainer'");
        target.imageContainer = finder.castView(view, R.id.image_container, "field 'imageContainer'", android.view.ViewGroup.class);
        view = finder.findRequiredView(source, R.id.image_container_outer, "field 'imageContainerOuter'");
        target.imageContainerOuter = finder.castView(view, R.id.image_container_outer, "field 'imageContainerOuter'", android.view.ViewGroup.class);
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'", com.fenbelio.mobile.common.ui.view.FitWidthImageView.class);
        view = finder.findRequiredView(source, R.id.tiled_image, "field 'tiledImage'");
        target.tiledImage = finder.castView(view, R.id.tiled_image, "field 'tiledImage'", com.fenbelio.mobile.common.ui.view.FitWidthSubsamplingScaleImageView.class);
        view = finder.findRequiredView(source, R.id.gif_tag, "field 'gifTag'");
        target.gifTag = finder.castView(view, R.id.gif_tag, "field 'gifTag'", android.widget.ImageView.class);
        view = finder.findRequiredView(source, R.id.video, "field 'video'");
        target.video = finder.castView(view, R.id.video, "field 'video'", android.view.TextureView.class);
        view = finder.findRequiredView(source, R.id.progress_corner, "field 'progressBarCorner'");
        target.progressBarCorner = finder.castView(view, R.id.progress_corner, "field 'progressBarCorner'", android.widget.ProgressBar.class);
        view = finder.findRequiredView(source, R.id.description, "field 'description'");
        target.description = finder.castView(view, R.id.description, "field 'description'", android.widget.TextView.class);
        // The divider fields are declared as plain View, so the found view is assigned without a
        // cast.
        view = finder.findRequiredView(source, R.id.image_divider_space, "field 'galleryImageDividerSpace'");
        target.galleryImageDividerSpace = view;
        view = finder.findRequiredView(source, R.id.image_divider_top, "field 'galleryImageDividerTop'");
        target.galleryImageDividerTop = view;
        view = finder.findRequiredView(source, R.id.image_divider_bottom, "field 'galleryImageDividerBottom'");
        target.galleryImageDividerBottom = view;
        // The returned Unbinder captures the target, so a later unbind clears the fields of this
        // same holder.
        return new Unbinder() {
            @Override public void unbind() {
                GalleryInsideImageViewHolder_ViewBinder.this.unbind(target);
            }
        };
    }

    /**
     * Nulls every field that bind set, in the same order; the holder's root field is left as it
     * is.
     */
    public void unbind(T target) {
        target.title = null;
        target.imageContainer = null;
        target.imageContainerOuter = null;
        target.image = null;
        target.tiledImage = null;
        target.gifTag = null;
        target.video = null;
        target.progressBarCorner = null;
        target.description = null;
        target.galleryImageDividerSpace = null;
        target.galleryImageDividerTop = null;
        target.galleryImageDividerBottom = null;
    }
}
