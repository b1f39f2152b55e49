/*
 * Lets Glide load plain string URLs with a User-Agent header. The nested Factory wraps Glide's
 * registered GlideUrl-to-InputStream loader. This loader passes each string through as the URL
 * with one shared header set, formatted on first use from a fixed version token, the app version
 * code and the device's manufacturer, model, Android release and SDK level.
 */
package com.fenbelio.mobile.common.ui.imageloader

import android.os.Build

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.util.AppUtils

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader

import java.io.InputStream
import java.util.Locale

/**
 * Adds a custom User-Agent header to any image loaded through Glide.
 */
class GlideUrlWithUserAgentLoader(
    concreteLoader: ModelLoader<GlideUrl, InputStream?>
) : BaseGlideUrlLoader<String>(concreteLoader) {

    /**
     * Claims every string model, so any string routed here is treated as a URL.
     */
    override fun handles(model: String): Boolean = true

    override fun getUrl(model: String, width: Int, height: Int, options: Options?): String {
        return model
    }

    /**
     * Every request from this loader gets the same cached header object.
     */
    override fun getHeaders(
        model: String?,
        width: Int,
        height: Int,
        options: Options?
    ): Headers? = headers

    private val headers: LazyHeaders by lazy {
        // Locale.ENGLISH keeps the %d SDK number in ASCII digits regardless of device locale.
        val userAgentString = java.lang.String.format(
            Locale.ENGLISH,
            "Imgur/%s %s (%s %s; Android %s; SDK %d)",
            "7.36.1.0",
            AppUtils.getAppVersionCodeString(ImgurApplication.getAppContext()),
            Build.MANUFACTURER,
            Build.MODEL,
            Build.VERSION.RELEASE,
            Build.VERSION.SDK_INT
        )
        LazyHeaders.Builder()
            .addHeader(USER_AGENT_KEY_STRING, userAgentString)
            .build()
    }

    /**
     * Factory class for creating {@link GlideUrlWithUserAgentLoader} instances that wrap
     * {@link java.io.InputStream} model loaders.
     */
    class Factory : ModelLoaderFactory<String, InputStream?> {

        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream?> {
            // Loading is delegated to the loader registered for GlideUrl to InputStream; this class only
            // supplies the URL and headers.
            val concreteLoader = multiFactory.build(GlideUrl::class.java, InputStream::class.java)
            return GlideUrlWithUserAgentLoader(concreteLoader)
        }

        /**
         * Nothing is held by the factory, so teardown has nothing to release.
         */
        override fun teardown() {}
    }

}
