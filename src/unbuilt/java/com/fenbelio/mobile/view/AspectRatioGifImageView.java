/*
 * Shows a still image or animated gif whose measured height follows a stored height-to-width
 * ratio. Content comes from a local file or content uri whose bounds are decoded first, or from an
 * image link whose model is fetched from ImgurApis and handled by RenderImageSubscriber. Each path
 * sets the ratio, then passes the link and a target size to a helper that builds a Glide request
 * through loadIntoContainer. Gif bytes go to GifViewTarget, which builds a new drawable from the
 * current one, while bitmap requests load straight into this view. mAspectRatio, sizeMultiplier
 * and the listener are shared by these paths, and the listener hears of each load's outcome
 * through the two request listener classes.
 */
package com.fenbelio.mobile.view;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;

import com.bumptech.glide.c_2;
import com.bumptech.glide.f.a.k_2;
import com.bumptech.glide.f.b.d_2;
import com.bumptech.glide.f.g_2;
import com.bumptech.glide.f.h_2;
import com.bumptech.glide.load.b.B;
import com.bumptech.glide.load.b.s;
import com.bumptech.glide.m_2;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.http.ImgurApis;
import com.fenbelio.mobile.imageloader.GlideApp;
import com.fenbelio.mobile.imageloader.GlideRequest;
import com.fenbelio.mobile.model.ImageItem;
import com.fenbelio.mobile.model.ImageItemResponse;
import com.fenbelio.mobile.util.CommentUtils;
import com.fenbelio.mobile.util.ImgurUrlUtils;
import com.fenbelio.mobile.util.RxUtils;

import m.C;
import m.E;

import n.a.b_2;

import pl.droidsonroids.gif.GifImageView;
import pl.droidsonroids.gif.e_2;
import pl.droidsonroids.gif.f_2;

/**
 * A custom ImageView that maintains the View's aspect ratio.
 * This ImageView also supports Glide and AndroidGIFDrawable for loading and rendering gifs.
 */
@SuppressWarnings("JavaDoc")
public class AspectRatioGifImageView extends GifImageView {
    /**
     * Height divided by width; 0 until setAspectRatio gets a non-zero width. onMeasure,
     * setImageBitmap, loadIntoContainer and RenderImageSubscriber derive one dimension from the
     * other with it.
     */
    private float mAspectRatio = 0f;
    /**
     * Set together with fixedHeight by fixedDimension; the pair picks which measure spec onMeasure
     * caps and uses as the base dimension.
     */
    private boolean fixedWidth;
    private boolean fixedHeight;
    private Path clipPath;
    /**
     * Stored by setImageFile and applied in loadIntoContainer only when above zero; the link
     * setters keep whatever value an earlier setImageFile call stored.
     */
    private float sizeMultiplier;
    private GifImageViewListener gifImageViewListener;
    /**
     * Handle of the latest model fetch, kept so a new link request or detaching from the window
     * can release it.
     */
    private E imageItemFetchSub;

    private static final int MAX_MEDIA_SIZE = 10000000; // 10mb

    public AspectRatioGifImageView(Context context) {
        super(context);
    }

    public AspectRatioGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioGifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Resolves a uri string to a path BitmapFactory can read: for the content scheme it reads the
     * MediaStore DATA column of the first row, otherwise, or when the query returns no cursor, it
     * keeps the uri's path part. getColumnIndexOrThrow throws when the column is missing, which
     * setImageFile catches.
     */
    private String getFileName(String fileUriString) {
        String filePath;
        Uri fileUri = Uri.parse(fileUriString);
        filePath = fileUri.getPath();
        if ("content".equals(fileUri.getScheme())) {
            Cursor cursor = null;
            try {
                String[] proj = {MediaStore.Images.ImageColumns.DATA};
                cursor = getContext().getContentResolver().query(fileUri, proj, null, null, null);
                if (cursor != null) {
                    int column_index = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                    cursor.moveToFirst();
                    filePath = cursor.getString(column_index);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return filePath;
    }

    /**
     * Applies shared options to either request type: the size multiplier when positive, a fade-in
     * transition, and an override to the target size. Example: maxWidth 2000 against a view max
     * width of 1000 with a ratio of 0.5 gives an override of 1000 by 500.
     */
    private m_2 loadIntoContainer(m_2 requestBuilder, int maxWidth, int maxHeight) {
        if (sizeMultiplier > 0f) {
            requestBuilder = requestBuilder.apply(new h_2().sizeMultiplier(sizeMultiplier));
        }

        // Capping the width recomputes the height from mAspectRatio instead of scaling the passed
        // height, so callers must set the ratio before calling.
        if (maxWidth > getMaxWidth()) {
            maxWidth = getMaxWidth();
            maxHeight = (int) (maxWidth * mAspectRatio);
        }

        requestBuilder = requestBuilder.transition(c_2.b(R.anim.glide_fade_in));

        return requestBuilder
                .apply(new h_2()
                        .diskCacheStrategy(s.a)
                        .override(maxWidth, maxHeight)
                );
    }

    /**
     * Loads the link's gif form as raw bytes so GifViewTarget can build the animated drawable
     * itself; load outcomes reach the view listener through GifRequestListener.
     */
    private void setImgurGifLinkHelper(String link, int maxWidth, int maxHeight) {
        Uri imgUri = CommentUtils.convertToGifLink(link);
        // normalizeScheme lowercases the scheme so an upper-case scheme is handled like a
        // lower-case one.
        imgUri = imgUri.normalizeScheme();

        GlideRequest<byte[]> gifRequest = GlideApp.with(getContext())
                .as(byte[].class).load(imgUri).listener(new GifRequestListener(gifImageViewListener));

        loadIntoContainer(gifRequest, maxWidth, maxHeight).into(new GifViewTarget(this));
    }

    private void setImgurImageLinkHelper(String link, int maxWidth, int maxHeight) {
        Uri imgUri = Uri.parse(link);
        imgUri = imgUri.normalizeScheme();

        GlideRequest<Bitmap> bitmapRequest = GlideApp.with(getContext())
                .asBitmap().load(imgUri).listener(new BitmapRequestListener(gifImageViewListener));

        loadIntoContainer(bitmapRequest, maxWidth, maxHeight).into(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RxUtils.safeUnsubscribe(imageItemFetchSub);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip has to be applied before super draws the drawable; setClipPath does not
        // invalidate, so a new path shows on the next draw.
        if (clipPath != null) {
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }

    /**
     * Uses only the spec sizes, not their modes.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;

        // Height is capped first, width derived and capped, then height derived again so a width
        // cap keeps the ratio. Example: ratio 0.5, height spec 600, max width 1000 gives width
        // 1200 capped to 1000 and height 500.
        if (fixedWidth && fixedHeight) {
            height = Math.min(MeasureSpec.getSize(heightMeasureSpec), getMaxHeight());
            width = Math.min((int) (height / mAspectRatio), getMaxWidth());
            height = (int) (width * mAspectRatio);
        } else if (fixedWidth) {
            width = Math.min(MeasureSpec.getSize(widthMeasureSpec), getMaxWidth());
            height = (int) (width * mAspectRatio);
        } else if (fixedHeight) {
            height = Math.min(MeasureSpec.getSize(heightMeasureSpec), getMaxHeight());
            width = (int) (height / mAspectRatio);
        } else {
            width = MeasureSpec.getSize(widthMeasureSpec);
            height = (int) (width * mAspectRatio);
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            // For an over-wide bitmap, h comes from the ratio already stored rather than the
            // bitmap's height, so the ratio stays as it was; otherwise it follows the bitmap, e.g.
            // 400 by 300 gives 0.75.
            if (w > getMaxWidth()) {
                w = getMaxWidth();
                h = (int) (w * mAspectRatio);
            }
            setAspectRatio(w, h);
        }
        super.setImageBitmap(bitmap);
    }

    public void fixedDimension(boolean width, boolean height) {
        fixedWidth = width;
        fixedHeight = height;
    }

    public Path getClipPath() {
        return clipPath;
    }

    /**
     * Changes this view's aspect ratio, which will cause a {@link #requestLayout()} to be triggered.
     *
     * @param width  the width of the view
     * @param height the height of the view
     */
    public void setAspectRatio(int width, int height) {
        // A zero width would make the float division infinite or undefined, so the old ratio is
        // kept and no layout is requested.
        if (width == 0) {
            return;
        }
        mAspectRatio = height / (float) width;
        requestLayout();
    }

    public void setClipPath(Path clipPath) {
        this.clipPath = clipPath;
    }

    public void setGifImageViewListener(GifImageViewListener listener) {
        gifImageViewListener = listener;
    }

    /**
     * Loads a local file or content uri, sized from the file's decoded bounds.
     *
     * @param filePath       path or uri of the file to show
     * @param sizeMultiplier 0 < x <= 1
     * @param isGif          whether to load the file as an animated gif
     * @return false if the file could not be resolved or its bounds could not be read
     */
    public boolean setImageFile(String filePath, float sizeMultiplier, boolean isGif) {
        // Clears the current image before the new one loads.
        this.setImageDrawable(null);
        this.sizeMultiplier = sizeMultiplier;
        int width, height;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded, filling outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        String fileName;
        try {
            fileName = getFileName(filePath);
        } catch (Exception e) {
            if (gifImageViewListener != null) {
                gifImageViewListener.onException(e, null);
            }
            return false;
        }
        BitmapFactory.decodeFile(fileName, options);
        width = options.outWidth;
        height = options.outHeight;
        // A failed decode leaves non-positive dimensions, reported as a plain exception with a
        // null model.
        if (width > 0 && height > 0) {
            setAspectRatio(width, height);
            if (isGif) {
                // The original filePath, not the resolved file name, is passed on, with the
                // decoded size as the override.
                setImgurGifLinkHelper(filePath, width, height);
            } else {
                setImgurImageLinkHelper(filePath, width, height);
            }
        } else {
            if (gifImageViewListener != null) {
                gifImageViewListener.onException(new Exception(), null);
            }
            return false;
        }

        return true;
    }

    /**
     * Fetches the image model for the link and loads it as a gif if it is animated.
     * Gifs larger than {@link #MAX_MEDIA_SIZE} are not loaded; the listener gets an exception instead.
     *
     * @param imgurLink
     */
    public void setImgurGifLink(String imgurLink) {
        setImageDrawable(null);
        String hash = ImgurUrlUtils.getHashFromUrl(imgurLink);

        RenderImageSubscriber subscriber = new RenderImageSubscriber(imgurLink, true);
        // The earlier handle is passed to RxUtils.safeUnsubscribe before the field is replaced, so
        // the field holds only the newest fetch.
        RxUtils.safeUnsubscribe(imageItemFetchSub);
        imageItemFetchSub = ImgurApis.getApi().imageItem(hash)
                .compose(RxUtils.<ImageItemResponse>applyApiRequestSchedulers())
                .toSingle()
                .a(subscriber);
    }

    /**
     * Same flow as setImgurGifLink, but the result is always loaded as a bitmap and its width is
     * capped to maxWidth.
     */
    public void setImgurImageLink(String imgurLink, int maxWidth) {
        setImageDrawable(null);
        String hash = ImgurUrlUtils.getHashFromUrl(imgurLink);
        RenderImageSubscriber subscriber = new RenderImageSubscriber(imgurLink, false, maxWidth);
        RxUtils.safeUnsubscribe(imageItemFetchSub);
        imageItemFetchSub = ImgurApis.getApi().imageItem(hash)
                .compose(RxUtils.<ImageItemResponse>applyApiRequestSchedulers())
                .toSingle()
                .a(subscriber);

    }

    public interface GifImageViewListener {
        void onResourceReady();
        void onException(Exception e, String model);
    }

    /**
     * Receives the fetched model for one link; isGif and maxWidth choose the helper and target
     * size, with maxWidth -1 meaning no cap.
     */
    class RenderImageSubscriber extends C<ImageItemResponse> {
        private String url;
        private boolean isGif;
        private int maxWidth;

        RenderImageSubscriber(String url, boolean isGif) {
            this.url = url;
            this.isGif = isGif;
            this.maxWidth = -1;
        }

        RenderImageSubscriber(String url, boolean isGif, int maxWidth) {
            this.url = url;
            this.isGif = isGif;
            this.maxWidth = maxWidth;
        }

        @Override
        public void onError(Throwable e) {
            b_2.a(e, "Failed to fetch image model from API for link %s", url);
        }

        @Override
        public void onSuccess(ImageItemResponse imageItemResponse) {
            ImageItem item = imageItemResponse.getData();
            // The size limit applies only to gif requests; an oversized gif is not loaded and the
            // listener gets the link as the model.
            if (isGif && item.getSize() > MAX_MEDIA_SIZE) {
                if (gifImageViewListener != null) {
                    gifImageViewListener.onException(new Exception(), url);
                }
                return;
            }

            setAspectRatio(item.getWidth(), item.getHeight());
            int width;
            // Example: a 2000 by 1000 item with maxWidth 800 sets ratio 0.5 and loads at 800 by
            // 400; with maxWidth -1 it loads at 2000 by 1000.
            if (maxWidth >= 0) {
                width = item.getWidth() > maxWidth ? maxWidth : item.getWidth();
            } else {
                width = item.getWidth();
            }
            int height = Math.round(width * mAspectRatio);
            // A gif request whose item is not animated falls back to the bitmap path.
            if (isGif && item.isAnimated()) {
                setImgurGifLinkHelper(url, width, height);
            } else {
                setImgurImageLinkHelper(url, width, height);
            }
        }
    }

    private class GifViewTarget extends com.bumptech.glide.f.a.m_2<GifImageView, byte[]> {
        public GifViewTarget(GifImageView view) {
            super(view);
        }

        /**
         * Builds a new drawable from the downloaded bytes, seeded from the view's current
         * drawable, and swaps it in; any exception, including a failed cast, is caught and leaves
         * the view's drawable unchanged.
         */
        @Override
        public void onResourceReady(byte[] resource, d_2<? super byte[]> transition) {
            try {
                // copy old gif properties to the new gif
                e_2 oldGif = (e_2) view.getDrawable();
                f_2 gifBuilder = new f_2();
                // set up the new gif with old gif properties
                gifBuilder.a(oldGif);
                gifBuilder.a(resource);

                e_2 newGif = gifBuilder.a();
                view.setImageDrawable(newGif);
            } catch (Exception e) {
                b_2.b("Failed to load gif with exception: %s", e);
            }
        }
    }

    /**
     * Relays gif load outcomes to the view's listener and returns false from both callbacks;
     * String.valueOf turns a null model into the text "null".
     */
    private static class GifRequestListener implements g_2<byte[]> {
        private GifImageViewListener listener;

        GifRequestListener(GifImageViewListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean onLoadFailed(B e, Object model, k_2<byte[]> target, boolean isFirstResource) {
            if (listener != null) {
                listener.onException(e, String.valueOf(model));
            }
            return false;
        }

        @Override
        public boolean onResourceReady(byte[] resource,
                                       Object model, k_2<byte[]> target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {
            if (listener != null) {
                listener.onResourceReady();
            }
            return false;
        }
    }

    /**
     * Same relay as GifRequestListener, for bitmap requests.
     */
    private static class BitmapRequestListener implements g_2<Bitmap> {
        private GifImageViewListener listener;

        BitmapRequestListener(GifImageViewListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean onLoadFailed(B e, Object model, k_2<Bitmap> target, boolean isFirstResource) {
            if (listener != null) {
                listener.onException(e, String.valueOf(model));
            }
            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource,
                                       Object model, k_2<Bitmap> target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {
            if (listener != null) {
                listener.onResourceReady();
            }
            return false;
        }
    }

}
