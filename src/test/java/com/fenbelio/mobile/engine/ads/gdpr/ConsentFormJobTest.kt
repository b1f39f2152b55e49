package com.fenbelio.mobile.engine.ads.gdpr

import ai.brireno.medialabads2.BrireNoAds
import android.app.AlertDialog
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.preference.PreferenceManager
import com.iabtcf.decoder.TCString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The consent form on a device in Germany: the ad SDK's start asks the consent platform (its
 * stand-in), which finds consent needed; the app shows the form and stores what the person chose,
 * and the settings' privacy option shows it again to change that choice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "de-rDE")
class ConsentFormJobTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun answerForm(button: Int) {
        val form = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(form.isShowing)
        form.getButton(button).performClick()
        idle()
    }

    @Test
    fun theFormStoresWhatThePersonChoseAndTheSettingsFormChangesIt() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        BrireNoAds.getInstance().registerAdActivity(activity)
        idle()
        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        assertNull(preferences.getString("IABTCF_TCString", null))
        assertTrue(ConsentManager.shouldShowConsentUpdateOption())

        ConsentManager.showConsentFormIfRequired(activity)
        idle()
        answerForm(AlertDialog.BUTTON_NEGATIVE)

        val refused = TCString.decode(preferences.getString("IABTCF_TCString", null))
        assertTrue(refused.purposesConsent.isEmpty)
        assertFalse(ConsentManager.isVendorAllowed(activity, 77))

        val errors = mutableListOf<String?>()
        ConsentManager.showConsentUpdateForm(activity, object : ConsentDialogListener {
            override fun onError(message: String?) { errors += message }
        })
        idle()
        answerForm(AlertDialog.BUTTON_POSITIVE)

        val given = TCString.decode(preferences.getString("IABTCF_TCString", null))
        assertTrue(given.purposesConsent.contains(1))
        assertTrue(given.vendorConsent.contains(77))
        assertTrue(ConsentManager.isVendorAllowed(activity, 77))
        assertEquals(emptyList<String?>(), errors)
    }
}
