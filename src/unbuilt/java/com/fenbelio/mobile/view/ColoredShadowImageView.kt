/*
 * Shows a drawable with a blurred, tinted drop shadow, keeping the rendered result as a PNG in the
 * app cache so later views can reuse it. The constructor reads the styled attributes, builds a
 * cache file name from every setting that changes the pixels, and calls checkCacheForImage. On a
 * hit, the decoded file is set on the main thread. On a miss, generateShadowBitmap renders the
 * image, shows it, and hands it to cacheGeneratedBitmap. The companion's fileBeingWrittenList is
 * shared by all instances, so two views never write the same file name at once.
 */
package com.fenbelio.mobile.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import b.a.a.a.a_2

import com.fenbelio.mobile.R
import com.fenbelio.mobile.util.UnitUtils

import f.e.a.b.b_2
import f.e.e_2
import f.e.n_2

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * Loads the shadowed image from a file in the cache directory, if one exists.
 * Otherwise, ColoredShadowImageView will start async process to generate shadow, set img, then cache for next time
 **/
class ColoredShadowImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatImageView(context, attrs, defStyle) {
    private var idOfDrawable: Int = 0
    private val shadowRadius: Float
    private val verticalShadowOffset: Float
    private val shadowColor: Int
    /**
     * Rebuilt by setCSIVDrawable, so it is a var while the other settings are fixed after
     * construction.
     */
    private var cacheFileName: String
    private val cacheFileNamePrefix: String
    private val cacheFileDirPath: String

    /**
     * Lazy, so it is built only when the first post is made.
     */
    private val mainThreadHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Writes the bitmap only if no file with that name exists yet, so an existing cache entry is
     * never overwritten.
     */
    private fun cacheGeneratedBitmap(bitmap: Bitmap, dirPath: String, fileName: String) {
        val observable: e_2<String>
        // Another write of the same name is in progress, so this write waits before claiming the
        // name.
        if (fileBeingWrittenList.contains(fileName)) {
            val e = RuntimeException("Not ready to write yet")
            // Retry until no other write of the same file is in progress
            observable = e_2.a(fileName).a(250, TimeUnit.MILLISECONDS)
                    .a(b_2.a())
                    .a({ str ->
                        if(fileBeingWrittenList.contains(str)) {
                            // The same exception instance is thrown on each attempt while the name
                            // is still claimed.
                            throw e
                        } else {
                            // Claims the name only once it is free, so the name is in the list for
                            // the whole write.
                            fileBeingWrittenList.add(str)
                        }})
                    .f()
        } else {
            // No conflict, so the name is claimed at once.
            fileBeingWrittenList.add(fileName)
            observable = e_2.a(fileName)
        }

        e_2.a(bitmap)
                .a(f.e.h.b_2.a())
                .a(observable, { bitmap, str ->
                    n.a.b_2.a(str)
                    // The string only feeds the log. The bitmap passes on unchanged to the write
                    // step.
                    bitmap
                })
                .a(f.e.h.b_2.b())
                .a({ b: Bitmap? ->
                    val dir = File(dirPath)
                    val file = File(dir, fileName)
                    if (!file.exists()) {
                        val outputStream = ByteArrayOutputStream()
                        // PNG is lossless, so the quality value of 100 does not change the output.
                        b!!.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                        val cachedBitmapBytes = outputStream.toByteArray()
                        file.createNewFile()
                        val fos = FileOutputStream(file)
                        try {
                            fos.write(cachedBitmapBytes)
                            fos.flush()
                        } finally {
                            fos.close()
                        }
                    }
                })
                .a(b_2.a())
                .a({ fileBeingWrittenList.remove(fileName) }, { throwable ->
                    n.a.b_2.a(throwable, this.javaClass.simpleName + ": Failed to cache bitmap")
                    // The name is released on failure as well as on success, so later writes of
                    // that file are not blocked.
                    fileBeingWrittenList.remove(fileName)
                })
    }

    /**
     * Returns at once. The image is set later through posts to mainThreadHandler.
     */
    private fun checkCacheForImage(dirPath: String, fileName: String) {
        n_2.a(dirPath)
                .b({ dirPath ->
                    val dir = File(dirPath)
                    // The result of mkdir is ignored, so a directory that already exists is fine.
                    dir.mkdir()
                    dir
                })
                .b({ dir ->
                    val file = File(dir, fileName)
                    if (file.exists()) {
                        // Decode the cached file off the main thread, then set it on the main thread
                        val bm = BitmapFactory.decodeFile(file.absolutePath)
                        // Views may only be changed on the main thread, so the decoded bitmap is
                        // posted there.
                        mainThreadHandler.post { setImageBitmap(bm) }
                        true
                    } else {
                        // No cached file yet, so generate the shadow bitmap, starting from the main thread
                        mainThreadHandler.post {
                            generateShadowBitmap(dirPath, fileName)
                        }
                        false
                    }
                })
                .a(b_2.a())
                .b(f.e.h.b_2.b())
                .a({ fileExists -> n.a.b_2.a("Cache hit: " + fileExists) },
                        { throwable ->
                            n.a.b_2.a(throwable, this.javaClass.simpleName + ": Error checking for cached image file.")
                        })
    }

    internal fun generateShadowBitmap(dirPath: String, fileName: String) {
        n_2.a(context)
                .b ({ context ->
                    val d = a_2.b(context, idOfDrawable)
                    d!!.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
                    // Extra width is derived from twice the shadow radius, and extra height from
                    // twice the absolute offset. This leaves room for the blur, whichever way the
                    // offset points.
                    val canvasExtraWidth = run {
                        h.f.a_2.a(shadowRadius * 2)
                    }
                    val canvasExtraHeight = run {
                        h.f.a_2.a(Math.abs(verticalShadowOffset) * 2)
                    }
                    // The extra width is added to the height as well. For example, with a 100x80
                    // drawable, extra width 12 and extra height 6, the bitmap is 112x98.
                    val bm = Bitmap.createBitmap(d.intrinsicWidth + canvasExtraWidth,
                            canvasExtraWidth + d.intrinsicHeight + canvasExtraHeight,
                            Bitmap.Config.ARGB_8888)
                    val c = Canvas(bm)
                    // Centres the drawable. In the example above, it is translated by (6, 9).
                    c.translate((bm.width - d.intrinsicWidth) / 2f,
                            (bm.height - d.intrinsicHeight) / 2f)
                    d.draw(c)
                    bm
                })
                .b({bmSrc ->
                    val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                    shadowPaint.color = shadowColor
                    shadowPaint.maskFilter = BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL)
                    // The alpha mask keeps only the drawable's shape. Drawn with shadowPaint, it
                    // becomes a blurred silhouette in shadowColor.
                    val extractedAlpha = bmSrc.extractAlpha(null, null)
                    val bmDestination = Bitmap.createBitmap(bmSrc.width, bmSrc.height,
                            bmSrc.config)
                    val cDestination = Canvas(bmDestination)
                    // The shadow is shifted down by verticalShadowOffset, or up if the offset is
                    // negative. The original is then drawn on top, unshifted.
                    cDestination.drawBitmap(extractedAlpha, 0f, verticalShadowOffset, shadowPaint)
                    cDestination.drawBitmap(bmSrc, 0f, 0f, null)
                    // Both sources are recycled because only bmDestination is passed on.
                    bmSrc.recycle()
                    extractedAlpha.recycle()
                    bmDestination
                })
                .a(b_2.a())
                .b(f.e.h.b_2.a())
                .a({ bm ->
                    setImageBitmap(bm)
                    cacheGeneratedBitmap(bm, dirPath, fileName)
                },
                        { throwable ->
                            n.a.b_2.a(throwable, this.javaClass.simpleName + ": Failed to generate shadow bitmap")
                        })
    }

    fun setCSIVDrawable(idOfDrawable: Int, filenamePrefix: String) {
        this.idOfDrawable = idOfDrawable
        n.a.b_2.a("FilenamePrefix: " + filenamePrefix)
        // The prefix passed here is used in place of cacheFileNamePrefix, but the directory stays
        // the same.
        cacheFileName = filenamePrefix + "_" + this.idOfDrawable + "_" + String.format("%.2f", shadowRadius) + "_" + Integer.toHexString(shadowColor) + "_" + String.format("%.2f", verticalShadowOffset) + ".png"
        checkCacheForImage(cacheFileDirPath, cacheFileName)
    }

    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.ColoredShadowImageView, 0, 0)

        try {
            idOfDrawable = a.getResourceId(1, -1)
            // Attributes are read by index: 0 is the prefix, 1 the drawable, 2 the colour, 3 the
            // radius and 4 the offset.
            shadowRadius = a.getDimension(3, UnitUtils.dpToPx(3f))
            // The default offset is half the radius, so shadowRadius must be read first.
            verticalShadowOffset = a.getDimension(4, (shadowRadius) / 2f)
            shadowColor = a.getColor(2, Color.BLACK)
            cacheFileNamePrefix = a.getString(0) ?: DEFAULT_CACHE_KEY_STRING

        } finally {
            a.recycle()
        }

        // -1 is the fallback passed to getResourceId, so a view without a drawable attribute fails
        // at construction.
        if (idOfDrawable == -1) {
            throw RuntimeException("Must supply ColoredShadowImageView with a Drawable ID to use")
        }

        // Every setting that changes the pixels is part of the name. For example, id 42, radius 6,
        // black and offset 3 give csiv_42_6.00_ff000000_3.00.png.
        cacheFileName = cacheFileNamePrefix + "_" + idOfDrawable + "_" + String.format("%.2f", shadowRadius) + "_" + Integer.toHexString(shadowColor) + "_" + String.format("%.2f", verticalShadowOffset) + ".png"
        // The directory always uses the default key, so the prefix only changes the file name.
        cacheFileDirPath = context.cacheDir.absolutePath + "/" + DEFAULT_CACHE_KEY_STRING

        checkCacheForImage(cacheFileDirPath, cacheFileName)
    }

    companion object {
        private val DEFAULT_CACHE_KEY_STRING = "csiv"

        /**
         * Holds the names of cache files with a write in progress, across all instances.
         */
        internal val fileBeingWrittenList: MutableList<String> = ArrayList()
    }
}
