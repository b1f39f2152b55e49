/*
 * Drives the 2x2 home-screen widget against a local test server, with the app's preferences
 * pointed at it before each test and the server stopped after. The test places the widget and
 * saves its configure screen. It then runs each started service by hand until none remains, and
 * the widget's listing and image are fetched during those runs. Last, it checks the thumbnail
 * holds a bitmap, taps through to the open-post action, and resolves the started VIEW intent to
 * the URL router activity.
 */
package com.fenbelio.mobile.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.ApiServerJobsTest
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.util.UrlRouterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The home-screen widget, driven as a launcher drives it: placed, configured through its settings
 * screen, its services run as the system runs them; it shows the gallery image of the API server
 * stand-in's most viral post, and its open-post action opens that post's link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiServerJobsTest.DeviceApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppWidgetJobTest {

    private lateinit var server: ApiServer
    /**
     * A getter, so the application is read again on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication() as Application

    @Before
    fun startServer() {
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        ImgurApplication.component().sharedPrefs().edit()
            .putBoolean(context.getString(R.string.develop_mode_enabled_key), true)
            .putString(context.getString(R.string.url_api_key), server.url())
            .putString(context.getString(R.string.url_base_key), server.url())
            .putString(context.getString(R.string.url_cdn_key), server.url())
            .commit()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the services that the app started, as the system would, until none is left. */
    private fun runStartedServices() {
        // Each pass idles the main looper first, so that service starts posted to it are recorded;
        // the loop ends only when no started service is left.
        while (true) {
            idle()
            val intent = shadowOf(app).nextStartedService ?: return
            // Services of any other class are taken off the queue and not run.
            when (intent.component!!.className) {
                // handleIntent runs the service's work on the test thread, so it has finished when
                // the call returns.
                WidgetDownloadGalleryListingService::class.java.name ->
                    Robolectric.buildIntentService(WidgetDownloadGalleryListingService::class.java, intent).create().handleIntent()
                ImageDownloaderService::class.java.name ->
                    Robolectric.buildIntentService(ImageDownloaderService::class.java, intent).create().handleIntent()
            }
        }
    }

    @Test
    fun aConfiguredWidgetShowsTheGalleryImageAndOpensItsPost() {
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val widgetId = widgets.createWidget(ImgurAppWidget2x2::class.java, R.layout.pics_appwidget_loading)

        val configure = Robolectric.buildActivity(ImgurAppWidgetConfigure::class.java,
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get()
        configure.findViewById<View>(R.id.save_button)!!.performClick()
        // RESULT_OK shows that the save was accepted for this widget id.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(configure).resultCode)
        runStartedServices()

        // getViewFor is read again here and below so the latest views applied to the widget are
        // used.
        val image = widgets.getViewFor(widgetId).findViewById<ImageView>(R.id.thumbnail_crop)!!
        assertEquals(View.VISIBLE, image.visibility)
        assertTrue(image.drawable is BitmapDrawable)

        // Tapped, the widget shows its actions; the open-post action opens the post's link.
        widgets.getViewFor(widgetId).findViewById<View>(R.id.background_image)!!.performClick()
        // Idling between the clicks lets the first tap's work finish before the open-post action
        // is looked up.
        idle()
        widgets.getViewFor(widgetId).findViewById<View>(R.id.webpage)!!.performClick()
        idle()
        val opened = shadowOf(app).nextStartedActivity
        assertNotNull(opened)
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // aB3kP9x is the id of the post the widget shows, carried in the app's own URL scheme.
        assertEquals("imgur://fenbelio.com/gallery/aB3kP9x", opened.dataString)
        // Resolving through the package manager checks which activity's filter takes the intent,
        // without starting that activity.
        assertEquals(UrlRouterActivity::class.java.name, app.packageManager.resolveActivity(opened, 0)!!.activityInfo.name)
    }
}
