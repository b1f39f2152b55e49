/*
 * Performs the view lookups behind the holder's @BindView fields and clears them again on unbind.
 * The constructor assigns each field from the source view; unbind nulls them all and drops the
 * target, so it can succeed only once.
 */
package com.fenbelio.mobile.gallery.inside;

import android.view.TextureView;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.FitWidthImageView;
import com.fenbelio.mobile.common.ui.view.FitWidthSubsamplingScaleImageView;

public class GalleryDetail2ImageViewHolder_ViewBinding<T extends GalleryDetail2ImageViewHolder> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  public GalleryDetail2ImageViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups throw if the id is missing or the view has a different type, so the layout
    // must contain the image, the three stubs, the text frame and both text views.
    target.image = finder.findRequiredViewAsType(source, R.id.imageView_detail_image, "field 'image'", FitWidthImageView.class);
    target.tiledImageStub = finder.findRequiredViewAsType(source, R.id.stub_detail_tiledimage, "field 'tiledImageStub'", ViewStub.class);
    // Optional lookups yield null when the id is absent; these views sit inside stubs, so they
    // stay null until a delegate inflates the stub and assigns them.
    target.tiledImage = finder.findOptionalViewAsType(source, R.id.imageView_detail_tiledimage, "field 'tiledImage'", FitWidthSubsamplingScaleImageView.class);
    target.video = finder.findOptionalViewAsType(source, R.id.textureView_detail_video, "field 'video'", TextureView.class);
    target.videoExtrasStub = finder.findRequiredViewAsType(source, R.id.stub_detail_video_extras, "field 'videoExtrasStub'", ViewStub.class);
    target.videoProgress = finder.findOptionalViewAsType(source, R.id.spinner_detail_video_progress, "field 'videoProgress'", ProgressBar.class);
    target.gifTag = finder.findOptionalViewAsType(source, R.id.imageView_detail_gif, "field 'gifTag'", ImageView.class);
    target.videoStub = finder.findRequiredViewAsType(source, R.id.stub_detail_video, "field 'videoStub'", ViewStub.class);
    target.textFrame = finder.findRequiredViewAsType(source, R.id.layout_detail_text_frame, "field 'textFrame'", ViewGroup.class);
    target.title = finder.findRequiredViewAsType(source, R.id.textView_detail2_title, "field 'title'", TextView.class);
    target.description = finder.findRequiredViewAsType(source, R.id.textView_detail_description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.tiledImageStub = null;
    target.tiledImage = null;
    target.video = null;
    target.videoExtrasStub = null;
    target.videoProgress = null;
    target.gifTag = null;
    target.videoStub = null;
    target.textFrame = null;
    target.title = null;
    target.description = null;

    this.target = null;
  }
}
