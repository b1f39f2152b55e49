package com.fenbelio.mobile.common.ui.view

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import android.util.AttributeSet
import android.view.MotionEvent
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.integration.webp.WebpBitmapFactory
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomViewTarget
import com.fenbelio.mobile.R
import com.fenbelio.mobile.util.CommentUtils
import com.fenbelio.mobile.util.WindowUtils
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import pl.droidsonroids.gif.GifImageView
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.integration.webp.decoder.WebpDownsampler
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifDrawableBuilder
import timber.log.Timber

/**
 * GIF Image View that sets its aspect ratio on load
 */
class AspectRatioGifImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GifImageView(context, attrs, defStyleAttr) {

    private var mAspectRatio = 0f
    private var sizeMultiplier = 0f
    var clipPath: Path? = null
    private var fixedWidth = false
    private var fixedHeight = false
    private var gifImageViewListener: GifImageViewListener? = null

    fun setGifImageViewListener(gifImageViewListener: GifImageViewListener?) {
        this.gifImageViewListener = gifImageViewListener
    }

    /**
     * Given a file path, retrieve the absolute path of that file
     *
     * @param filePath
     * @return the absolute file path
     */
    private fun getFileName(filePath: String): String? {
        val uri = Uri.parse(filePath)
        // For non-content URIs the path component is returned as it is. A content URI is resolved
        // through the MediaStore DATA column, and it falls back to this path when the query
        // returns no cursor.
        var fileName = uri.path
        if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            var cursor: Cursor? = null
            try {
                val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                cursor = context.contentResolver.query(uri, filePathColumn, null, null, null)
                cursor?.run {
                    val columnIndex = getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    moveToFirst()
                    fileName = getString(columnIndex)
                }
            } finally {
                // The cursor is closed even when a column lookup throws.
                cursor?.close()
            }
        }
        return fileName
    }

    override fun onDraw(canvas: Canvas) {
        if (clipPath != null) {
            // The clip is applied before super draws, so the image is drawn inside the path.
            canvas.clipPath(clipPath!!)
        }
        super.onDraw(canvas)
    }

    /**
     * Sets whether to use image's width or height as a fixed width or height. Calling this function
     * with true will force that dimension to calculate its maximum, and the other dimension to be calculated based on
     * aspect ratio. If neither are true, then the width of type wrap_content will be determined by the width measure spec
     *
     * @param fixedWidth  use image's width
     * @param fixedHeight use image's height
     */
    fun fixedDimension(fixedWidth: Boolean, fixedHeight: Boolean) {
        this.fixedWidth = fixedWidth
        this.fixedHeight = fixedHeight
    }

    /**
     * Give this view a size based on parameters set
     * If [.fixedWidth] and [.fixedHeight] is true, the height is capped by the view's max height, the width follows
     * from the ratio capped by the max width, and the height is then recalculated from that width
     */
    override fun onMeasure(widthSize: Int, heightSize: Int) {
        // mAspectRatio is height divided by width, and it stays 0 until a size is known. With 0,
        // every branch yields a measured height of 0.
        val newWidth: Int
        var newHeight: Int

        if (fixedWidth && fixedHeight) {
            newHeight = Math.min(MeasureSpec.getSize(heightSize), maxHeight)
            // Worked example with a height/width ratio of 0.5, a height spec of 800, maxHeight 600
            // and maxWidth 1080: the height becomes 600 and the width 600 / 0.5 = 1200, capped to
            // 1080. The height is then recomputed as 540, so the ratio still holds after the cap.
            newWidth = Math.min((newHeight / mAspectRatio).toInt(), maxWidth)
            // Now adjust the height based on new width
            newHeight = (newWidth * mAspectRatio).toInt()
        } else if (fixedWidth) {
            newWidth = Math.min(MeasureSpec.getSize(widthSize), maxWidth)
            newHeight = (newWidth * mAspectRatio).toInt()
        } else if (fixedHeight) {
            newHeight = Math.min(MeasureSpec.getSize(heightSize), maxHeight)
            newWidth = if (mAspectRatio > 0) (newHeight / mAspectRatio).toInt() else 0
        } else {
            newWidth = MeasureSpec.getSize(widthSize)
            newHeight = (newWidth * mAspectRatio).toInt()
        }

        setMeasuredDimension(newWidth, newHeight)
    }

    /**
     * Sets the aspect ratio for this view
     *
     * @param width
     * @param height
     */
    fun setAspectRatio(width: Int, height: Int) {
        // A width of 0 is ignored and the previous ratio is kept, which avoids a division by zero.
        // Example: 1920 x 1080 gives 1080 / 1920 = 0.5625.
        if (width != 0) {
            mAspectRatio = height.toFloat() / width
            // request a layout change because we know our size
            requestLayout()
        }
    }

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        // Reports the touch to the brand-safety touch detection
        DetectTouchUtils.viewOnTouch("pl.droidsonroids.gif", this, me)
        return super.dispatchTouchEvent(me)
    }

    /**
     * Overriding this in order to set the aspect ratio programmatically from the new image.
     */
    override fun setImageBitmap(bm: Bitmap?) {
        if (bm != null) {
            // The ratio is updated before the image is set, so the layout requested by
            // setAspectRatio uses the new size. A null bitmap keeps the previous ratio.
            resizeViewOnNewBitmapOrDrawable(bm.width, bm.height)
        }
        super.setImageBitmap(bm)
    }

    /**
     * Overriding this in order to set the aspect ratio programmatically from the new image.
     */
    override fun setImageDrawable(drawable: Drawable?) {
        if (drawable != null) {
            // A null drawable, such as the reset in setImageFile, leaves the ratio untouched.
            resizeViewOnNewBitmapOrDrawable(drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
        super.setImageDrawable(drawable)
    }

    /**
     * Sets the image view without additional information from external server.
     *
     * @param filePath           file path to the image
     * @param sizeMultiplier     If set to a value > 0, the request's size multiplier is set to this value
     * @param isGif              If the object at filePath is a gif, set this to true
     * @return Whether or not an image is successfully drawn in the view.
     */
    fun setImageFile(
        filePath: String,
        sizeMultiplier: Float,
        isGif: Boolean
    ): Boolean {
        // Setting image drawable to null to reset the view in case we're reusing this view
        setImageDrawable(null)
        // This must be stored before the load helpers run, because loadIntoContainer reads it.
        this.sizeMultiplier = sizeMultiplier
        // Retrieving image and calculating corresponding imageviews ratio based upon on file
        val bmOptions = BitmapFactory.Options()
        // Only the bounds are decoded, so no pixel memory is allocated. When the file cannot be
        // decoded, outWidth and outHeight stay non-positive, which the check below catches.
        bmOptions.inJustDecodeBounds = true
        val fileName = try {
            // This can throw, for example from getColumnIndexOrThrow when the column is absent.
            // The failure goes to the listener with no URI, and nothing is loaded.
            getFileName(filePath)
        } catch (ex: Exception) {
            gifImageViewListener?.onException(ex, null)
            return false
        }
        BitmapFactory.decodeFile(fileName, bmOptions)
        val width = bmOptions.outWidth
        val height = bmOptions.outHeight
        if (width <= 0 || height <= 0) {
            gifImageViewListener?.onException(Exception(), null)
            return false
        }
        // Setting imageview's image aspect ratio
        setAspectRatio(width, height)

        // Loads the correspond media
        if (isGif) {
            setImgurGifLinkHelper(filePath, width, height)
        } else {
            setImgurImageLinkHelper(filePath, width, height)
        }
        return true
    }

    /**
     * Loads the GIF at this link at its own size; the view takes its aspect ratio when it is shown.
     */
    fun setImgurGifLink(link: String) {
        setImageDrawable(null)
        setImgurGifLinkHelper(link, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
    }

    /**
     * Helper to set up gif and Uri objects during Gif load
     */
    private fun setImgurGifLinkHelper(
        filePath: String?,
        gifPathWidth: Int,
        gifPathHeight: Int
    ) {
        val correctedGifUri =
            CommentUtils.convertToGifLink(filePath!!).normalizeScheme()

        val builder =
            com.bumptech.glide.Glide.with(context)
                .`as`(ByteArray::class.java)
                .load(correctedGifUri)
                .listener(GifRequestListener(gifImageViewListener))
        loadIntoContainer(builder, gifPathWidth, gifPathHeight)
            .into(GifViewTarget(this))
    }

    /**
     * Helper to set up an image
     */
    private fun setImgurImageLinkHelper(
        filePath: String?,
        imageWidth: Int,
        imageHeight: Int
    ) {
        // Parse the file path into a Uri
        val correctedImageUri = Uri.parse(filePath)
            .normalizeScheme()
        // Use the WebP library's decoder instead of the system one
        WebpBitmapFactory.sUseSystemDecoder = false
        // The decoder flag set above is a static field, so it affects every later decode in the
        // process, not only this request.
        val request = com.bumptech.glide.Glide.with(context)
            .asBitmap()
        val builder = request
            .load(correctedImageUri)
            .listener(BitmapRequestListener(gifImageViewListener))
        loadIntoContainer(
            builder,
            imageWidth,
            imageHeight
        ).set(WebpDownsampler.USE_SYSTEM_DECODER, false)
            .into(this)
    }

    /**
     * Helper that applies the request options shared by the gif and image loads
     *
     * @param builder     The [RequestBuilder] GlideRequestBuilder
     * @param imageWidth  The content width
     * @param imageHeight The content height
     * @return glideRequestBuilder with the necessary options set
     */
    private fun <T> loadIntoContainer(
        builder: RequestBuilder<T>,
        imageWidth: Int,
        imageHeight: Int
    ): RequestBuilder<T> {
        var builder = builder
        var imageWidth = imageWidth
        var imageHeight = imageHeight
        // If a size multiplier is set, apply it to the request
        if (sizeMultiplier > 0) {
            builder = builder.apply(
                RequestOptions()
                    .sizeMultiplier(sizeMultiplier)
            )
        }
        // The maximum width allowed: the smaller of the view's max width and the device width
        val maxImageWidth = Math.min(
            maxWidth,
            WindowUtils.getDeviceWidthPx()
        )

        // Down-sample images wider than the maximum width, keeping the aspect ratio
        if (imageWidth > maxImageWidth) {
            // Worked example with a ratio of 0.5 and a maximum of 1080: a 2000-wide image is
            // requested at 1080 x 540. Smaller images keep their own size.
            imageHeight = (mAspectRatio * maxImageWidth).toInt()
            imageWidth = maxImageWidth
        }

        return builder.transition(GenericTransitionOptions.with(R.anim.fade_in))
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(imageWidth, imageHeight)
            )
    }

    /**
     * This is just a helper that resizes
     *
     * @param bitmapWidth
     * @param bitmapHeight
     */
    private fun resizeViewOnNewBitmapOrDrawable(
        bitmapWidth: Int,
        bitmapHeight: Int
    ) {
        var imageWidth = bitmapWidth
        var imageHeight = bitmapHeight
        val maxImageWidth = Math.min(maxWidth, WindowUtils.getDeviceWidthPx())
        if (imageWidth > maxImageWidth) {
            // When the width is clamped, the height comes from the new image's own ratio, so the
            // ratio set below matches the new image.
            imageHeight = (bitmapHeight.toFloat() * maxImageWidth / bitmapWidth).toInt()
            imageWidth = maxImageWidth
        }

        setAspectRatio(imageWidth, imageHeight)
    }

    /**
     * Target that builds a GIF drawable from the loaded bytes and sets it on the view
     */
    private inner class GifViewTarget(val view: GifImageView) : CustomViewTarget<GifImageView, ByteArray>(view) {

        override fun onResourceReady(
            resource: ByteArray,
            animation: Transition<in ByteArray>?
        ) {
            try {
                val old = view.drawable
                // The drawable currently on the view is handed to the builder only when it has the
                // expected GIF type; otherwise null is passed.
                val gifDrawable =
                    GifDrawableBuilder()
                        .with(old as? GifDrawable)
                        .from(resource)
                        .build()
                view.setImageDrawable(gifDrawable)
            } catch (exception: Exception) {
                // A decode failure is logged and reported to the listener. The view keeps whatever
                // drawable it had.
                Timber
                    .e(exception, "Failed to load gif with exception")
                gifImageViewListener?.onException(exception, null)
            }
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            // With no error drawable, the current image stays in place.
            if (errorDrawable != null) {
                view.setImageDrawable(errorDrawable)
            }
        }

        override fun onResourceCleared(placeholder: Drawable?) {
            if (placeholder != null) {
                view.setImageDrawable(placeholder)
            }
        }
    }

    private class BitmapRequestListener(private val listener: GifImageViewListener?) : RequestListener<Bitmap> {

        override fun onResourceReady(
            resource: Bitmap,
            model: Any,
            target: Target<Bitmap>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            listener?.onResourceReady()
            // Returning false lets Glide go on to deliver the resource to the target, so the view
            // still receives the bitmap.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>,
            isFirstResource: Boolean
        ): Boolean {
            // A null model is reported as the text "null".
            listener?.onException(e, model.toString())
            return false
        }
    }

    private class GifRequestListener(private val listener: GifImageViewListener?) : RequestListener<ByteArray> {

        override fun onResourceReady(
            resource: ByteArray,
            model: Any,
            target: Target<ByteArray>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            listener?.onResourceReady()
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<ByteArray>,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false lets Glide still pass the failure on to the target.
            listener?.onException(e, model.toString())
            return false
        }
    }

    /**
     * Implement this in order to track onResourceReady and onException
     */
    interface GifImageViewListener {
        fun onResourceReady()

        fun onException(
            exception: Exception?,
            failedUri: String?
        )
    }

    companion object {
        const val MAX_AUTOPLAY_MEDIA_SIZE = 10000000
    }
}
