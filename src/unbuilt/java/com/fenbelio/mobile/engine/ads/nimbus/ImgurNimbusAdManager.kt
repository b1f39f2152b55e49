/*
 * Sets up the ad manager base class with this app's identity as soon as it is constructed. The
 * name, package, domain and store URL are gathered into a builder, and the built value is set in
 * init.
 */
package com.fenbelio.mobile.engine.ads.nimbus

import android.content.Context

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R

import d.b.b.b.a_2
import d.b.n_2

class ImgurNimbusAdManager(val context: Context) : n_2(context) {

    init {
        val resources = ImgurApplication.component().resources()
        val application = ImgurApplication.component().app()
        val pkgName = application.packageName
        // app name, package, domain and store URL handed to the ad SDK
        val appBuilder = a_2.a_3()
        appBuilder.a(0)
        appBuilder.a(resources.getString(R.string.app_name), pkgName,
                resources.getString(R.string.imgur_app_domain),
                resources.getString(R.string.play_store_url))
        setAndroidApp(appBuilder.a())
    }
}
