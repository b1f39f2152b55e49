/*
 * Checks, under Robolectric against a local test API server, awarding an accolade from a gallery
 * post's overflow menu. The application subclass starts the server and points the app's endpoint
 * preferences at it. It keeps the server in a companion field so each test and the @After can
 * reach it. Each test signs alice in through the app's private API and opens the post from a
 * gallery link via UrlRouter. It then taps the menu's award item through inLatestDialog. A
 * subscriber gets the accolade picker, while anyone else reaches the purchase screen. The server's
 * store is then read to see what arrived.
 */
package com.fenbelio.apiserver

import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.preference.PreferenceManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.start.AppWork
import com.fenbelio.mobile.util.UrlRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Awarding an accolade from the post's menu in its detail: for an Emerald subscriber (as the
 * start's server config says) the picker lists the accolades that the API server stand-in gives,
 * and the one picked reaches the server for the post; anyone else is led to the Emerald purchase,
 * which ends at the store that isn't here (unpaid).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AwardAccoladeJobTest.DeviceApplication::class)
class AwardAccoladeJobTest {

    /** The endpoint setting is written before the app starts, as the app's APIs are built at start. */
    class DeviceApplication : ImgurApplication2() {
        override fun onCreate() {
            // The device id is put in place before super.onCreate, so the app's own start already
            // reads it.
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c41d07e8a36")
            // Started here and not in a @Before, because the application's onCreate runs before
            // any @Before and already needs the server's URL.
            server = TestApiServer.start()
            // The develop-mode flag is written with the three URLs; commit() finishes the write
            // before super.onCreate runs.
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean(getString(R.string.develop_mode_enabled_key), true)
                .putString(getString(R.string.url_api_key), server.url())
                .putString(getString(R.string.url_base_key), server.url())
                .putString(getString(R.string.url_cdn_key), server.url())
                .commit()
            super.onCreate()
        }
    }

    /**
     * A companion, because the nested DeviceApplication has no test instance to write to. A new
     * application, and so a new server, is made for each test run.
     */
    private companion object {
        lateinit var server: ApiServer
    }

    @After
    fun stopServer() {
        // Stops the server started by this test's application.
        server.stop()
    }

    @Test
    fun theSubscribersPickedAccoladeReachesThePost() {
        // Marks alice as a subscriber on the server before she signs in, so the config the app
        // fetches at start reports her subscription.
        server.subscribe("alice")
        val session = ImgurApplication.component().privateApi().login("password", "token", "alice", "alice-pass-1").blockingFirst()
        ImgurApplication.component().imgurAuth()
            .saveAccount(session.accountUsername, session.accountId, session.accessToken, session.refreshToken, null)
        val intent = UrlRouter.getIntent(ImgurApplication.getAppContext(), Uri.parse("https://fenbelio.com/gallery/Zt5mL2q"))!!
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java, intent).setup().get()
        // The subscription arrives asynchronously with the server config, so the test waits on the
        // flag before it opens the menu.
        AppWork.until("the subscription from the start's server config") { AdsFeatureFlags.isUserSubscribed() }
        AppWork.until("the post's menu button") { activity.findViewById<View>(R.id.overflow_menu_button) != null }
        activity.findViewById<View>(R.id.overflow_menu_button)!!.performClick()
        // Taps the award item, matched by its exact text among all views of the menu dialog.
        inLatestDialog { root -> allViews(root).filterIsInstance<TextView>().firstOrNull { it.text.toString() == activity.getString(R.string.gallery_card_menu_award_accolade) } }

        // A lambda, so that each call looks the picker up again; the fragment and its list appear
        // only after the award item is tapped.
        val list = { activity.supportFragmentManager.findFragmentByTag("AccoladesPickerDialogFragment")?.view
            ?.findViewById<RecyclerView>(R.id.recyclerView_view_accolades_picker_dialog_accolades) }
        // Waits for exactly three rows, one for each accolade the server gives; fewer means the
        // list is still filling.
        AppWork.until("the server's accolades in the picker") { (list()?.childCount ?: 0) == 3 }
        val rows = (0 until 3).map { list()!!.getChildAt(it) }
        // The rows must be in the order the server lists them.
        assertEquals(listOf("Helpful", "Hilarious", "Wholesome"), rows.map { it.findViewById<TextView>(R.id.ribbon_text_view)!!.text.toString() })

        rows[1].performClick()
        // Lets the selection settle before the award button is tapped.
        AppWork.settle()
        // The award button sits outside the RecyclerView, so it is looked up from the list's root
        // view, the picker's window.
        list()!!.rootView.findViewById<TextView>(R.id.textView_view_accolades_picker_dialog_awardButtonText)!!.performClick()

        // The post's accolades map each giver's username to the accolade id.
        AppWork.until("the accolade on the server") { server.store().posts["Zt5mL2q"]!!.accolades["alice"] == 2L }
        // The picker is expected to remove itself once the award succeeds.
        AppWork.until("the picker's close") { activity.supportFragmentManager.findFragmentByTag("AccoladesPickerDialogFragment") == null }
    }

    @Test
    fun aNonSubscribersAwardEndsAtThePurchaseWithNoStore() {
        // No server.subscribe here, so alice stays a non-subscriber.
        val session = ImgurApplication.component().privateApi().login("password", "token", "alice", "alice-pass-1").blockingFirst()
        ImgurApplication.component().imgurAuth()
            .saveAccount(session.accountUsername, session.accountId, session.accessToken, session.refreshToken, null)
        val intent = UrlRouter.getIntent(ImgurApplication.getAppContext(), Uri.parse("https://fenbelio.com/gallery/Zt5mL2q"))!!
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java, intent).setup().get()
        AppWork.until("the post's menu button") { activity.findViewById<View>(R.id.overflow_menu_button) != null }
        activity.findViewById<View>(R.id.overflow_menu_button)!!.performClick()
        inLatestDialog { root -> allViews(root).filterIsInstance<TextView>().firstOrNull { it.text.toString() == activity.getString(R.string.gallery_card_menu_award_accolade) } }
        // The second dialog is the upsell; its teaser button leads to the purchase screen.
        inLatestDialog { root -> root.findViewById<View>(R.id.teaser_button) }

        val text = { activity.findViewById<TextView>(R.id.emerald_subscribe_text) }
        AppWork.until("the Emerald purchase screen") { text()?.visibility == View.VISIBLE }
        // With no store to bill through, the screen shows the store-unavailable text.
        assertEquals(activity.getString(R.string.emerald_subscribe_using_play_text_error), text()!!.text.toString())
        assertFalse(activity.findViewById<View>(R.id.emerald_subscribe_btn)!!.isEnabled)
        assertTrue(server.store().posts["Zt5mL2q"]!!.accolades.isEmpty())
    }

    /**
     * Lists the root and all its descendants depth first, root before children.
     */
    private fun allViews(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    /** Taps the view that [find] finds in the window of the latest dialog (or its clickable parent). */
    private fun inLatestDialog(find: (View) -> View?) {
        var found: View? = null
        // Retries until the finder returns a view inside the latest dialog's window; the dialog
        // may not exist yet.
        AppWork.until("the view in a dialog") { found = ShadowDialog.getLatestDialog()?.window?.decorView?.let(find); found != null }
        var clickable: View = found!!
        // Text views in rows are often not clickable themselves, so this climbs to the nearest
        // clickable ancestor. If none is clickable, it stops at the topmost View parent and clicks
        // that.
        while (!clickable.isClickable && clickable.parent is View) clickable = clickable.parent as View
        clickable.performClick()
    }
}
