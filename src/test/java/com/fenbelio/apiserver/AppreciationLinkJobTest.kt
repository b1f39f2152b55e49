package com.fenbelio.apiserver

import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.common.ui.view.bottomcard.fragment.ImgurBottomSheetDialogFragment
import com.fenbelio.mobile.destinations.profile.edit.presentation.EditAppreciationLinkFragment
import com.fenbelio.mobile.destinations.settings.presentation.SettingsDestinationFragment
import com.fenbelio.mobile.engine.db.objectbox.ImgurBox
import com.fenbelio.mobile.engine.db.objectbox.model.AppreciationEntity
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.profileV1.presentation.AppreciationViewModel
import com.fenbelio.mobile.start.AppWork
import com.fenbelio.mobile.util.UrlRouter
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The appreciation link jobs: signed in as alice (reputation enough, no link yet), her profile's
 * appreciation button opens the sign-up, the provider list and the confirmation sheets; a link
 * that is not of the provider's form is refused by the server and shown as an error, a well-formed
 * one is saved. Settings' appreciation links screen then edits it, and the view model removes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppreciationLinkJobTest.DeviceApplication::class)
class AppreciationLinkJobTest {

    class DeviceApplication : ImgurApplication2() {
        override fun onCreate() {
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c41d07e8a36")
            super.onCreate()
        }
    }

    private lateinit var server: ApiServer

    @Before
    fun startSignedIn() {
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        ImgurApplication.component().sharedPrefs().edit()
            .putBoolean(context.getString(R.string.develop_mode_enabled_key), true)
            .putString(context.getString(R.string.url_api_key), server.url())
            .putString(context.getString(R.string.url_base_key), server.url())
            .putString(context.getString(R.string.url_cdn_key), server.url())
            .commit()
        val session = ImgurApplication.component().privateApi().login("password", "token", "alice", "alice-pass-1").blockingFirst()
        ImgurApplication.component().imgurAuth()
            .saveAccount(session.accountUsername, session.accountId, session.accessToken, session.refreshToken, null)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    private fun <T> waitFor(what: String, find: () -> T?): T {
        var found: T? = null
        AppWork.until(what) { idle(); found = find(); found != null }
        return found!!
    }

    /** The sheet of the dialogs manager that is showing now, once its view is up. */
    private fun sheet(host: Fragment, shown: ImgurBottomSheetDialogFragment? = null) = waitFor("no sheet showed") {
        host.childFragmentManager.fragments.filterIsInstance<ImgurBottomSheetDialogFragment>()
            .lastOrNull { it !== shown && it.isAdded && it.view != null }
    }

    /** Taps the sheet's positive button once it is enabled; gives the sheet back. */
    private fun positive(sheet: ImgurBottomSheetDialogFragment): ImgurBottomSheetDialogFragment {
        val button = sheet.requireView().findViewById<View>(R.id.bt_positive)!!
        waitFor("the sheet's positive button stayed disabled") { button.isEnabled.takeIf { it } }
        button.performClick()
        return sheet
    }

    /** Picks the provider in the list sheet, types the link and goes on to the confirmation sheet. */
    private fun chooseLink(host: Fragment, shown: ImgurBottomSheetDialogFragment?, provider: String, link: String) {
        val list = sheet(host, shown)
        val row = {
            waitFor("the list sheet has no $provider") {
                node(list.view ?: return@waitFor null) { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && texts(n).contains(provider) }
            }.config[SemanticsActions.OnClick].action!!()
        }
        row()
        waitFor("no link field showed") { node(list.view ?: return@waitFor null) { it.config.getOrNull(SemanticsActions.SetText) != null } }
            .config[SemanticsActions.SetText].action!!(AnnotatedString(link))
        // the typed link reaches the sheet's Add button when its row is chosen with it
        row()
        positive(list)
        positive(sheet(host, list))
    }

    @Test
    fun aMalformedLinkIsRefusedAndAWellFormedOneIsAddedEditedAndRemoved() {
        val intent = UrlRouter.getIntent(ImgurApplication.getAppContext(), Uri.parse("https://fenbelio.com/user/alice"))!!
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java, intent).setup().get()
        val appreciate = waitFor("no appreciation button on alice's profile") {
            activity.findViewById<View>(R.id.bt_creator)?.takeIf { it.visibility == View.VISIBLE }
        }
        val profile = activity.currentFragment!!

        appreciate.performClick()
        chooseLink(profile, positive(sheet(profile)), "Tip Jar", "cats by alice")
        val error = waitFor("the refusal was never shown") {
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
        }
        assertTrue(error, error.isNotBlank())
        assertNull(server.store().user("alice").appreciation)

        appreciate.performClick()
        chooseLink(profile, positive(sheet(profile)), "Tip Jar", "catsbyalice")
        waitFor("the server never got the link") { server.store().user("alice").appreciation }
        assertEquals("catsbyalice", server.store().user("alice").appreciation.socialId)

        // the edit screen reads the link from the app's store, which the profile fills once the server has it
        waitFor("the saved link never reached the app's store") {
            ImgurBox.boxStore.boxFor(AppreciationEntity::class.java).all.firstOrNull()?.providerCredentials?.takeIf { it == "catsbyalice" }
        }
        // the profile may still be reloading, and its reload empties the store's table before it puts the link again
        AppWork.settle()
        GlobalContext.get().get<NavSystem>().navigateTo(NavDestination.SETTINGS).executeNavRequest()
        idle()
        val settings = activity.currentFragment as SettingsDestinationFragment
        val main = settings.childFragmentManager.findFragmentByTag("SettingsFragment") as PreferenceFragmentCompat
        main.findPreference<Preference>(main.getString(R.string.pref_key_appreciation_links))!!.performClick()
        val edit = waitFor("the appreciation links screen never opened") { activity.currentFragment as? EditAppreciationLinkFragment }
        idle()
        activity.findViewById<View>(R.id.appreciation_save_bt)!!.performClick()
        chooseLink(edit, null, "Tip Jar", "alicecats")
        waitFor("the server never got the edited link") { server.store().user("alice").appreciation.socialId.takeIf { it == "alicecats" } }

        AppreciationViewModel().removeAppreciationData(server.store().user("alice").appreciation.id)
        waitFor("the server never removed the link") { server.store().user("alice").appreciation == null }
    }

    private fun texts(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }

    /** The deepest first compose node under the view that matches. */
    private fun node(view: View, match: (SemanticsNode) -> Boolean): SemanticsNode? {
        fun find(n: SemanticsNode): SemanticsNode? = n.children.firstNotNullOfOrNull { find(it) } ?: n.takeIf(match)
        fun walk(v: View): SemanticsNode? =
            (if (v is RootForTest) find(v.semanticsOwner.unmergedRootSemanticsNode) else null)
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        return walk(view)
    }
}
