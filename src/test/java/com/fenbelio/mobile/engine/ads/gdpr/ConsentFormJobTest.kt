/*
 * Walks the consent flow with a de-rDE configuration, starting from the point where ConsentManager
 * reports that consent can be updated. The test refuses on the first form and decodes the IAB TCF
 * string that was stored. It then reopens the form from the settings screen's privacy preference,
 * accepts, and checks the new string and ConsentManager for purpose 1 and vendor 77. The server is
 * started, and the app's URLs pointed at it, before each test.
 */
package com.fenbelio.mobile.engine.ads.gdpr

import android.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.destinations.settings.presentation.SettingsDestinationFragment
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.start.AppWork
import com.fenbelio.mobile.start.StartApp
import com.iabtcf.decoder.TCString
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The consent form on a device in Germany: the ad SDK's start asks the consent platform (its
 * stand-in), which finds consent needed; the main activity shows the form and stores what the person chose,
 * and the settings screen's privacy item shows it again to change that choice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.DeviceApplication::class, qualifiers = "de-rDE")
class ConsentFormJobTest {
    private lateinit var server: ApiServer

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

    /**
     * Takes whichever dialog was shown most recently, so call it right after the step that opens
     * the form. It waits until that dialog is showing, clicks the given button and lets the
     * resulting work settle.
     */
    private fun answerForm(button: Int) {
        val form = ShadowDialog.getLatestDialog() as AlertDialog
        AppWork.until("the consent form is shown") { form.isShowing }
        form.getButton(button).performClick()
        AppWork.settle()
    }

    @Test
    fun theFormStoresWhatThePersonChoseAndTheSettingsFormChangesIt() {
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java).setup().get()
        AppWork.until("the consent platform finds consent needed") { ConsentManager.shouldShowConsentUpdateOption() }
        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        // No TC string exists before the first answer, so each later decode reads only what the
        // form wrote.
        assertNull(preferences.getString("IABTCF_TCString", null))

        answerForm(AlertDialog.BUTTON_NEGATIVE)

        // Decodes the string stored under the standard IABTCF_TCString key; after the negative
        // button, no purpose has consent and vendor 77 is not allowed.
        val refused = TCString.decode(preferences.getString("IABTCF_TCString", null))
        assertTrue(refused.purposesConsent.isEmpty)
        assertFalse(ConsentManager.isVendorAllowed(activity, 77))

        SettingsDestinationFragment.navigateTo(activity)
        AppWork.until("the settings screen is shown") { activity.currentFragment is SettingsDestinationFragment }
        // The preference screen is a child fragment tagged SettingsFragment inside the settings
        // destination, and it can only be looked up once currentFragment has become that
        // destination.
        val settings = (activity.currentFragment as SettingsDestinationFragment).childFragmentManager
            .findFragmentByTag("SettingsFragment") as PreferenceFragmentCompat
        val privacy = settings.findPreference<Preference>(settings.getString(R.string.pref_key_update_privacy_options))!!
        assertTrue(privacy.isVisible)
        privacy.performClick()
        AppWork.settle()
        answerForm(AlertDialog.BUTTON_POSITIVE)

        val given = TCString.decode(preferences.getString("IABTCF_TCString", null))
        assertTrue(given.purposesConsent.contains(1))
        assertTrue(given.vendorConsent.contains(77))
        assertTrue(ConsentManager.isVendorAllowed(activity, 77))
        // A toast at this point is taken as the update form reporting an error.
        assertNull("the update form reported an error", ShadowToast.getTextOfLatestToast())
    }
}
