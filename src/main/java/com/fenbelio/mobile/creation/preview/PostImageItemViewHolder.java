/*
 * Recycler row for one image of an existing post. It shows the picture either as a Glide-loaded
 * image or as a tiled, subsampled image, with an editable description below. The view type, fixed
 * at construction, decides which of the two image views is visible and which loader bind() uses.
 * bind() also resubscribes to description edits and reports them to the PostImageItemListener with
 * the current adapter position.
 */
package com.fenbelio.mobile.creation.preview;

import android.net.Uri;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.imageloader.GlideApp;
import com.fenbelio.mobile.common.ui.view.FitWidthImageView;
import com.fenbelio.mobile.common.ui.view.FitWidthSubsamplingScaleImageView;
import com.fenbelio.mobile.gallery.inside.TiledImageFetcher;
import com.fenbelio.mobile.gallery.inside.models.ImageViewModel;
import com.fenbelio.mobile.util.RxUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.jakewharton.rxbinding4.widget.RxTextView;
import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Consumer;

import timber.log.Timber;

/**
 * View class for image items (static and tiled).
 */
public class PostImageItemViewHolder extends RecyclerView.ViewHolder implements PostItemsAdapter.Bindable {
    /**
     * Decoded once from the adapter's ordinal; types other than TILED, STATIC and VIDEO leave both
     * image views as inflated.
     */
    private PostItemsAdapter.ViewType viewType;
    private FitWidthImageView image;
    private FitWidthSubsamplingScaleImageView tiledImage;
    private EditText descEd;
    private PostImageItemListener listener;
    private TiledImageFetcher tiledImageFetcher;
    /**
     * Replaced on every bind so that only the current item's edits are reported.
     */
    private Disposable saveDescSub;

    public PostImageItemViewHolder(View itemView, TiledImageFetcher tiledImageFetcher, int viewTypeOrdinal, PostImageItemListener listener) {
        super(itemView);
        this.listener = listener;
        descEd = (EditText) itemView.findViewById(R.id.desc_ed);
        ViewStub stub = (ViewStub) itemView.findViewById(R.id.stub_staticimage);
        // image and tiledImage are set only when the layout has this stub, and the init and bind
        // methods dereference them for TILED, STATIC and VIDEO, so those layouts need the stub.
        if(stub!=null) {
            View inlined = stub.inflate();
            image = (FitWidthImageView) inlined.findViewById(R.id.image);
            tiledImage=(FitWidthSubsamplingScaleImageView) inlined.findViewById(R.id.tiled_image);
        }
        this.tiledImageFetcher = tiledImageFetcher;
        viewType = PostItemsAdapter.ViewType.fromOrdinal(viewTypeOrdinal);
        if (viewType == PostItemsAdapter.ViewType.TILED) {
            initTiledItem();
        } else if(viewType == PostItemsAdapter.ViewType.STATIC || viewType == PostItemsAdapter.ViewType.VIDEO)
        {
            initStaticItem();
        }
    }

    private void bindImage(float aspectRatio, Uri imageUri) {
        image.setAspectRatio(aspectRatio);
        // Caches both source and transformed data on disk and shows a placeholder while loading.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.gallery_detail_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL);
        GlideApp.with(image.getContext()).load(imageUri)
                .apply(options).transition(com.bumptech.glide.GenericTransitionOptions.with(R.anim.glide_fade_in)).into(image);
    }

    private void bindTiledImage(float aspectRatio, int width, Uri imageUri, TiledImageFetcher fetcher) {
        tiledImage.setAspectRatio(aspectRatio, width);
        // The Uri is stored as a tag so the asynchronous callback can tell whether this holder has
        // since been bound to a different image.
        tiledImage.setTag(R.id.tiled_image, imageUri);
        fetcher.fetch(imageUri, new TiledImageFetcher.ImageReadyCallback() {
            @Override
            public void onImageReady(ImageSource imageSource) {
                // Drops a result that arrives after a rebind to another Uri, which would otherwise
                // put the wrong image into a recycled row.
                if (imageUri.equals(tiledImage.getTag(R.id.tiled_image))) {
                    tiledImage.setImage(imageSource);
                }
            }
        });
    }

    private float getAspectRatio(ImageItem imageItem) {
        // Height over width: a 800 wide, 600 high image gives 600 / 800 = 0.75.
        return ((float) imageItem.getHeight()) / imageItem.getWidth();
    }

    private void initStaticItem() {
        tiledImage.setVisibility(View.GONE);
        image.setVisibility(View.VISIBLE);
    }

    private void initTiledItem() {
        tiledImage.setVisibility(View.VISIBLE);
        image.setVisibility(View.GONE);
        tiledImage.setEnabled(false);
    }

    @Override
    public void bind(Object item, boolean disabled) {
        if (!(item instanceof ImageViewModel)) {
            return;
        }

        // Disposing first stops a recycled holder from reporting edits against the item it showed
        // before.
        RxUtils.safeDispose(saveDescSub);
        // skip(2) drops the first two events; the subscription is made before setText below, so
        // the text written by bind is dropped rather than reported as a user edit.
        saveDescSub = RxTextView.afterTextChangeEvents(descEd).skip(2)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void accept(TextViewAfterTextChangeEvent event) {
                        if (listener != null) {
                            String newText = String.valueOf(event.getEditable());
                            // The position is read when the edit happens rather than at bind time,
                            // so it follows moves in the adapter.
                            listener.onDescriptionUpdate(descEd, getAdapterPosition(), newText);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Timber.e(throwable, "Failed to observe post item description changes");
                    }
                });

        ImageViewModel imageViewModel = (ImageViewModel) item;
        ImageItem imageItem = imageViewModel.getImageItem();
        int position = getAdapterPosition();
        // An item without an ImageItem leaves the previous description and image on screen.
        if (imageItem != null) {
            String desc = imageItem.getDescription();
            descEd.setText(desc);
            descEd.setEnabled(!disabled);
            float aspectRatio = getAspectRatio(imageItem);
            Uri imageUri = imageItem.getGalleryInsideImageUri(position, true);
            // TILED rows also pass the pixel width so the tiled view can size itself; STATIC and
            // VIDEO both load through Glide.
            switch (viewType) {
                case TILED:
                    bindTiledImage(aspectRatio, imageItem.getWidth(), imageUri, tiledImageFetcher);
                    break;
                case STATIC:
                case VIDEO:
                    bindImage(aspectRatio, imageUri);
                    break;
            }
        }
    }

    public interface PostImageItemListener {
        void onDescriptionUpdate(EditText descEd, int position, String desc);
    }
}
