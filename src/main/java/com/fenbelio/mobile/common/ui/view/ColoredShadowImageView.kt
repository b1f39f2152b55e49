/*
 * Shows a drawable resource over a blurred, colored shadow and keeps the rendered result on disk
 * so it is built once per set of parameters. Attaching to a window or calling setCSIVDrawable
 * starts setBitmap. setBitmap looks for the cached file on an IO thread. On a miss it runs
 * generateShadowBitmap, passes the result to cacheBitmap, and sets the bitmap on the main thread.
 * The cache file name joins prefix, drawable id, thickness, color and offset, so changing any of
 * them selects another file. Detaching disposes the load and the pending writes.
 */
package com.fenbelio.mobile.common.ui.view

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import com.fenbelio.mobile.R
import com.fenbelio.mobile.util.UnitUtils
import timber.log.Timber
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * ImageView that draws its drawable over a blurred, colored drop shadow. The generated bitmap
 * is cached as a PNG in the app's cache directory and reused when present.
 */
class ColoredShadowImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Resource id from csiv_drawableId; -1 means unset and makes init throw. setCSIVDrawable
     * replaces it.
     */
    @DrawableRes
    private var drawableId: Int

    /**
     * Blur radius in pixels, read as a dimension with UnitUtils.dpToPx(3f) as default; also part
     * of the cache file name.
     */
    private val shadowThickness: Float
    /**
     * Downward shift of the shadow; defaults to half the thickness, e.g. 6px thickness gives 3px.
     */
    private val verticalShadowOffset: Float

    @get:ColorInt
    private val shadowColor: Int
    /**
     * Subscription of the current setBitmap load, disposed before a new load starts and on detach.
     */
    private var disposable: Disposable? = null
    private val cacheFileNamePrefix: String
    private var cacheFileName: String
    /**
     * Holds the cache writes started by cacheBitmap so detaching can stop them.
     */
    private var cacheDisposables = CompositeDisposable()
    /**
     * Writes the bitmap as PNG on a new thread unless the file already exists; errors are logged
     * and then dropped by the empty error handler.
     */
    fun cacheBitmap(bitmap: Bitmap, cacheFileDirPath: String, cacheFileName: String) {
        val disposable = Completable.fromCallable {
            val rootDir = File(cacheFileDirPath)
            //noinspection ResultOfMethodCallIgnored
            rootDir.mkdir()
            val outputFile = File(rootDir, cacheFileName)
            // An existing file is kept as is, so a second view with the same parameters does not
            // rewrite it.
            if (outputFile.exists()) {
                return@fromCallable null
            }
            // Encoding finishes in memory before the file is created.
            val data = ByteArrayOutputStream().use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.toByteArray()
            }
            outputFile.createNewFile()
            FileOutputStream(outputFile).use { fos ->
                fos.write(data)
                fos.flush()
            }
        }
            .doOnError { throwable: Throwable ->
                Timber.e(throwable, "Generated bitmap could not be cached")
            }
            .subscribeOn(Schedulers.newThread())
            .subscribe({}, {})
        cacheDisposables.add(disposable)
    }

    /**
     * Lazy: nothing is drawn until subscribed, which setBitmap does from its IO thread.
     */
    fun generateShadowBitmap(): Single<Bitmap> {
        return Single.fromCallable {
            // Extract the alpha from the source image.
            val drawable: Drawable = AppCompatResources.getDrawable(context, drawableId)!!
            // Bitmap.createBitmap rejects non-positive sizes, so a drawable without an intrinsic
            // size makes this throw.
            val originalBitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(originalBitmap)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable.draw(canvas)
            val ptShadow = Paint()
            ptShadow.flags = Paint.ANTI_ALIAS_FLAG
            ptShadow.color = shadowColor
            ptShadow.maskFilter = BlurMaskFilter(shadowThickness, BlurMaskFilter.Blur.NORMAL)
            // With a blur mask filter, extractAlpha returns a mask larger than the source by the
            // blur margin. The offsets written into the array are not read, and centering below
            // uses the size difference.
            val alpha = originalBitmap.extractAlpha(ptShadow, IntArray(2))

            // Apply shadow
            val shadowBitmap = Bitmap.createBitmap(alpha.width, alpha.height, Bitmap.Config.ARGB_8888)
            canvas.setBitmap(shadowBitmap)
            // An alpha-only bitmap drawn with a paint takes the paint's color. Shifting it down by
            // the offset leaves any part past the bottom edge undrawn, because the bitmap is not
            // enlarged.
            canvas.drawBitmap(alpha, 0f, verticalShadowOffset, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = shadowColor })

            // Draw the actual bitmap inside the shadow
            // Attach original bitmap
            val strokeX = (alpha.width - originalBitmap.width) / 2f
            // Centers the original in the enlarged bitmap, e.g. mask width 112 and source width
            // 100 give an x offset of 6.
            val strokeY = (alpha.height - originalBitmap.height) / 2f
            val ptWhite = Paint()
            ptWhite.color = Color.WHITE
            canvas.drawBitmap(originalBitmap, strokeX, strokeY, ptWhite)
            shadowBitmap
        }
    }

    /**
     * Returns the subscription so callers can dispose it before starting another load.
     */
    private fun setBitmap(cacheFileName: String): Disposable {
        // Set inside flatMap and captured by the doOnSuccess lambda, which needs the directory
        // path.
        var cacheFileDirPath = ""
        // The seed value only starts the chain; observeOn moves the file check and generation onto
        // an IO thread.
        return Single.just("")
            .observeOn(Schedulers.io())
            .flatMap { path: String ->
                cacheFileDirPath = context.cacheDir.absolutePath + "/" + DEFAULT_CACHE_KEY_STRING
                val newFile = File(cacheFileDirPath, cacheFileName)
                // decodeFile returns null for an unreadable file, which sends it to the miss
                // branch.
                val cached = if (newFile.exists()) BitmapFactory.decodeFile(newFile.absolutePath) else null
                if (cached != null) {
                    Timber.d("Cache hit: $path")
                    Single.just(cached)
                } else {
                    // A cache miss generates the bitmap and hands it to cacheBitmap to be written.
                    // An unreadable cached file is removed first so that it can be written again.
                    //noinspection ResultOfMethodCallIgnored
                    newFile.delete()
                    // The write runs on its own thread, so showing the bitmap does not wait for
                    // the disk.
                    generateShadowBitmap().doOnSuccess { bitmap: Bitmap -> cacheBitmap(bitmap, cacheFileDirPath, cacheFileName) }
                }
            }
            .doOnError { throwable: Throwable ->
                Timber.e(throwable, "$TAG: Error checking for cached image file.")
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { bitmap: Bitmap? -> setImageBitmap(bitmap) },
                { throwable: Throwable ->
                    Timber.e(throwable, "$TAG: Could not get generate or get bitmap from cache");
                }
            )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        disposable = setBitmap(cacheFileName)
    }

    override fun onDetachedFromWindow() {
        if (disposable != null) {
            disposable!!.dispose()
        }
        // clear() disposes the pending writes but leaves the container usable when the view is
        // attached again.
        cacheDisposables.clear()
        super.onDetachedFromWindow()
    }

    fun setCSIVDrawable(@DrawableRes resId: Int, filenamePrefix: String) {
        this.drawableId = resId
        Timber.d("FilenamePrefix: $filenamePrefix")
        // The number formats use the default locale, e.g. thickness 7.875 gives "7.88".
        // Color.BLACK becomes "ff000000".
        this.cacheFileName = "${filenamePrefix}_${this.drawableId}_${String.format("%.2f", shadowThickness)}_${Integer.toHexString(shadowColor)}_${String.format("%.2f", verticalShadowOffset)}.png"
        // Disposing the old load keeps a slower earlier result from replacing the new drawable.
        if (disposable != null) {
            disposable!!.dispose()
        }
        disposable = setBitmap(cacheFileName)
    }

    companion object {
        private val TAG = ColoredShadowImageView::class.java.simpleName
        private const val DEFAULT_CACHE_KEY_STRING = "csiv"
    }

    init {
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ColoredShadowImageView, defStyleAttr, 0
        )
        try {
            drawableId = a.getResourceId(R.styleable.ColoredShadowImageView_csiv_drawableId, -1)
            shadowThickness = a.getDimension(R.styleable.ColoredShadowImageView_csiv_shadowThickness, UnitUtils.dpToPx(3f))
            verticalShadowOffset = a.getDimension(
                R.styleable.ColoredShadowImageView_csiv_verticalShadowOffset,
                shadowThickness / 2
            )
            shadowColor = a.getColor(R.styleable.ColoredShadowImageView_csiv_shadowColor, Color.BLACK)
            // Defaults to the same string used as the cache subdirectory name.
            cacheFileNamePrefix = a.getString(R.styleable.ColoredShadowImageView_csiv_cacheKey) ?: DEFAULT_CACHE_KEY_STRING
        } finally {
            a.recycle()
        }
        if (drawableId == -1) {
            throw RuntimeException("Must supply ColoredShadowImageView with a Drawable ID to use")
        }
        // Same naming scheme as setCSIVDrawable, so files made either way match.
        cacheFileName = "${cacheFileNamePrefix}_${drawableId}_${String.format("%.2f", shadowThickness)}_${Integer.toHexString(shadowColor)}_${String.format("%.2f", verticalShadowOffset)}.png"
    }
}
