package com.fenbelio.mobile.snacks.snackpack.view

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.start.AppWork
import com.fenbelio.mobile.start.StartApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The older snackpack screen, opened from its own intent with a bar's id, shows the bar's snacks from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.DeviceApplication::class)
class SnackpackActivityJobTest {

    private fun texts(v: View): List<String> =
        (if (v is TextView && v.isShown) listOf(v.text.toString()) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun itsIntentShowsTheBarsSnacks() {
        val server = TestApiServer.start()
        try {
            val context = ImgurApplication.getAppContext()
            ImgurApplication.component().sharedPrefs().edit()
                .putBoolean(context.getString(R.string.develop_mode_enabled_key), true)
                .putString(context.getString(R.string.url_api_key), server.url())
                .putString(context.getString(R.string.url_base_key), server.url())
                .putString(context.getString(R.string.url_cdn_key), server.url())
                .commit()
            val intent = Intent(context, SnackpackActivity::class.java)
                .putExtra(SnackpackActivity.INTENTKEY_SNACKID, "cat-snacks")
            val activity = Robolectric.buildActivity(SnackpackActivity::class.java, intent).setup().get()
            AppWork.until("the bar's video snack on the screen") {
                "Cat chasing a laser dot" in texts(activity.window.decorView)
            }
        } finally {
            server.stop()
        }
    }
}
